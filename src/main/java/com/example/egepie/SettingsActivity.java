/*
 * Shows a preference screen and tells the calling activity when the theme is changed. onCreate
 * inflates the layout and places SettingsFragment in its settings container on first creation
 * only. The fragment loads root_preferences and attaches a ThemeChangeListener to the "theme"
 * list, which calls back through dispatchThemeChange into handleThemeChange.
 */
package com.example.egepie;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On a restore, the fragment manager brings back the saved fragment itself, so adding one
        // here would create a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.settings, new SettingsFragment(), null);
            ft.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.cube);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Static entry point that lets ThemeChangeListener reach the private handleThemeChange.
         */
        public static boolean dispatchThemeChange(SettingsFragment fragment, Preference preference, Object newValue) {
            return fragment.handleThemeChange(preference, newValue);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            
            // Null when root_preferences has no "theme" key, so no listener is attached then.
            ListPreference themePref = findPreference("theme");
            if (themePref != null) {
                themePref.setOnPreferenceChangeListener(new ThemeChangeListener(this));
            }
        }

        private boolean handleThemeChange(Preference preference, Object newValue) {
            Activity activity = requireActivity();
            // Only a result code is set, with no data intent; returning true lets the preference
            // save the new value.
            activity.setResult(Activity.RESULT_OK);
            return true;
        }
    }
}
