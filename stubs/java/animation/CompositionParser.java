// Stands in for Lottie's composition parsing; hands on to LottieCompositionFactory.
package animation;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class CompositionParser {
    public static ParseResult parseZip(Context context, ZipInputStream stream, String cacheKey) {
        return new ParseResult(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }

    public static ParseResult parseStream(InputStream stream, String cacheKey) {
        return new ParseResult(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }
}
