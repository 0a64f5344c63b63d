package com.example.egepie;

import androidx.preference.Preference;

/**
 * Keeps a reference to the settings fragment it was created for, and hands each theme change to
 * it.
 */
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;

    public ThemeChangeListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return SettingsActivity.SettingsFragment.dispatchThemeChange(fragment, preference, newValue);
    }
}
