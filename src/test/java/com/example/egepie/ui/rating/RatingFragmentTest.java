/*
 * Tests the rating screen against the test servers, and provides call and signUp, which other
 * tests reuse to create users. The fragment is shown in a bare AppCompatActivity after its two
 * Lottie animations are preloaded. Tests compare the top and workers lists with the server's own
 * ranking and open a user's details. They also check that the list reloads on a swipe and on a
 * four-second timer, and stops reloading once the screen is paused. Unique nanoTime prefixes keep
 * users from other tests and runs apart.
 */
package com.example.egepie.ui.rating;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieCompositionFactory;
import com.example.egepie.R;

import egepieserver.EgeServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RatingFragmentTest {

    /**
     * Sends one HTTP request and returns the body as UTF-8. Setting doOutput with a body makes
     * HttpURLConnection send a POST; without a body it sends a GET. An error status makes
     * getInputStream throw, so a failed request surfaces as an exception.
     */
    public static String call(String url, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** Registers a user, gives it points (and an avatar), and returns its login answer. */
    public static JSONObject signUp(String username, int points, String avatar) throws Exception {
        // Every signUp starts the server before its first request, so callers need no setup of
        // their own.
        EgeServer.start();
        // The first name is "Имя" plus the username and the email is derived from the username;
        // other tests rely on this when checking displayed names and logging in.
        call("https://api.example/register", null, new JSONObject().put("first_name", "Имя" + username)
                .put("last_name", "Фамилия").put("username", username).put("email", username + "@mail.example")
                .put("password", "pw").put("school", "Школа 7").put("class", "11А"));
        JSONObject login = new JSONObject().put("email", username + "@mail.example").put("password", "pw");
        String token = new JSONObject(call("https://api.example/login", null, login)).getString("token");
        // Points are set through a separate authorised endpoint after the first login.
        call("https://app-server.example/update_points", token, new JSONObject().put("points", points).put("solved", ",1"));
        if (avatar != null) call("https://avatars.example/update_avatar", token, new JSONObject().put("profile_pic", avatar));
        // A second login is made so the returned user carries the points and avatar just set; the
        // first login's answer was taken before them.
        return new JSONObject(call("https://api.example/login", null, login));
    }

    /**
     * Reads names only from the rows currently laid out as children, not from the adapter's full
     * data.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static ActivityController<AppCompatActivity> show() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Parsed here first, one after the other; the views then take them from Lottie's cache.
        assertNotNull(LottieCompositionFactory.fromAssetSync(host.get(), "fire.json").getValue());
        assertNotNull(LottieCompositionFactory.fromAssetSync(host.get(), "work.json").getValue());
        // commitNow makes the fragment's views exist before the controller is returned.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RatingFragment()).commitNow();
        return host;
    }

    /** Runs the main looper until the fragment's list holds the user, or 10 s pass. */
    private static boolean awaitUser(LiveData<List<UserRating>> users, String username) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, idling the main looper each round. users.getValue()
        // must already be non-null on the first check.
        for (int i = 0; i < 200 && users.getValue().stream().noneMatch(u -> u.username.equals(username)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return users.getValue().stream().anyMatch(u -> u.username.equals(username));
    }

    @Test
    public void listsServerUsersHighestFirstSplitAndOpensDetails() throws Exception {
        String prefix = "rt" + System.nanoTime();
        // Nine users get 90000 + 10*i points (90000 to 90080). User 8 scores highest and alone
        // gets avatar_5, which the details check relies on.
        for (int i = 0; i < 9; i++) signUp(prefix + i, 90000 + 10 * i, i == 8 ? "avatar_5" : null);
        JSONArray server = new JSONArray(call("https://rating-api.example/get_rating", null, null));
        List<String> top = new ArrayList<>(), workers = new ArrayList<>();
        // The expected split follows the server's order: the first eight go to the top list, and
        // later users with points above zero go to workers. Users with zero points appear in
        // neither list.
        for (int i = 0; i < server.length(); i++) {
            JSONObject u = server.getJSONObject(i);
            String name = u.getString("first_name") + " " + u.getString("last_name");
            if (i < 8) top.add(name);
            else if (u.getInt("points") > 0) workers.add(name);
        }

        AppCompatActivity activity = show().get();
        RecyclerView topList = activity.findViewById(R.id.recyclerTop5);
        RecyclerView workersList = activity.findViewById(R.id.recyclerWorkers);
        // Waits until eight rows are laid out in the top list, the number the expected list holds.
        for (int i = 0; i < 200 && topList.getChildCount() < 8; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(top, names(topList));
        assertEquals(workers, names(workersList));

        // The first row is the highest scorer, user 8. Its details intent is then run in
        // UserDetailsActivity, which shows 90080 with the points suffix and the avatar_5 drawable.
        topList.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        UserDetailsActivity shown = Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
        assertEquals("Имя" + prefix + "8 Фамилия", ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Школа 7", ((TextView) shown.findViewById(R.id.tvSchool)).getText().toString());
        assertEquals("11А", ((TextView) shown.findViewById(R.id.tvClass)).getText().toString());
        assertEquals("90080 очков", ((TextView) shown.findViewById(R.id.tvPoints)).getText().toString());
        ImageView avatar = shown.findViewById(R.id.ivAvatar);
        assertEquals(R.drawable.avatar_5, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reloadsOnSwipeAndEveryFourSecondsUntilPaused() throws Exception {
        String p = "re" + System.nanoTime();
        signUp(p + 0, 1, null);
        ActivityController<AppCompatActivity> host = show();
        // The ViewModel is fetched with the fragment as owner, so it is the fragment's own
        // instance and its LiveData holds the shown list.
        RatingFragment fragment = (RatingFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        LiveData<List<UserRating>> users = new ViewModelProvider(fragment).get(RatingViewModel.class).getUsers();
        assertTrue(awaitUser(users, p + 0));
        Thread.sleep(300); // the load started by onResume lands too
        signUp(p + 1, 1, null);
        // The refresh listener is read from the layout's private mListener field and called
        // directly, standing for a pull-to-refresh without a gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                host.get().findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh();
        assertTrue(awaitUser(users, p + 1));
        signUp(p + 2, 1, null);
        // Four seconds of virtual time trigger the periodic reload on their own, with no swipe.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(awaitUser(users, p + 2));

        // After the pause, eight virtual seconds cover two timer periods, and a real sleep plus
        // idle give any load already running time to land; user 3 must still not appear.
        host.pause();
        signUp(p + 3, 1, null);
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(users.getValue().stream().anyMatch(u -> u.username.equals(p + 3)));
    }
}
