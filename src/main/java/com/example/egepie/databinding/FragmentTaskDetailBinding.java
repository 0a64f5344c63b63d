/*
 * Binds the views of the fragment_task_detail layout: two buttons, an answer field and the title
 * and description texts, under a NestedScrollView root. The inflate overloads create the view tree
 * and delegate to bind, which looks up all five children by id and throws if one is missing, so a
 * returned binding always has every field set. Callers use getRoot for the scroll view and the
 * public fields for the children.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * The NestedScrollView at the top of the layout, given back by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDownloadFile;

  @NonNull
  public final Button btnSubmitAnswer;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskTitle;

  private FragmentTaskDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDownloadFile, @NonNull Button btnSubmitAnswer, @NonNull EditText etAnswer,
      @NonNull TextView taskDescription, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.btnDownloadFile = btnDownloadFile;
    this.btnSubmitAnswer = btnSubmitAnswer;
    this.etAnswer = etAnswer;
    this.taskDescription = taskDescription;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout parameters and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the scroll view root itself, which bind expects; the parent, if
    // given, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Lookups run in a fixed order and stop at the first absent view; id is set before each search
    // so the throw below can name it.
    missingId: {
      id = R.id.btnDownloadFile;
      Button btnDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFile == null) {
        break missingId;
      }

      id = R.id.btnSubmitAnswer;
      Button btnSubmitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      // Declared as EditText, so a view under etAnswer of a different class fails here with
      // ClassCastException.
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException.
      return new FragmentTaskDetailBinding((NestedScrollView) rootView, btnDownloadFile,
          btnSubmitAnswer, etAnswer, taskDescription, taskTitle);
    }
    // Only reached after a break, so id names the missing view and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
