/*
 * One object serves as the refresh, task-click, task-solved and topic-click listener for the tasks
 * screen. Each callback passes the held fragment and its argument to the matching static
 * TasksFragment method, so all UI events arrive in the fragment through this single instance.
 */
package com.example.egepie.ui.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TasksFragmentListener implements TasksAdapter.OnTaskSolvedListener, TasksAdapter.OnTaskClickListener, TopicsAdapter.OnTopicClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final TasksFragment fragment;

    public TasksFragmentListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TasksFragment.refreshTasks(this.fragment);
    }

    @Override
    public void onTaskClick(Task task) {
        TasksFragment.openTaskDetail(this.fragment, task);
    }

    @Override
    public void onTaskSolved(Task task) {
        TasksFragment.markTaskSolved(this.fragment, task);
    }

    @Override
    public void onTopicClick(String topic) {
        TasksFragment.filterByTopic(this.fragment, topic);
    }
}
