/*
 * Binds the fragment_practice layout. inflate builds the tree, and bind looks up three required
 * children under the ConstraintLayout root: a CodeEditor from the sora editor library, a
 * ScrollView and a TextView. It then passes them to the private constructor. If any is missing,
 * bind throws, naming the first absent id.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class FragmentPracticeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editor widget is held as its library type, so a view with this id that is not a CodeEditor
   * fails the implicit cast in bind.
   */
  @NonNull
  public final CodeEditor codeEditor;

  @NonNull
  public final ScrollView outputScroll;

  @NonNull
  public final TextView outputView;

  private FragmentPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeEditor codeEditor, @NonNull ScrollView outputScroll,
      @NonNull TextView outputView) {
    this.rootView = rootView;
    this.codeEditor = codeEditor;
    this.outputScroll = outputScroll;
    this.outputView = outputView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters here. The separate addView below is the
    // sole place the root is attached.
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run codeEditor, then outputScroll, then outputView. id is overwritten before each,
      // so the throw below reports the one that failed.
      id = R.id.codeEditor;
      CodeEditor codeEditor = ViewBindings.findChildViewById(rootView, id);
      if (codeEditor == null) {
        break missingId;
      }

      id = R.id.outputScroll;
      ScrollView outputScroll = ViewBindings.findChildViewById(rootView, id);
      if (outputScroll == null) {
        break missingId;
      }

      id = R.id.outputView;
      TextView outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      return new FragmentPracticeBinding((ConstraintLayout) rootView, codeEditor, outputScroll,
          outputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
