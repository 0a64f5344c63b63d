package com.example.egepie;

/**
 * Keeps a reference to the settings fragment it was created for.
 */
public final class ThemeChangeListener {
    public final SettingsActivity.SettingsFragment fragment;

    public ThemeChangeListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
