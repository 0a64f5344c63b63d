/*
 * Binds the views of the fragment_tasks layout under a ConstraintLayout root: a swipe-to-refresh
 * container, two recycler lists and one text view. The inflate overloads build the tree and call
 * bind, which resolves the four children by id and throws on the first one missing, so every field
 * of a returned binding is non-null. Unlike the rating screen, the SwipeRefreshLayout here is a
 * child found by id, not the root.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root looked up by id, not the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tasksRecycler;

  @NonNull
  public final RecyclerView topicsRecycler;

  @NonNull
  public final TextView tvAllSolved;

  private FragmentTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tasksRecycler,
      @NonNull RecyclerView topicsRecycler, @NonNull TextView tvAllSolved) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tasksRecycler = tasksRecycler;
    this.topicsRecycler = topicsRecycler;
    this.tvAllSolved = tvAllSolved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent; a given parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      // Adds the root only on request; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Each break leaves id on the view whose lookup failed. Example: if swipeRefresh and
    // tasksRecycler are found but topicsRecycler is not, id equals R.id.topicsRecycler when
    // control reaches the throw.
    missingId: {
      id = R.id.swipeRefresh;
      // The search covers views beneath the root; a match of another class throws
      // ClassCastException rather than returning null.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tasksRecycler;
      RecyclerView tasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecycler == null) {
        break missingId;
      }

      id = R.id.topicsRecycler;
      RecyclerView topicsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecycler == null) {
        break missingId;
      }

      id = R.id.tvAllSolved;
      TextView tvAllSolved = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSolved == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentTasksBinding((ConstraintLayout) rootView, swipeRefresh, tasksRecycler,
          topicsRecycler, tvAllSolved);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
