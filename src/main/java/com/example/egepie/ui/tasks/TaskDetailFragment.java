/*
 * Shows one task passed in as a serialized argument, lets the user download its attached file into
 * app storage and checks a typed answer. The download runs on a background thread and reports each
 * outcome back on the UI thread. It posts through the activity, and each report reaches a toast
 * only through a static method that checks the fragment is still added. A correct answer marks the
 * task solved in the activity-scoped TasksViewModel, which the task list observes, then pops back
 * to the list.
 */
package com.example.egepie.ui.tasks;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.example.egepie.R;
import com.example.egepie.ui.auth.ClickDispatcher;
import com.example.egepie.ui.auth.DispatchRunnable;
import com.example.egepie.ui.home.DispatchClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TaskDetailFragment extends Fragment {
    /**
     * Must match the literal key "task" that TasksFragment uses when it navigates here, or the
     * task is not found.
     */
    private static final String ARG_TASK = "task";
    private Task task;

    /**
     * Factory that stores the task in the arguments Bundle, so it is restored with the fragment
     * after recreation.
     */
    public static TaskDetailFragment newInstance(Task task) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_detail, container, false);

        TextView title = view.findViewById(R.id.taskTitle);
        TextView description = view.findViewById(R.id.taskDescription);
        EditText answerInput = view.findViewById(R.id.etAnswer);
        Button submitBtn = view.findViewById(R.id.btnSubmitAnswer);
        Button downloadBtn = view.findViewById(R.id.btnDownloadFile);

        if (getArguments() != null) {
            task = (Task) getArguments().getSerializable(ARG_TASK);
        }

        // With no task the screen cannot work: it shows an error toast, pops back and returns the
        // inflated but unfilled view.
        if (task == null) {
            Toast.makeText(requireContext(), "Ошибка загрузки задачи", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
            return view;
        }

        title.setText(task.title);
        description.setText(task.description);

        // The download button is shown only when the task has a file and a non-empty link;
        // otherwise it keeps its layout visibility.
        if (task.with_file && task.file_link != null && !task.file_link.isEmpty()) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setText("Скачать " + task.file_link);
            downloadBtn.setOnClickListener(new ClickDispatcher(1, this));
        }

        // The answer field is handed to the listener so the submit handler reads its text at click
        // time.
        submitBtn.setOnClickListener(new DispatchClickListener(this, 2, answerInput));

        return view;
    }

    /**
     * Static forwarder to the private handler, taking the fragment explicitly.
     */
    public static void onDownloadClicked(TaskDetailFragment fragment, View v) {
        fragment.onDownloadClicked(v);
    }

    private void onDownloadClicked(View v) {
        // Relative links are resolved against the task files directory on the server
        String url = task.file_link.startsWith("http")
                ? task.file_link
                : "https://taskhub.example/downloads/task_files/" + task.file_link;

        // The file name is the last path segment, e.g. "lab/data.txt" becomes
        // ".../task_files/lab/data.txt" and the name "data.txt".
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        downloadFileToInternalStorage(url, fileName);
    }

    private void downloadFileToInternalStorage(String fileUrl, String fileName) {
        // Network and file work run off the UI thread; every outcome is posted back to the UI
        // thread for its toast, through the activity taken here, since the fragment may be gone
        // by the time the download ends.
        Activity activity = requireActivity();
        new Thread(() -> {
            try {
                File dir = new File(activity.getFilesDir(), "tasks");
                File file = new File(dir, fileName);
                // Canonical paths resolve any "..", so a name like "../x" that lands outside the
                // tasks directory is rejected; the added separator keeps a sibling such as
                // "tasks2" from passing the prefix test.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                // Skip the download if the file is already stored locally
                if (file.exists()) {
                    // An existing file counts as done with no network call, so a stored file is
                    // never refreshed.
                    activity.runOnUiThread(new TaskDetailAction(this, 0));
                    return;
                }

                URL url = new URL(fileUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Connect and read each time out after 10000 ms; a timeout surfaces as an
                // exception caught below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                // For an HTTP error status, HttpURLConnection throws here before any file is
                // created.
                InputStream inputStream = connection.getInputStream();
                // The directory is created only once a response stream is open, so failed requests
                // leave nothing behind.
                if (!dir.exists()) dir.mkdirs();

                // A download cut off midway leaves no file, so the next tap fetches it again.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                } finally {
                    // Runs on success and failure alike, so the stream and connection are always
                    // released.
                    inputStream.close();
                    connection.disconnect();
                }

                activity.runOnUiThread(new TaskDetailAction(this, 1));

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including the invalid-name check and timeouts, is logged and posted
                // with code 4 together with the exception.
                activity.runOnUiThread(new DispatchRunnable(this, 4, e));
            }
        }).start();
    }

    // A download's outcome is shown only while the fragment is still added to its activity.
    public static void showAlreadyDownloaded(TaskDetailFragment fragment) {
        if (fragment.isAdded()) fragment.showAlreadyDownloaded();
    }

    public static void showDownloadComplete(TaskDetailFragment fragment) {
        if (fragment.isAdded()) fragment.showDownloadComplete();
    }

    public static void showDownloadError(TaskDetailFragment fragment, Exception e) {
        if (fragment.isAdded()) fragment.showDownloadError(e);
    }

    public static void onSubmitAnswer(TaskDetailFragment fragment, EditText answerInput, View v) {
        fragment.onSubmitAnswer(answerInput, v);
    }

    private void showAlreadyDownloaded() {
        Toast.makeText(requireContext(), "Файл уже скачан", Toast.LENGTH_SHORT).show();
    }

    private void showDownloadComplete() {
        Toast.makeText(requireContext(), "Файл скачан!", Toast.LENGTH_SHORT).show();
    }

    private void showDownloadError(Exception e) {
        // Shows the exception's toString, i.e. its class name plus message.
        Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both sides are trimmed and then compared exactly and case-sensitively, e.g. " 42 " matches
     * "42", but "42.0" or a different letter case does not.
     */
    private void onSubmitAnswer(EditText answerInput, View v) {
        String userAnswer = answerInput.getText().toString().trim();

        if (userAnswer.isEmpty()) {
            Toast.makeText(requireContext(), "Введите ответ!", Toast.LENGTH_SHORT).show();
        } else if (userAnswer.equals(task.correct_answer.trim())) {
            Toast.makeText(requireContext(), "✅ Верно!", Toast.LENGTH_SHORT).show();

            // Scoped to the activity, so this is the same TasksViewModel instance the task list
            // observes, and the solved mark reaches it.
            TasksViewModel viewModel = new ViewModelProvider(requireActivity()).get(TasksViewModel.class);
            viewModel.markSolved(task);

            NavHostFragment.findNavController(this).popBackStack();
        } else {
            Toast.makeText(requireContext(), "❌ Неверно", Toast.LENGTH_SHORT).show();
        }
    }
}
