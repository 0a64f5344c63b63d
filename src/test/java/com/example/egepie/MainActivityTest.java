/*
 * Under Robolectric, checks that the app theme picked in the settings screen is applied when
 * MainActivity is built afterwards, and that after launch the decor view's hierarchy-change
 * listener is a HierarchyListener tied to that activity.
 */
package com.example.egepie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.TypedValue;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import views.HierarchyListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appThemeChosenInSettingsIsApplied() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings);
        ListPreference theme = fragment.findPreference("theme");
        // The preference stores the value in shared preferences, so the settings activity must be
        // set up and the value set before MainActivity is built.
        theme.setValue("gold");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        // Resolving with resolveRefs true puts the final colour in data instead of a resource
        // reference.
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF8D6E00, primary.data);
    }

    @Test
    public void launchLeavesTheSplashHelperListeningOnTheDecorView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener is read from a private View field by reflection because View offers no
        // getter for it.
        Object listener = ReflectionHelpers.getField(main.getWindow().getDecorView(), "mOnHierarchyChangeListener");
        assertSame(main, ((HierarchyListener) listener).activity);
    }
}
