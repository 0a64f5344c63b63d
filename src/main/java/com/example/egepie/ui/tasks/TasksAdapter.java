/*
 * Feeds a RecyclerView with task cards showing title, points and a difficulty label coloured by
 * range. Each bind gives the start button a dispatch listener carrying the adapter and that card's
 * task. A click is forwarded to the click listener and then marks the task as started. The list is
 * replaced wholesale through setTasks, which redraws every row.
 */
package com.example.egepie.ui.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.egepie.R;
import com.example.egepie.ui.home.DispatchClickListener;

import java.util.List;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.TaskViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<Task> tasks;
    private final OnTaskSolvedListener solvedListener;
    private final OnTaskClickListener clickListener;

    public interface OnTaskSolvedListener {
        void onTaskSolved(Task task);
    }

    public interface OnTaskClickListener {
        void onTaskClick(Task task);
    }

    public TasksAdapter(List<Task> tasks, OnTaskSolvedListener solvedListener, OnTaskClickListener clickListener) {
        this.tasks = tasks;
        this.solvedListener = solvedListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Swaps the list reference instead of copying it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's child views once per holder so binding avoids repeated findViewById
     * lookups.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDifficulty, tvPoints;
        Button btnStart;
        CardView cardView;

        public TaskViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.taskTitle);
            tvDifficulty = view.findViewById(R.id.taskDifficulty);
            tvPoints = view.findViewById(R.id.taskPoints);
            btnStart = view.findViewById(R.id.btnStartTask);
            cardView = view.findViewById(R.id.cardView);
        }
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        Task task = tasks.get(position);
        holder.tvTitle.setText(task.title);
        holder.tvPoints.setText("Очков: " + task.points);

        String diffText;
        int color;
        // Maps difficulty to a label, e.g. 6 gives "Medium" and 12 gives "Nightmare"; 0, negatives
        // and values above 15 fall to "Unknown". Colours are ARGB ints with alpha 0xFF, so fully
        // opaque.
        switch (task.difficulty) {
            case 1: case 2: case 3: case 4:
                diffText = "Low";
                color = 0xFF8BC34A;
                break;
            case 5: case 6:
                diffText = "Medium";
                color = 0xFFFFEB3B;
                break;
            case 7: case 8: case 9:
                diffText = "Hard";
                color = 0xFFFF8A65;
                break;
            case 10:
                diffText = "Impossible";
                color = 0xFFF48FB1;
                break;
            case 11: case 12: case 13: case 14: case 15:
                diffText = "Nightmare";
                color = 0xFFBA68C8;
                break;
            default:
                diffText = "Unknown";
                color = 0xFFBDBDBD;
        }
        holder.tvDifficulty.setText("Сложность: " + diffText);
        holder.tvDifficulty.setTextColor(color);

        // The listener is rebuilt on every bind, so a recycled holder always refers to its current
        // task.
        holder.btnStart.setOnClickListener(new DispatchClickListener(this, 3, task));
    }

    /**
     * Static forwarder taking the adapter explicitly.
     */
    public static void onItemClicked(TasksAdapter adapter, Task task, View v) {
        adapter.onItemClicked(task, v);
    }

    private void onItemClicked(Task task, View v) {
            // With no click listener the click is ignored and is_started stays unchanged;
            // otherwise the flag is set only after the callback returns.
            if (clickListener != null) {
                clickListener.onTaskClick(task);
                task.is_started = true;
            }
    }
}
