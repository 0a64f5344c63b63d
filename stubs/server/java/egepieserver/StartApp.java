// Stands in for a device: starts the server stand-in, then the app's launcher activity under Robolectric, and prints its first screen's texts.
package egepieserver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.egepie.ui.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public final class StartApp {
    public static void main(String[] args) {
        EgeServer.start();
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The server's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric runs only through a JUnit runner, so the launch is this one test. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void launch() {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Started " + activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
            }
        }
    }
}
