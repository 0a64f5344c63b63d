package com.example.egepie.ui.tasks;

import static com.example.egepie.ui.tasks.TasksFragmentTest.await;
import static com.example.egepie.ui.tasks.TasksFragmentTest.http;
import static com.example.egepie.ui.tasks.TasksFragmentTest.openTasks;
import static com.example.egepie.ui.tasks.TasksFragmentTest.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.example.egepie.MainActivity;
import com.example.egepie.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailFragmentTest {

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
    }

    /** Taps the button of the list's row at position, which opens that task through the nav action. */
    private static void start(MainActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.tasksRecycler);
        await(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(R.id.btnStartTask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_taskDetailFragment, nav(activity).getCurrentDestination().getId());
    }

    private static String answer(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etAnswer)).setText(text);
        activity.findViewById(R.id.btnSubmitAnswer).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String download(MainActivity activity) throws Exception {
        String before = ShadowToast.getTextOfLatestToast();
        activity.findViewById(R.id.btnDownloadFile).performClick();
        await(() -> !Objects.equals(before, ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void answersAreCheckedAndTheRightOneEarnsPointsAndLeavesTheList() throws Exception {
        String username = "solver" + System.nanoTime();
        MainActivity activity = openTasks(username, "");
        start(activity, 0);
        assertEquals("Сумма цифр", ((TextView) activity.findViewById(R.id.taskTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.taskDescription)).getText().toString().contains("2024"));

        assertEquals("Введите ответ!", answer(activity, "  "));
        assertEquals("❌ Неверно", answer(activity, "9"));
        assertEquals("✅ Верно!", answer(activity, " 8 "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_tasks, nav(activity).getCurrentDestination().getId());
        await(() -> shownIds(activity).equals(List.of(2, 3, 4, 5, 6)));

        JSONArray rating = new JSONArray(http("https://rating-api.example/get_rating", null));
        for (int i = 0; i < rating.length(); i++) {
            JSONObject user = rating.getJSONObject(i);
            if (user.getString("username").equals(username)) assertEquals(10, user.getInt("points"));
        }
        assertTrue(rating.toString().contains(username));

        // The list is live again: the next task opens through the same action.
        start(activity, 0);
        assertEquals("Числа из файла", ((TextView) activity.findViewById(R.id.taskTitle)).getText().toString());
    }

    @Test
    public void attachedFileDownloadsOnceAndAMissingOneGivesTheError() throws Exception {
        MainActivity activity = openTasks("reader" + System.nanoTime(), "");
        start(activity, 1);
        assertEquals("Файл скачан!", download(activity));
        Path stored = new File(activity.getFilesDir(), "tasks/data.txt").toPath();
        assertEquals(Files.readString(Path.of("stubs/server/files/data.txt")), Files.readString(stored));
        assertEquals("Файл уже скачан", download(activity));

        Task missing = new Task();
        missing.title = "Без файла";
        missing.description = "";
        missing.with_file = true;
        missing.file_link = "missing.txt";
        Bundle args = new Bundle();
        args.putSerializable("task", missing);
        nav(activity).navigate(R.id.navigation_taskDetailFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(download(activity).startsWith("java.io.FileNotFoundException"));
        assertFalse(new File(activity.getFilesDir(), "tasks/missing.txt").exists());
    }
}
