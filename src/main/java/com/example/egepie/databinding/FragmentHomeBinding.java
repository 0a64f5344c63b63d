/*
 * Binds the fragment_home layout. inflate builds the tree, and bind looks up a LinearLayout and
 * two TextViews by id under the ScrollView root. homeScroll is the root itself, not a looked-up
 * child, so getRoot and homeScroll return the same view. A missing child makes bind throw, naming
 * the first absent id in lookup order.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.egepie.R;

public final class FragmentHomeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView homeScroll;

  @NonNull
  public final LinearLayout pythonGuideContainer;

  @NonNull
  public final TextView sectionContent;

  @NonNull
  public final TextView sectionTitle;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ScrollView homeScroll,
      @NonNull LinearLayout pythonGuideContainer, @NonNull TextView sectionContent,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.homeScroll = homeScroll;
    this.pythonGuideContainer = pythonGuideContainer;
    this.sectionContent = sectionContent;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // homeScroll is taken by casting rootView, so it never fails the missing-view check. A
      // non-ScrollView root throws ClassCastException here instead.
      ScrollView homeScroll = (ScrollView) rootView;

      id = R.id.pythonGuideContainer;
      // pythonGuideContainer is found first, then sectionContent and sectionTitle. That order
      // decides which id the exception names when several are missing.
      LinearLayout pythonGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (pythonGuideContainer == null) {
        break missingId;
      }

      id = R.id.sectionContent;
      TextView sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ScrollView) rootView, homeScroll, pythonGuideContainer,
          sectionContent, sectionTitle);
    }
    // Example: with sectionTitle absent, the first two lookups succeed, id is left at
    // R.id.sectionTitle, and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
