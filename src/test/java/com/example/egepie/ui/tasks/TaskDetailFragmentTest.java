/*
 * Tests the task detail screen, reached from the tasks list through the TasksFragmentTest helpers.
 * It covers answer checking with blank, wrong and right input, and the points a right answer
 * earns. It also covers the attached-file download, including the already-downloaded and
 * missing-file cases, and a download cut off midway while the screen is open and after leaving it.
 * A task with a file is opened either from the list or by navigating directly with a hand-built
 * Task under the "task" argument. Background work is awaited with await and looper idling.
 */
package com.example.egepie.ui.tasks;

import static com.example.egepie.ui.tasks.TasksFragmentTest.await;
import static com.example.egepie.ui.tasks.TasksFragmentTest.http;
import static com.example.egepie.ui.tasks.TasksFragmentTest.openTasks;
import static com.example.egepie.ui.tasks.TasksFragmentTest.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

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
        // Waits until the row at position is laid out, then checks that the tap really landed on
        // the detail destination.
        await(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(R.id.btnStartTask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_taskDetailFragment, nav(activity).getCurrentDestination().getId());
    }

    private static String answer(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etAnswer)).setText(text);
        activity.findViewById(R.id.btnSubmitAnswer).performClick();
        // The toast is read right after the click with no waiting, so the answer check has to
        // finish during the click itself.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Records the toast before the click and waits until a different one appears. If a download
     * showed the same text as the previous toast, the wait would not end early and would time out.
     */
    private static String download(MainActivity activity) throws Exception {
        String before = ShadowToast.getTextOfLatestToast();
        activity.findViewById(R.id.btnDownloadFile).performClick();
        await(() -> !Objects.equals(before, ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds a Task with only the fields the screen uses and navigates to the detail destination
     * with it, skipping the list.
     */
    private static void open(MainActivity activity, String fileLink) {
        Task task = new Task();
        task.title = "С файлом";
        task.description = "";
        task.with_file = true;
        task.file_link = fileLink;
        Bundle args = new Bundle();
        args.putSerializable("task", task);
        nav(activity).navigate(R.id.navigation_taskDetailFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersAreCheckedAndTheRightOneEarnsPointsAndLeavesTheList() throws Exception {
        String username = "solver" + System.nanoTime();
        MainActivity activity = openTasks(username, "");
        start(activity, 0);
        assertEquals("Сумма цифр", ((TextView) activity.findViewById(R.id.taskTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.taskDescription)).getText().toString().contains("2024"));

        // A blank answer counts as empty, while " 8 " with spaces is accepted, so surrounding
        // whitespace is ignored.
        assertEquals("Введите ответ!", answer(activity, "  "));
        assertEquals("❌ Неверно", answer(activity, "9"));
        assertEquals("✅ Верно!", answer(activity, " 8 "));
        shadowOf(Looper.getMainLooper()).idle();
        // The right answer returns to the tasks list, which then shows tasks 2 to 6, so the solved
        // task 1 is gone.
        assertEquals(R.id.navigation_tasks, nav(activity).getCurrentDestination().getId());
        await(() -> shownIds(activity).equals(List.of(2, 3, 4, 5, 6)));

        JSONArray rating = new JSONArray(http("https://rating-api.example/get_rating", null));
        for (int i = 0; i < rating.length(); i++) {
            JSONObject user = rating.getJSONObject(i);
            // The right answer is worth 10 points on the server. The contains check after the loop
            // is needed because the loop asserts nothing if the user is missing.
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
        // The file lands in files/tasks under the link's name with the server copy's content. A
        // second tap reports it is already there.
        assertEquals("Файл скачан!", download(activity));
        Path stored = new File(activity.getFilesDir(), "tasks/data.txt").toPath();
        assertEquals(Files.readString(Path.of("stubs/server/files/data.txt")), Files.readString(stored));
        assertEquals("Файл уже скачан", download(activity));

        open(activity, "missing.txt");
        // The error toast carries the exception text, and no file is left for the missing link.
        assertTrue(download(activity).startsWith("java.io.FileNotFoundException"));
        assertFalse(new File(activity.getFilesDir(), "tasks/missing.txt").exists());
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoFileAndMayOutliveItsScreen() throws Exception {
        // Answers two requests with a chunked body that breaks off after its first chunk; the
        // second only once the test lets it go.
        ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        // letGo holds back the second response until the test has left the screen.
        CountDownLatch letGo = new CountDownLatch(1);
        new Thread(() -> {
            for (int i = 0; i < 2; i++) {
                // For each connection it reads the request headers up to the blank line, then
                // writes the status line, a chunked header and one 5-byte chunk. It closes without
                // the final zero-length chunk, so the client sees the body end early.
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!request.readLine().isEmpty()) { }
                    if (i == 1) letGo.await();
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n".getBytes());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
        MainActivity activity = openTasks("cut" + System.nanoTime(), "");
        // The link points at the local socket, and the stored file takes its name from the path,
        // part.txt.
        open(activity, "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/part.txt");
        File stored = new File(activity.getFilesDir(), "tasks/part.txt");
        // The first, released at once, ends in an IOException toast and leaves no file behind.
        assertTrue(download(activity).startsWith("java.io.IOException"));
        assertFalse(stored.exists());

        // The user leaves the screen while the download still waits for the server.
        activity.findViewById(R.id.btnDownloadFile).performClick();
        AtomicReference<Thread> downloading = new AtomicReference<>();
        // The download thread is found by scanning every live thread's stack for a frame in
        // TaskDetailFragment. It is then blocked waiting for the held-back response.
        await(() -> {
            Thread.getAllStackTraces().forEach((thread, stack) -> {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().equals(TaskDetailFragment.class.getName())) downloading.set(thread);
                }
            });
            return downloading.get() != null;
        });
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Anything the thread throws after the screen is gone is captured here, so a failure shows
        // up in the assertion below.
        downloading.get().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // The screen is popped before the server answers. The response is then released and the
        // thread joined, so its failure handling runs against a fragment that is no longer shown.
        nav(activity).popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        letGo.countDown();
        downloading.get().join();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither a crash on the download thread nor a partial file may remain.
        assertNull(crash.get());
        assertFalse(stored.exists());
        server.close();
    }
}
