// Stands in for Lottie's logger; hands on to android.util.Log.
package logging;

import android.util.Log;

public final class Logger {
    public static void trace() {
        Log.v("LOTTIE", String.valueOf(new Throwable().getStackTrace()[1]));
    }

    public static void warning(String message) {
        Log.w("LOTTIE", message);
    }
}
