/*
 * Binds the fragment_profile layout. inflate builds the tree, and bind looks up three
 * MaterialButtons, an ImageView and two TextViews by id under the ConstraintLayout root.
 * profileContainer is the root itself rather than a looked-up child, so it and getRoot return the
 * same view. Every returned binding has all seven fields set. The first missing child in lookup
 * order makes bind throw with that child's resource name.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCheckUpdate;

  @NonNull
  public final MaterialButton buttonEditProfile;

  @NonNull
  public final MaterialButton buttonLogout;

  @NonNull
  public final ImageView profileAvatar;

  /**
   * This is the same object as rootView; bind sets it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final TextView profileName;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCheckUpdate, @NonNull MaterialButton buttonEditProfile,
      @NonNull MaterialButton buttonLogout, @NonNull ImageView profileAvatar,
      @NonNull ConstraintLayout profileContainer, @NonNull TextView profileEmail,
      @NonNull TextView profileName) {
    this.rootView = rootView;
    this.buttonCheckUpdate = buttonCheckUpdate;
    this.buttonEditProfile = buttonEditProfile;
    this.buttonLogout = buttonLogout;
    this.profileAvatar = profileAvatar;
    this.profileContainer = profileContainer;
    this.profileEmail = profileEmail;
    this.profileName = profileName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below. id always holds the id of the lookup
    // that just returned null.
    missingId: {
      id = R.id.button_check_update;
      MaterialButton buttonCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckUpdate == null) {
        break missingId;
      }

      id = R.id.button_edit_profile;
      MaterialButton buttonEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditProfile == null) {
        break missingId;
      }

      id = R.id.button_logout;
      MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // This cast sits between lookups but changes no id, so it can never be the view reported. It
      // throws ClassCastException on a non-ConstraintLayout root.
      ConstraintLayout profileContainer = (ConstraintLayout) rootView;

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // rootView is in effect passed twice, once as the root and once as profileContainer.
      return new FragmentProfileBinding((ConstraintLayout) rootView, buttonCheckUpdate,
          buttonEditProfile, buttonLogout, profileAvatar, profileContainer, profileEmail,
          profileName);
    }
    // Example: if button_logout is absent, the two earlier button lookups pass, id stays at
    // R.id.button_logout, and the message names it as com.example.egepie:id/button_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
