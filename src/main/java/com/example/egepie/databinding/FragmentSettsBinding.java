/*
 * Holds typed references to the views of the fragment_setts layout: a save button, avatar image
 * and label, and the notification and theme rows with their switches, texts and dividers. inflate
 * builds the tree and passes its root to bind, which resolves eleven children by id in a fixed
 * order and reuses the ConstraintLayout root itself as settingsContainer. If any child is absent,
 * bind throws before an instance exists, so every public field of a returned binding is non-null.
 * getRoot hands back the same ConstraintLayout that settingsContainer references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettsBinding implements ViewBinding {
  /**
   * The layout's outermost ConstraintLayout; settingsContainer is set to this same object in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSaveSettings;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View dividerAvatar;

  /**
   * Also a plain View, with the same acceptance of any view class as dividerAvatar.
   */
  @NonNull
  public final View dividerTheme;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout layoutTheme;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final SwitchMaterial switchTheme;

  @NonNull
  public final TextView textChangeAvatar;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final TextView textTheme;

  private FragmentSettsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSaveSettings, @NonNull View dividerAvatar,
      @NonNull View dividerTheme, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutNotifications, @NonNull LinearLayout layoutTheme,
      @NonNull ConstraintLayout settingsContainer, @NonNull SwitchMaterial switchNotifications,
      @NonNull SwitchMaterial switchTheme, @NonNull TextView textChangeAvatar,
      @NonNull TextView textNotifications, @NonNull TextView textTheme) {
    this.rootView = rootView;
    this.buttonSaveSettings = buttonSaveSettings;
    this.dividerAvatar = dividerAvatar;
    this.dividerTheme = dividerTheme;
    this.imageAvatar = imageAvatar;
    this.layoutNotifications = layoutNotifications;
    this.layoutTheme = layoutTheme;
    this.settingsContainer = settingsContainer;
    this.switchNotifications = switchNotifications;
    this.switchTheme = switchTheme;
    this.textChangeAvatar = textChangeAvatar;
    this.textNotifications = textNotifications;
    this.textTheme = textTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is inflated without container layout parameters
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root itself; a given parent only lends
    // layout parameters at this point.
    View root = inflater.inflate(R.layout.fragment_setts, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, which requires parent to be non-null; with null the
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Each lookup sets id before searching, so whichever lookup breaks out leaves id naming
    // exactly that view. Example: with the divider_avatar view removed from the layout, the first
    // check passes, the second breaks, and the exception names divider_avatar.
    missingId: {
      id = R.id.button_save_settings;
      // Searches beneath the root; a match of the wrong class raises ClassCastException instead of
      // returning null.
      MaterialButton buttonSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSettings == null) {
        break missingId;
      }

      id = R.id.divider_avatar;
      View dividerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dividerAvatar == null) {
        break missingId;
      }

      id = R.id.divider_theme;
      View dividerTheme = ViewBindings.findChildViewById(rootView, id);
      if (dividerTheme == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_theme;
      LinearLayout layoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout settingsContainer = (ConstraintLayout) rootView;

      id = R.id.switch_notifications;
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.switch_theme;
      SwitchMaterial switchTheme = ViewBindings.findChildViewById(rootView, id);
      if (switchTheme == null) {
        break missingId;
      }

      id = R.id.text_change_avatar;
      TextView textChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textChangeAvatar == null) {
        break missingId;
      }

      id = R.id.text_notifications;
      TextView textNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.text_theme;
      TextView textTheme = ViewBindings.findChildViewById(rootView, id);
      if (textTheme == null) {
        break missingId;
      }

      return new FragmentSettsBinding((ConstraintLayout) rootView, buttonSaveSettings,
          dividerAvatar, dividerTheme, imageAvatar, layoutNotifications, layoutTheme,
          settingsContainer, switchNotifications, switchTheme, textChangeAvatar, textNotifications,
          textTheme);
    }
    // Reached only through a break, so id holds the first missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with the readable resource name points straight at the layout entry that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
