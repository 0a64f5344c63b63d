/*
 * Keeps the task list fetched from the server, hides the tasks marked solved, and filters the rest
 * by topic, publishing the results through LiveData. loadTasksFromServer starts a thread that runs
 * runLoadTasks, which rebuilds allTasks under its lock, posts the sorted topic list and then calls
 * filterTasks. markSolved sends points on another thread, and on success handleMarkSolvedResult
 * records the id, persists it and filters again. allTasks is guarded by its own monitor, and
 * solvedTasks is a concurrent set, because the loading thread and the main thread both use them.
 */
package com.example.egepie.ui.tasks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.egepie.ui.auth.ArgRunnable;
import com.example.egepie.ui.auth.DispatchRunnable;
import com.example.egepie.ui.auth.GuardedRunnable;

public class TasksViewModel extends AndroidViewModel {

    /**
     * Every access synchronizes on this list, so filterTasks never sees a load half-way through
     * clearing and refilling it.
     */
    private final List<Task> allTasks = new ArrayList<>(); // все задачи
    // Read by filterTasks on the loading thread while the main thread marks tasks solved.
    private final Set<Integer> solvedTasks = ConcurrentHashMap.newKeySet();
    // No list until the first load ends, so the screen's spinner stays until then.
    private final MutableLiveData<List<Task>> filteredTasksLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> allSolvedLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<List<String>> topicsLiveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * "Все темы" is the marker for no topic filter; filterTasks and getAvailableTopics both depend
     * on that exact string.
     */
    private final MutableLiveData<String> selectedTopic = new MutableLiveData<>("Все темы");
    private final SharedPreferences prefs;

    public TasksViewModel(@NonNull Application application) {
        super(application);
        prefs = application.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
        // Solved ids are loaded before any fetch, so the first filterTasks already hides tasks
        // solved in earlier sessions.
        loadSolvedFromPrefs(); // загружаем solved из SharedPreferences
    }

    public LiveData<List<Task>> getTasks() {
        return filteredTasksLiveData;
    }

    public LiveData<Boolean> isAllSolved() {
        return allSolvedLiveData;
    }

    private static final String TAG = "TasksViewModel";

    // Метод выбора темы
    public void setTopicFilter(String topic) {
        if (topic == null) topic = "Все темы";
        // Uses setValue, so this must be called on the main thread.
        selectedTopic.setValue(topic);
        filterTasks();
    }

    // Фильтрация задач по выбранной теме
    private void filterTasks() {
        String topic = selectedTopic.getValue();
        if (topic == null) topic = "Все темы";

        List<Task> result = new ArrayList<>();

        synchronized (allTasks) {
            for (Task t : allTasks) {
                // Blank or missing topics count as "Без темы", the same label getAvailableTopics
                // offers, so choosing that chip finds them.
                String taskTopic = (t.topic == null || t.topic.trim().isEmpty()) ? "Без темы" : t.topic.trim();

                boolean matchesTopic =
                        topic.equals("Все темы") ||
                                taskTopic.equalsIgnoreCase(topic.trim());

                // The match ignores case, so with topic "алгебра" a task whose topic is " Алгебра
                // " is kept unless its id is in solvedTasks.
                if (!solvedTasks.contains(t.id) && matchesTopic) {
                    result.add(t);
                }
            }
        }

        // postValue lets this run on the loading thread as well as the main thread.
        filteredTasksLiveData.postValue(result);
        // True whenever the filtered list is empty, for example when every task of the chosen
        // topic is solved or the server returned no tasks.
        allSolvedLiveData.postValue(result.isEmpty());

        Log.d("TasksViewModel", "filterTasks -> topic='" + topic + "' result=" + result.size());
    }

    // Получение списка уникальных тем
    private List<String> getAvailableTopics() {
        // The comparator ignores case, so "Алгебра" and "алгебра" become one entry with the
        // spelling added first, and the list comes out sorted in that order.
        TreeSet<String> topics = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        topics.add("Все темы");

        synchronized (allTasks) {
            for (Task t : allTasks) {
                String topic = (t.topic == null || t.topic.trim().isEmpty()) ? "Без темы" : t.topic.trim();
                topics.add(topic);
            }
        }

        return new ArrayList<>(topics);
    }

    // Загрузка задач с сервера
    public void loadTasksFromServer(Context context) {
        new Thread(new DispatchRunnable(this, 5, context)).start();
    }

    public static void runLoadTasks(TasksViewModel viewModel, Context context) {
        viewModel.runLoadTasks(context);
    }

    /**
     * Runs on a background thread and blocks on the network, so it must not be called on the main
     * thread.
     */
    private void runLoadTasks(Context context) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://app-server.example/get_tasks");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                // Добавляем токен
                SharedPreferences prefs = context.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
                String token = prefs.getString("auth_token", null);
                // With no saved token the request is sent with no Authorization header.
                if (token != null && !token.isEmpty()) {
                    conn.setRequestProperty("Authorization", "Bearer " + token);
                    Log.d(TAG, "Отправлен токен");
                }

                conn.setRequestProperty("Accept", "application/json");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                int code = conn.getResponseCode();
                // Only 200 is handled as success; any other code, including other 2xx codes, takes
                // the failure path.
                if (code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) sb.append(line);
                    reader.close();

                    JSONArray array = new JSONArray(sb.toString());
                    synchronized (allTasks) {
                        // Clearing and refilling under one lock replaces the whole list at once,
                        // and the old tasks are dropped only after the response has been read and
                        // parsed.
                        allTasks.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            Task task = new Task();
                            // A missing id becomes 0, and missing text fields become empty
                            // strings.
                            task.id = obj.optInt("id");
                            task.title = obj.optString("title", "");
                            task.description = obj.optString("description", "");
                            task.correct_answer = obj.optString("correct_answer", "");
                            task.points = obj.optInt("points", 0);
                            task.difficulty = obj.optInt("difficulty", 0);
                            task.with_file = obj.optBoolean("with_file", false);
                            task.file_link = obj.optString("file_link", "");

                            String topic = obj.optString("topic", "Без темы");
                            if (topic == null || topic.trim().isEmpty()) topic = "Без темы";
                            task.topic = topic.trim();

                            allTasks.add(task);
                        }
                    }
                    Log.d(TAG, "Загружено задач: " + allTasks.size());

                    // Topics are posted before filterTasks runs, so the topic chips can appear
                    // before the filtered list does.
                    List<String> topics = getAvailableTopics();
                    topicsLiveData.postValue(topics);
                    filterTasks();

                } else {
                    Log.e(TAG, "Сервер вернул код: " + code);
                    notifyLoadFailed();
                }
            } catch (Exception e) {
                Log.e(TAG, "Ошибка загрузки задач", e);
                notifyLoadFailed();
            } finally {
                if (conn != null) conn.disconnect();
            }
    }

    // The list shown so far is posted again, which stops the screen's spinner, and a message says
    // the load failed.
    private void notifyLoadFailed() {
        // Before any successful load the stored value is null, so observers receive null rather
        // than a list.
        filteredTasksLiveData.postValue(filteredTasksLiveData.getValue());
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(getApplication(), "Не удалось загрузить задачи", Toast.LENGTH_SHORT).show();
        });
    }

    // Методы для топиков
    public LiveData<List<String>> getTopics() {
        return topicsLiveData;
    }

    public LiveData<String> getSelectedTopic() {
        return selectedTopic;
    }

    public LiveData<Boolean> getAllSolved() {
        return allSolvedLiveData;
    }


    /**
     * The task stays visible until the server accepts the points, because solvedTasks changes only
     * in handleMarkSolvedResult.
     */
    public void markSolved(Task task) {
        if (task == null) return;
        String solvedList = prefs.getString("solved", "");
        // With "3,7" stored and task id 9, the list sent is "3,7,9", which is the stored list plus
        // the new id rather than the contents of solvedTasks.
        String newSolvedList = solvedList + "," + task.id;
        // SwitchConsumer case 0 routes the result back to handleMarkSolvedResult with this view
        // model and the task.
        sendPointsToServer(newSolvedList, task.points, new SwitchConsumer(this, 0, task));
    }

    // Обработка результата отправки очков за решённую задачу
    public static void handleMarkSolvedResult(TasksViewModel model, Task task, Boolean success) {
        // Success adds the id, writes the set to prefs and filters again, in that order, so the
        // saved list and the shown list both include the new id.
        if (success) {
            model.solvedTasks.add(task.id);
            model.saveSolvedToPrefs();
            model.filterTasks();
        } else {
            // On failure the task stays unsolved and listed, and only a toast is shown.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(model.getApplication(), "Не удалось засчитать очки. Попробуйте ещё раз.", Toast.LENGTH_SHORT).show();
            });
        }
    }

    public void sendPointsToServer(String solved, int points, Consumer<Boolean> callback) {
        // The work happens off the main thread in ArgRunnable, which receives this view model, the
        // points, the solved list and the callback.
        new Thread(new ArgRunnable(this, points, solved, callback, 1)).start();
    }

    public static void sendPointsInBackground(TasksViewModel viewModel, int points, String solved, Consumer callback) {
        viewModel.sendPointsInBackground(points, solved, callback);
    }

    public static void notifyConsumer(Consumer callback, boolean success) {
        callback.accept(success);
    }

    private void sendPointsInBackground(int points, String solved, Consumer<Boolean> callback) {
            HttpURLConnection conn = null;
            boolean success = false;
            try {
                URL url = new URL("https://app-server.example/update_points");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                // Добавляем токен из SharedPreferences
                SharedPreferences prefs = getApplication().getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
                String token = prefs.getString("auth_token", null);
                if (token != null && !token.isEmpty()) {
                    conn.setRequestProperty("Authorization", "Bearer " + token);
                }

                conn.setDoOutput(true);
                // The body is built by string concatenation, so with 5 points and "3,9" it is
                // {"points":5, "solved":"3,9"}.
                String jsonBody = "{\"points\":" + points + ", \"solved\":\"" + solved + "\"}";
                byte[] out = jsonBody.getBytes(StandardCharsets.UTF_8);
                conn.setRequestProperty("Content-Length", String.valueOf(out.length));

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(out);
                    os.flush();
                }

                int code = conn.getResponseCode();
                // Any 2xx code counts as success, so 204 passes and a redirect such as 302 fails.
                success = code >= 200 && code < 300;

            } catch (Exception e) {
                Log.e("TasksViewModel", "Ошибка отправки очков", e);
            } finally {
                if (conn != null) conn.disconnect();

                // Runs in finally, so a GuardedRunnable carrying the callback and the result is
                // posted to the main looper on every path, with success still false after any
                // exception.
                new Handler(Looper.getMainLooper()).post(new GuardedRunnable(callback, success, 2));
            }
    }

    private void loadSolvedFromPrefs() {
        String solvedStr = prefs.getString("solved", "");
        solvedTasks.clear();
        if (!solvedStr.isEmpty()) {
            // Entries that do not parse are skipped, so ",9" or "3,x,9" still produce the ids 9,
            // or 3 and 9.
            for (String s : solvedStr.split(",")) {
                try {
                    solvedTasks.add(Integer.parseInt(s));
                } catch (Exception ignored) {}
            }
        }
    }

    private void saveSolvedToPrefs() {
        StringBuilder sb = new StringBuilder();
        // Ids are written in the set's iteration order, not in the order they were solved;
        // loadSolvedFromPrefs reads them back in any order.
        for (int id : solvedTasks) {
            if (sb.length() > 0) sb.append(",");
            sb.append(id);
        }
        // apply writes the value to disk asynchronously, and later reads through prefs see it at
        // once.
        prefs.edit().putString("solved", sb.toString()).apply();
    }
}
