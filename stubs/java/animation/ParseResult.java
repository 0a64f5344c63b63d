// Stands in for Lottie's parse result: the LottieResult's composition or exception.
package animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

public final class ParseResult {
    public final LottieComposition value;
    public final Throwable exception;

    public ParseResult(LottieResult<LottieComposition> result) {
        this.value = result.getValue();
        this.exception = result.getException();
    }
}
