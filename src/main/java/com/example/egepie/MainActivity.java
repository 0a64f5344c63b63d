/*
 * Sets up the main screen: it applies the theme picked in preferences, gives the editor's TextMate
 * registries access to the app's assets, inflates the layout, and links the app bar and bottom
 * navigation to the nav host's controller. The order matters: theme first, then super.onCreate,
 * then content, then the navigation wiring that needs the inflated views.
 */
package com.example.egepie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.example.egepie.databinding.ActivityMainBinding;

import app.ui.ThemeHierarchyHelper;

import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry;
import io.github.rosemoe.sora.langs.textmate.registry.provider.AssetsFileResolver;

/**
 * Main screen: bottom navigation over the mobile_navigation graph, in the app theme chosen in
 * settings.
 */
public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before any view is made.
        setTheme(selectedTheme());
        // Runs after setTheme and before super.onCreate, while no view exists yet.
        new ThemeHierarchyHelper(this).install();
        super.onCreate(savedInstanceState);

        // Lets sora's TextMate registries read the grammars and themes from the app's assets.
        FileProviderRegistry.getInstance().addFileProvider(
                new AssetsFileResolver(getApplicationContext().getAssets()));

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The five tabs are top-level destinations, so the app bar shows no Up arrow on them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_tasks, R.id.navigation_dashboard,
                R.id.navigation_rating, R.id.navigation_profile)
                .build();
        // The nav host fragment lives in the layout just set, so this lookup only succeeds after
        // setContentView.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        NavController navController = navHostFragment.getNavController();
        // Keeps the app bar title in step with the current destination.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Tapping a bottom tab navigates to the destination with the same id, and the selected tab
        // follows navigation.
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    // The "theme" setting (array themes) names one of the Theme.EgePie styles.
    private int selectedTheme() {
        // An unset preference reads as "default", which, like any unknown value, falls to the base
        // Theme_EgePie; "neon" gives Theme_EgePie_Neon.
        String theme = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("theme", "default");
        switch (theme) {
            case "gold": return R.style.Theme_EgePie_Gold;
            case "lightpink": return R.style.Theme_EgePie_LightPink;
            case "neon": return R.style.Theme_EgePie_Neon;
            case "pink": return R.style.Theme_EgePie_Pink;
            case "white": return R.style.Theme_EgePie_White;
            default: return R.style.Theme_EgePie;
        }
    }
}
