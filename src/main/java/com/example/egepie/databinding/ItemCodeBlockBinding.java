/*
 * Binds the views of the item_code_block layout, a ConstraintLayout holding a code text and a copy
 * control. inflate creates the tree and bind finds both children by id, throwing if either is
 * missing, so a returned binding always holds both.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class ItemCodeBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, so any TextView subclass under this id fits.
   */
  @NonNull
  public final TextView codeCopyBtn;

  @NonNull
  public final TextView codeText;

  private ItemCodeBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codeCopyBtn,
      @NonNull TextView codeText) {
    this.rootView = rootView;
    this.codeCopyBtn = codeCopyBtn;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the layout root is returned rather than the parent; a parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_code_block, parent, false);
    if (attachToParent) {
      // Only on request, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCodeBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // The first child that cannot be found ends the block, with id left on that child's resource
    // id for the message below.
    missingId: {
      id = R.id.codeCopyBtn;
      TextView codeCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeCopyBtn == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemCodeBlockBinding((ConstraintLayout) rootView, codeCopyBtn, codeText);
    }
    // Converts the failing id to its resource name so the exception points at the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
