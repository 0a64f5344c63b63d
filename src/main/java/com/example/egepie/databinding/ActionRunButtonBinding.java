/*
 * Wraps the root of the action_run_button layout as a ConstraintLayout. Both inflate overloads
 * build the tree and pass it to bind, which looks up no children, so getRoot is the only view
 * exposed.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.egepie.R;

public final class ActionRunButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActionRunButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRunButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionRunButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout parameters.
    // Attachment happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.action_run_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRunButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionRunButtonBinding((ConstraintLayout) rootView);
  }
}
