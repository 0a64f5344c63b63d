/*
 * Binds the dialog_avatar_picker layout, whose ScrollView root must contain a GridLayout with id
 * avatar_grid. bind finds that grid and wraps both views, or throws naming avatar_grid when it is
 * absent.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class DialogAvatarPickerBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout avatarGrid;

  /**
   * Holds the ScrollView root and the grid found beneath it. The grid is a separate object, since
   * the lookup does not match the root.
   */
  private DialogAvatarPickerBinding(@NonNull ScrollView rootView, @NonNull GridLayout avatarGrid) {
    this.rootView = rootView;
    this.avatarGrid = avatarGrid;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called from the single-argument inflate, parent is null, so the result is a detached
    // tree.
    View root = inflater.inflate(R.layout.dialog_avatar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_grid;
      GridLayout avatarGrid = ViewBindings.findChildViewById(rootView, id);
      if (avatarGrid == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is of another type.
      return new DialogAvatarPickerBinding((ScrollView) rootView, avatarGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
