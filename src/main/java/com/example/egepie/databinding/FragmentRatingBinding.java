/*
 * Wraps the views of the fragment_rating layout in one object so callers reach them as typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which checks every
 * required child once and either builds the holder or throws, so a constructed instance never
 * holds a null view. The root is a SwipeRefreshLayout, and the swipeRefreshLayout field is that
 * same root object rather than a separate child. All fields are final, so the holder stays tied to
 * the view tree it was bound from.
 */
package com.example.egepie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.egepie.R;

public final class FragmentRatingBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; swipeRefreshLayout points at this same
   * instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView lottieFire;

  @NonNull
  public final LottieAnimationView lottieWork;

  @NonNull
  public final RecyclerView recyclerTop5;

  @NonNull
  public final RecyclerView recyclerWorkers;

  @NonNull
  public final LinearLayout rootRatingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTop5Header;

  @NonNull
  public final TextView tvWorkersHeader;

  private FragmentRatingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView lottieFire, @NonNull LottieAnimationView lottieWork,
      @NonNull RecyclerView recyclerTop5, @NonNull RecyclerView recyclerWorkers,
      @NonNull LinearLayout rootRatingContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTop5Header, @NonNull TextView tvWorkersHeader) {
    this.rootView = rootView;
    this.lottieFire = lottieFire;
    this.lottieWork = lottieWork;
    this.recyclerTop5 = recyclerTop5;
    this.recyclerWorkers = recyclerWorkers;
    this.rootRatingContainer = rootRatingContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTop5Header = tvTop5Header;
    this.tvWorkersHeader = tvWorkersHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind needs, while a non-null parent still supplies layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Any failed lookup breaks out past the return to the throw below; the block only completes by
    // returning a binding. Example: if lottieFire is found but lottieWork is not, id still equals
    // R.id.lottieWork at the break, so the message names that view.
    missingId: {
      id = R.id.lottieFire;
      // The search runs over views beneath the root; a view found under this id but of another
      // class fails with ClassCastException rather than yielding null.
      LottieAnimationView lottieFire = ViewBindings.findChildViewById(rootView, id);
      if (lottieFire == null) {
        break missingId;
      }

      id = R.id.lottieWork;
      LottieAnimationView lottieWork = ViewBindings.findChildViewById(rootView, id);
      if (lottieWork == null) {
        break missingId;
      }

      id = R.id.recyclerTop5;
      RecyclerView recyclerTop5 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop5 == null) {
        break missingId;
      }

      id = R.id.recyclerWorkers;
      RecyclerView recyclerWorkers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWorkers == null) {
        break missingId;
      }

      id = R.id.rootRatingContainer;
      LinearLayout rootRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootRatingContainer == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvTop5Header;
      TextView tvTop5Header = ViewBindings.findChildViewById(rootView, id);
      if (tvTop5Header == null) {
        break missingId;
      }

      id = R.id.tvWorkersHeader;
      TextView tvWorkersHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkersHeader == null) {
        break missingId;
      }

      return new FragmentRatingBinding((SwipeRefreshLayout) rootView, lottieFire, lottieWork,
          recyclerTop5, recyclerWorkers, rootRatingContainer, swipeRefreshLayout, tvTop5Header,
          tvWorkersHeader);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name, never as a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
