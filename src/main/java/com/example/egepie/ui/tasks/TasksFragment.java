/*
 * Lists tasks from the activity-scoped TasksViewModel, with a horizontal topic bar,
 * pull-to-refresh and an all-solved message that replaces the list. One TasksFragmentListener
 * instance serves as the adapter's solved and click listener, the topic listener and the refresh
 * listener. It reaches the private actions here through the static forwarders. LiveData observers
 * tied to the view lifecycle push new task lists, the all-solved flag and the selected topic into
 * the views. Opening a task navigates to the detail screen with the task under the key "task".
 */
package com.example.egepie.ui.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.egepie.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TasksFragment extends Fragment {

    private TasksViewModel viewModel;
    private TasksAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvAllSolved;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);
        RecyclerView tasksRecycler = view.findViewById(R.id.tasksRecycler);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvAllSolved = view.findViewById(R.id.tvAllSolved);

        tasksRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Scoped to the activity so the detail screen gets the same instance and its solved marks
        // reach this list.
        viewModel = new ViewModelProvider(requireActivity()).get(TasksViewModel.class);

        // The adapter starts empty and is filled when the tasks LiveData emits.
        ArrayList<Task> tasks = new ArrayList<>();
        TasksFragmentListener listener = new TasksFragmentListener(this);
        adapter = new TasksAdapter(tasks, listener, listener);
        tasksRecycler.setAdapter(adapter);

        // Each new list replaces the adapter's list and stops the refresh spinner.
        viewModel.getTasks().observe(getViewLifecycleOwner(), this::onTasksLoaded);

        viewModel.getAllSolved().observe(getViewLifecycleOwner(), solved -> onAllSolvedChanged(tasksRecycler, solved));

        RecyclerView topicsRecycler = view.findViewById(R.id.topicsRecycler);
        topicsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Fixed topic list; the chosen string is passed to the view model's topic filter.
        ArrayList<String> topics = new ArrayList<>(Arrays.asList("Все темы", "ЕГЭ", "ОГЭ", "EXTRA", "Массивы", "Алгоритмы", "Логика"));
        TopicsAdapter topicsAdapter = new TopicsAdapter(topics, listener);
        topicsRecycler.setAdapter(topicsAdapter);
        // The adapter is told the selected topic whenever it changes, including the current value
        // when observing starts.
        viewModel.getSelectedTopic().observe(getViewLifecycleOwner(), topicsAdapter::setSelectedTopic);

        swipeRefresh.setOnRefreshListener(listener);
        // The spinner shows until the first task list arrives in onTasksLoaded.
        swipeRefresh.setRefreshing(true);

        viewModel.loadTasksFromServer(getContext());

        return view;
    }

    private void onTasksLoaded(List<Task> tasks) {
        adapter.setTasks(tasks);
        swipeRefresh.setRefreshing(false);
    }

    private void onAllSolvedChanged(RecyclerView tasksRecycler, Boolean solved) {
        // A null value counts as not solved, so the list stays visible.
        if (solved != null && solved) {
            tvAllSolved.setVisibility(View.VISIBLE);
            tasksRecycler.setVisibility(View.GONE);
        } else {
            tvAllSolved.setVisibility(View.GONE);
            tasksRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static forwarders let the shared listener call the private actions with the fragment passed
     * in.
     */
    public static void refreshTasks(TasksFragment fragment) {
        fragment.refreshTasks();
    }

    public static void filterByTopic(TasksFragment fragment, String topic) {
        fragment.filterByTopic(topic);
    }

    public static void markTaskSolved(TasksFragment fragment, Task task) {
        fragment.markTaskSolved(task);
    }

    public static void openTaskDetail(TasksFragment fragment, Task task) {
        fragment.openTaskDetail(task);
    }

    private void refreshTasks() {
        viewModel.loadTasksFromServer(getContext());
    }

    private void filterByTopic(String topic) {
        viewModel.setTopicFilter(topic);
    }

    private void markTaskSolved(Task task) {
        viewModel.markSolved(task);
    }

    private void openTaskDetail(Task task) {
        // Looks up the controller from the activity's nav host by id rather than from this
        // fragment.
        NavController navController = Navigation.findNavController(
                requireActivity(),
                R.id.nav_host_fragment_activity_main
        );

        Bundle args = new Bundle();
        // The key "task" must equal TaskDetailFragment's argument key, or the detail screen finds
        // no task.
        args.putSerializable("task", task);

        navController.navigate(
                R.id.action_navigation_tasks_to_navigation_taskDetailFragment,
                args
        );
    }

    /**
     * Adds nothing to the superclass; tasks load in onCreateView and on pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
