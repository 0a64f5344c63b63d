/*
 * Binds the activity_register layout. inflate builds the tree, then bind looks up ten required
 * children under the LinearLayout root (an image, a button, six text fields and two spinners) and
 * hands them to the private constructor. Lookups run in the order the fields are declared. The
 * first lookup that finds nothing stops the rest and becomes an exception naming that view's id,
 * so a returned binding has no null fields.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class ActivityRegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * This binding sets no adapter or selection on either spinner; whoever holds it must supply
   * them.
   */
  @NonNull
  public final Spinner spClass;

  @NonNull
  public final Spinner spSchool;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull Button btnRegister, @NonNull EditText etConfirm, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull Spinner spClass, @NonNull Spinner spSchool) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnRegister = btnRegister;
    this.etConfirm = etConfirm;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.spClass = spClass;
    this.spSchool = spSchool;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup so that, when a break leaves this block, it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Lookups follow field declaration order, so if etConfirm and etEmail are both missing, only
      // etConfirm is reported.
      id = R.id.etConfirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.spClass;
      Spinner spClass = ViewBindings.findChildViewById(rootView, id);
      if (spClass == null) {
        break missingId;
      }

      id = R.id.spSchool;
      Spinner spSchool = ViewBindings.findChildViewById(rootView, id);
      if (spSchool == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when all ten children were found.
      return new ActivityRegisterBinding((LinearLayout) rootView, appLogo, btnRegister, etConfirm,
          etEmail, etFirstName, etLastName, etPassword, etUsername, spClass, spSchool);
    }
    // Example: a layout without spSchool passes nine checks and breaks at the last one.
    // getResourceName(R.id.spSchool) then gives a name like com.example.egepie:id/spSchool for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
