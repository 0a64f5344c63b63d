/*
 * Forwards each animation frame to HomeFragment.onExpandUpdate along with the anchor, content view
 * and scroll view fixed at construction, so one static handler serves every expanding section.
 */
package com.example.egepie.ui.home;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View anchor;
    public final View content;
    public final ScrollView scrollView;

    /**
     * The third argument is stored as content.
     */
    public ScrollAnimationListener(View anchor, ScrollView scrollView, View view) {
        this.anchor = anchor;
        this.content = view;
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        HomeFragment.onExpandUpdate(this.anchor, this.content, this.scrollView, animation);
    }
}
