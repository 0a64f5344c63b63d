/*
 * Routes a view click to one of four static handlers chosen by mode, passing along the stored
 * target and value. One listener class can then serve the home copy button, rating items, answer
 * submission and task items.
 */
package com.example.egepie.ui.home;

import android.view.View;
import android.widget.EditText;

import com.example.egepie.ui.rating.RatingAdapter;
import com.example.egepie.ui.rating.UserRating;
import com.example.egepie.ui.tasks.Task;
import com.example.egepie.ui.tasks.TaskDetailFragment;
import com.example.egepie.ui.tasks.TasksAdapter;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final int mode;

    public DispatchClickListener(Object target, int mode, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 2 pick a fixed handler, and any other number falls to the task-item handler.
        // Target and value are cast to that mode's types when the click arrives, so a wrong
        // pairing fails only then, as a ClassCastException.
        switch (mode) {
            case 0:
                HomeFragment.onCopyButtonClick((HomeFragment) this.target, (String) this.value, v);
                break;
            case 1:
                RatingAdapter.onItemClicked((RatingAdapter.ViewHolder) this.target, (UserRating) this.value, v);
                break;
            case 2:
                TaskDetailFragment.onSubmitAnswer((TaskDetailFragment) this.target, (EditText) this.value, v);
                break;
            default:
                TasksAdapter.onItemClicked((TasksAdapter) this.target, (Task) this.value, v);
        }
    }
}
