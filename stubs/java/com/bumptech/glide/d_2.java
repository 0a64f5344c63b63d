// Stands in for the built class d_2 (a base class merged with ViewBindings' child-view lookup).
package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class d_2 {
    /** The child of root with this id, or null; hands on to ViewBindings.findChildViewById. */
    public static <T extends View> T n(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
