/*
 * Binds the item_topic_button layout, whose root is a single TextView. bind does no id lookups: it
 * casts the root and exposes it through both getRoot and the topicButton field.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.egepie.R;

public final class ItemTopicButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, set from one cast in bind.
   */
  @NonNull
  public final TextView topicButton;

  private ItemTopicButtonBinding(@NonNull TextView rootView, @NonNull TextView topicButton) {
    this.rootView = rootView;
    this.topicButton = topicButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicButtonBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this is the only check on the input: a null root throws at
    // once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView topicButton = (TextView) rootView;

    return new ItemTopicButtonBinding((TextView) rootView, topicButton);
  }
}
