/*
 * Checks that the settings screen's save button pops it off the navigation back stack, leaving
 * home as the current destination and the settings views detached.
 */
package com.example.egepie.ui.setts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.egepie.MainActivity;
import com.example.egepie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettsFragmentTest {

    @Test
    public void saveButtonPopsTheSettingsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
        nav.navigate(R.id.settingsFragment);
        // Idling lets the navigation commit, so the save button exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.button_save_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        // Null here shows the settings fragment's view was removed from the hierarchy, not merely
        // hidden.
        assertEquals(null, activity.findViewById(R.id.button_save_settings));
    }
}
