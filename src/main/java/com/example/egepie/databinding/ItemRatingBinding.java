/*
 * Binds the views of the item_rating layout: an avatar image and text views for class, name and
 * points under a LinearLayout root. inflate builds the tree and calls bind, which resolves the
 * four children by id in a fixed order and throws at the first missing one, so each field of a
 * returned binding is non-null. getRoot gives the LinearLayout for use as the whole item view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class ItemRatingBinding implements ViewBinding {
  /**
   * The item's outermost LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  private ItemRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvClass, @NonNull TextView tvName, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvClass = tvClass;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the parent, if any, only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      // Attaches only when asked, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Lookups go avatar, class, name, points; id is updated before each one. Example: if only
    // tvName is absent, the first two succeed and the break leaves id on R.id.tvName.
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

      // The root is cast directly; a root of another type throws ClassCastException.
      return new ItemRatingBinding((LinearLayout) rootView, ivAvatar, tvClass, tvName, tvPoints);
    }
    // Maps the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
