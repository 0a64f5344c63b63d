/*
 * Routes a click on a home section to HomeFragment's title or content handler, depending on mode.
 * It passes along the fragment and the section's text view, layout, scroll view and extra view,
 * all captured when the listener is built.
 */
package com.example.egepie.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ToggleClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final TextView textView;
    public final LinearLayout layout;
    public final ScrollView scrollView;
    public final View view;
    public final int mode;

    public ToggleClickListener(HomeFragment fragment, TextView textView, LinearLayout layout, ScrollView scrollView, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.textView = textView;
        this.layout = layout;
        this.scrollView = scrollView;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 reaches the title handler, and every other value is treated as a content
        // click. Both handlers receive the same five captured references plus the clicked view.
        switch (mode) {
            case 0:
                HomeFragment.onSectionTitleClick(this.fragment, this.textView, this.layout, this.scrollView, this.view, v);
                break;
            default:
                HomeFragment.onSectionContentClick(this.fragment, this.textView, this.layout, this.scrollView, this.view, v);
        }
    }
}
