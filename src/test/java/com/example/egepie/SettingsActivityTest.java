/*
 * Opens SettingsActivity and checks that its preference list shows exactly two rows, titled for
 * the app theme and the code theme, and that the code-theme list offers the code_themes array. It
 * then picks the fourth app theme in its dialog. That choice must set the activity result to
 * RESULT_OK and store "neon" under the theme key.
 */
package com.example.egepie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsBothThemeListsAndAChosenThemeSetsResultOk() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper lets the fragment's RecyclerView lay out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        RecyclerView list = fragment.getListView();
        assertEquals(2, list.getChildCount());
        assertEquals("Тема приложения", ((TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText().toString());
        assertEquals("Тема кода", ((TextView) list.getChildAt(1).findViewById(android.R.id.title)).getText().toString());
        ListPreference codeTheme = fragment.findPreference("code_theme");
        assertArrayEquals(activity.getResources().getStringArray(R.array.code_themes), codeTheme.getEntries());

        // Clicking the first row opens the app-theme list dialog; the looper must run before it
        // can be fetched as the latest dialog.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Six app themes are offered; index 3, the fourth, is the one stored as "neon".
        assertEquals(6, dialog.getListView().getCount());
        shadowOf(dialog.getListView()).performItemClick(3);
        // The click's effects are posted, so the looper runs again before the result code and the
        // stored value are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("neon", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme", null));
    }
}
