// Stands in for core-splashscreen's SplashScreen implementation: the activity it installs on.
package screen;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ActivityController {
    public final Activity host;

    protected ActivityController(int kind, Activity host) {
        this.host = host;
    }

    public abstract void install();

    /** Switches host to the theme named by theme's postSplashScreenTheme attribute, when the app has one. */
    protected void applyTheme(Resources.Theme theme, TypedValue value) {
        int attr = host.getResources().getIdentifier("postSplashScreenTheme", "attr", host.getPackageName());
        if (attr != 0 && theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            host.setTheme(value.resourceId);
        }
    }
}
