/*
 * Binds the menu_item_run_button layout: a FrameLayout root holding one icon image. inflate builds
 * the tree and passes the root to bind, which looks the icon up by id and throws if it is absent,
 * so a returned binding always has runButtonIcon set.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class MenuItemRunButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView runButtonIcon;

  private MenuItemRunButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView runButtonIcon) {
    this.rootView = rootView;
    this.runButtonIcon = runButtonIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRunButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRunButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the FrameLayout root itself; a parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.menu_item_run_button, parent, false);
    if (attachToParent) {
      // Done only when requested, and then parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRunButtonBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, id holds its resource id.
    int id;
    // With a single lookup, a break here always means the icon view was not found.
    missingId: {
      id = R.id.runButtonIcon;
      ImageView runButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (runButtonIcon == null) {
        break missingId;
      }

      // The root is cast rather than found by id; a root that is not a FrameLayout throws
      // ClassCastException.
      return new MenuItemRunButtonBinding((FrameLayout) rootView, runButtonIcon);
    }
    // Converts the icon's id to its resource name so the exception names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
