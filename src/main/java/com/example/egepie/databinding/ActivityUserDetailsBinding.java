/*
 * Binds the activity_user_details layout. inflate builds the tree, and bind collects an ImageView
 * and four TextViews by id under the LinearLayout root, then passes them to the private
 * constructor. The fields are final and set once, so the binding holds no state beyond these
 * references. Any absent view makes bind throw, naming its id.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class ActivityUserDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the text fields below it, this is non-null because bind returns only after every lookup
   * has succeeded.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSchool;

  private ActivityUserDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvClass, @NonNull TextView tvName, @NonNull TextView tvPoints,
      @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvClass = tvClass;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvSchool = tvSchool;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. The root is added to parent here only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return inside it and lands on the throw below, with id
    // naming the view that failed.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      return new ActivityUserDetailsBinding((LinearLayout) rootView, ivAvatar, tvClass, tvName,
          tvPoints, tvSchool);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string, such as
    // com.example.egepie:id/tvPoints when tvPoints is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
