/*
 * Robolectric tests for the tasks screen that drive MainActivity after EgeServer.start(), making
 * accounts by posting to the register and login URLs over HttpURLConnection. openTasks makes a
 * fresh account and hands its token to openTasksWithToken. openTasksWithToken resets androidx's
 * cached ViewModel factory, plants the token and a comma-separated list of solved ids in shared
 * preferences, launches the activity and switches to the tasks tab. The list fills in later, so
 * checks go through await, which sleeps and drains the main looper until a condition holds. They
 * also use shownIds, which reads the TasksViewModel's task ids and checks that the RecyclerView
 * shows the same count.
 */
package com.example.egepie.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.egepie.MainActivity;
import com.example.egepie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import egepieserver.EgeServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {

    /**
     * With a body, setDoOutput makes HttpURLConnection send a POST; with a null body it sends a
     * GET. The response is read as UTF-8, and getInputStream throws on an error status, so a
     * failed call fails the test.
     */
    static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 seconds in all, idling the main looper
     * each round so posted callbacks run. The final assertTrue fails the test if the condition
     * never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Registers and logs in a new user (as the login screen would save it), then opens the tasks screen. */
    static MainActivity openTasks(String username, String solved) throws Exception {
        EgeServer.start();
        // Callers add a nanoTime suffix to the username, so each run registers a new account; the
        // email is built from the username, so the login below finds that same account.
        http("https://api.example/register", "{\"first_name\":\"Иван\",\"last_name\":\"Петров\",\"username\":\"" + username
                + "\",\"email\":\"" + username + "@mail.example\",\"password\":\"pw\",\"school\":\"Школа\",\"class\":\"9 класс\"}");
        String login = http("https://api.example/login", "{\"email\":\"" + username + "@mail.example\",\"password\":\"pw\"}");
        return openTasksWithToken(new JSONObject(login).getString("token"), solved);
    }

    static MainActivity openTasksWithToken(String token, String solved) throws Exception {
        // androidx keeps its first AndroidViewModelFactory (and so the first test's Application) in a static.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // With the static cleared, the next ViewModelProvider lookup builds a new factory bound to
        // this test's Application.
        factory.set(null, null);
        // commit writes synchronously, so the activity built next already sees both values; an
        // empty solved string means no task is solved.
        RuntimeEnvironment.getApplication().getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE).edit()
                .putString("auth_token", token).putString("solved", solved).commit();
        // setup() takes the activity through create, start, resume and becoming visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_tasks);
        // Idling runs the work posted by the tab change, so the tasks screen's views exist before
        // the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<Integer> shownIds(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.tasksRecycler);
        // A null LiveData value, before the first load, counts as an empty list, so await
        // predicates can call this early.
        List<Task> tasks = Objects.requireNonNullElse(new ViewModelProvider(activity).get(TasksViewModel.class).getTasks().getValue(), List.of());
        // Runs on every call, so a mismatch between adapter and ViewModel fails the test even
        // inside an await predicate.
        assertEquals(tasks.size(), list.getAdapter().getItemCount());
        return tasks.stream().map(t -> t.id).collect(Collectors.toList());
    }

    @Test
    public void showsUnsolvedTasksFiltersByTopicAndReloadsOnPull() throws Exception {
        // Ids 1 and 3 are marked solved, so of the six tasks only 2, 4, 5 and 6 should be listed.
        MainActivity activity = openTasks("tasks" + System.nanoTime(), "1,3");
        await(() -> shownIds(activity).size() > 0);
        assertEquals(List.of(2, 4, 5, 6), shownIds(activity));

        RecyclerView topics = activity.findViewById(R.id.topicsRecycler);
        // Picking the second topic narrows the list to task 2 alone.
        topics.getChildAt(1).performClick();
        await(() -> shownIds(activity).equals(List.of(2)));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // A synthetic pull: down at y=10, moves to 40 and then 900 at 20 ms steps, then up at 900,
        // a drag of 890 pixels.
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 40, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's settle animation calls the refresh listener at its end, which only a drawn frame reaches.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // onAnimationEnd is protected on View, so it is reached by reflection; the spinner is
        // found as the layout's ImageView child, by type and not by id.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) animationEnd.invoke(swipe.getChildAt(i));
        }
        // After the reload the topic filter still holds, so task 2 is again the only one shown.
        await(() -> !swipe.isRefreshing());
        assertEquals(List.of(2), shownIds(activity));
    }

    @Test
    public void allSolvedShowsTheMessageInsteadOfTheList() throws Exception {
        // All six ids are solved, so no task is left and the message takes the list's place.
        MainActivity activity = openTasks("done" + System.nanoTime(), "1,2,3,4,5,6");
        await(() -> activity.findViewById(R.id.tvAllSolved).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tasksRecycler).getVisibility());
    }

    @Test
    public void aRefusedLoadStopsTheSpinnerWithAMessage() throws Exception {
        // openTasksWithToken doesn't start the server itself, so this test starts it.
        EgeServer.start();
        // This token was never issued by login, so the load is expected to be refused.
        MainActivity activity = openTasksWithToken("expired", "");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        await(() -> !swipe.isRefreshing());
        // The failure shows as a toast, and the all-solved message stays hidden, so a failed load
        // doesn't look like an empty list.
        assertEquals("Не удалось загрузить задачи", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvAllSolved).getVisibility());
    }
}
