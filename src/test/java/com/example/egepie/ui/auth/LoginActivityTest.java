/*
 * Drives LoginActivity against a local EgeServer under Robolectric. A missing field gives a toast,
 * and the register link opens RegisterActivity. A wrong password or an unreachable server leaves
 * the form open with an error toast. A good login stores the username, finishes the activity and
 * starts MainActivity, whose bottom tabs each show their own fragment and title. A saved token
 * skips the form only while the server accepts it. register creates a fresh account over HTTP,
 * logIn fills and submits the form, and await pumps the main looper because replies take effect
 * through posted work.
 */
package com.example.egepie.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.egepie.MainActivity;
import com.example.egepie.R;
import com.example.egepie.ui.home.HomeFragment;
import com.example.egepie.ui.practice.PracticeFragment;
import com.example.egepie.ui.profile.ProfileFragment;
import com.example.egepie.ui.rating.RatingFragment;
import com.example.egepie.ui.tasks.TasksFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import egepieserver.EgeServer;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Registers a new user with the server; its email is NAME@mail.example, its password "secret". */
    private static String register() throws Exception {
        // The server is started before the request so that the registration reaches it.
        EgeServer.start();
        // nanoTime makes each username and email new, so repeated runs do not hit a name already
        // taken.
        String name = "lg" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"first_name\":\"Анна\",\"last_name\":\"Иванова\",\"username\":\"" + name
                + "\",\"email\":\"" + name + "@mail.example\",\"password\":\"secret\",\"school\":\"S\",\"class\":\"9 класс\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Status 200 confirms the account exists before the login form uses it.
        assertEquals(200, c.getResponseCode());
        return name;
    }

    private static LoginActivity logIn(String email, String password) {
        // setup runs the whole lifecycle, so the form is on screen and any saved-token check has
        // begun before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** Runs the main looper until done holds, or 10 s pass. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s cap; each round idles the main looper so posted
        // callbacks run and can make done true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void launchWithoutTokenShowsTheFormWhichAsksForEmptyFieldsAndLinksToRegistration() {
        // With the password empty, the form answers with a toast after one idle of the looper.
        LoginActivity activity = logIn("a@mail.example", "");
        ShadowLooper.idleMainLooper();
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvRegister).performClick();
        // The next started activity is the one launched by the register link.
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        // A real account with the wrong password gets the server's refusal after the "Ошибка: "
        // prefix, and the activity stays open.
        LoginActivity activity = logIn(register() + "@mail.example", "wrong");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ошибка: Неверный email или пароль", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logInWithoutAServerShowsTheConnectionError() throws Exception {
        // Every https connection goes through a proxy on a closed port, so the server is out of reach.
        int closed;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so any connection through it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Proxy properties apply to the whole JVM, so the finally block clears them and later
        // tests connect directly.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            LoginActivity activity = logIn("nobody@mail.example", "secret");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The toast text is passed as the failure message, so a wrong prefix shows what was
            // actually shown.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Ошибка соединения: "));
            assertFalse(activity.isFinishing());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void goodLogInOpensTheMainScreenWhoseTabsOpenTheirFragments() throws Exception {
        String name = register();
        LoginActivity activity = logIn(name + "@mail.example", "secret");
        // Finishing marks the end of the login round trip, after which MainActivity has been
        // started.
        await(activity::isFinishing);
        // The username sent back for the account is saved in egepie_prefs.
        assertEquals(name, activity.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE).getString("username", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building MainActivity from the started intent repeats the hand-off that the login made.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // tabs and fragments are parallel arrays: tab i must show fragments[i], and the action bar
        // title must equal that tab's menu title.
        int[] tabs = {R.id.navigation_tasks, R.id.navigation_dashboard, R.id.navigation_rating, R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] fragments = {TasksFragment.class, PracticeFragment.class, RatingFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            ShadowLooper.idleMainLooper();
            // The nav host's primary navigation fragment is the one currently shown for the
            // selected tab.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(fragments[i], shown.getClass());
            assertEquals(nav.getMenu().findItem(tabs[i]).getTitle().toString(), main.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void savedTokenSkipsTheFormOnlyWhileTheServerAcceptsIt() throws Exception {
        // The first login saves a token. The next LoginActivity finishes without inflating the
        // form, so btnLogin is null, and it starts MainActivity.
        await(logIn(register() + "@mail.example", "secret")::isFinishing);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(again::isFinishing);
        assertNull(again.findViewById(R.id.btnLogin));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // A token the server does not know makes the check fail, so the form comes back and the
        // activity stays open.
        RuntimeEnvironment.getApplication().getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE)
                .edit().putString("auth_token", "stale").apply();
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The wait is on the login button, since the form appears only after the refusal comes
        // back and no toast is shown here.
        await(() -> refused.findViewById(R.id.btnLogin) != null);
        assertNotNull(refused.findViewById(R.id.btnLogin));
        assertFalse(refused.isFinishing());
    }
}
