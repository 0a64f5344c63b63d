/*
 * Shows topic strings as buttons in a RecyclerView and keeps exactly one of them selected by
 * position. A tap moves the selection, redraws the previous and the new row, and reports the topic
 * to the listener. setSelectedTopic moves the selection in code without calling the listener. The
 * list passed to the constructor is used directly, not copied.
 */
package com.example.egepie.ui.tasks;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.egepie.R;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {

    private final List<String> topics;
    /**
     * Starts at 0, so the first entry of the list counts as selected until a tap or
     * setSelectedTopic changes it.
     */
    private int selectedPosition = 0;
    private final OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onTopicClick(String topic);
    }

    public TopicsAdapter(List<String> topics, OnTopicClickListener listener) {
        this.topics = topics;
        this.listener = listener;
    }

    public String getSelectedTopic() {
        // Throws IndexOutOfBoundsException if the list is empty.
        return topics.get(selectedPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.topicButton);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String topic = topics.get(position);
        holder.textView.setText(topic);

        // Отображаем выбранное состояние
        holder.textView.setSelected(position == selectedPosition);
        holder.textView.setTextColor(position == selectedPosition ? Color.WHITE : Color.BLACK);

        holder.textView.setOnClickListener(v -> {
            int prev = selectedPosition;
            selectedPosition = position;
            // Both rows are notified so the old one loses its highlight and the new one gains it;
            // tapping the selected row notifies it twice and still calls the listener.
            notifyItemChanged(prev);
            notifyItemChanged(selectedPosition);
            listener.onTopicClick(topic);
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    // Установка выбранной темы программно
    public void setSelectedTopic(String topic) {
        // The match is exact and case-sensitive, and an unknown topic or the current selection
        // changes nothing.
        int pos = topics.indexOf(topic);
        if (pos != -1 && pos != selectedPosition) {
            int prev = selectedPosition;
            selectedPosition = pos;
            notifyItemChanged(prev);
            notifyItemChanged(selectedPosition);
        }
    }
}
