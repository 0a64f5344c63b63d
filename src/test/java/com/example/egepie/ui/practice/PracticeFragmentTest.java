/*
 * Drives the practice tab of the main activity: opening it, typing code into its editor, pressing
 * run and reading the output view. The tests cover the highlighted sample and the theme loaded
 * from the "code_theme" preference. They check that a run prints a compile banner followed by the
 * program's output or its error line. They also cover erasing through the toolbar menu with a
 * confirmation, the editor and output coming back after the activity is destroyed and reopened,
 * and removal of the downloaded APK on pause. Each open() builds a new activity and stores its
 * controller in host, so lifecycle calls apply to the most recent one.
 */
package com.example.egepie.ui.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.preference.PreferenceManager;

import com.example.egepie.MainActivity;
import com.example.egepie.R;

import io.github.rosemoe.sora.lang.styling.Span;
import io.github.rosemoe.sora.lang.styling.Styles;
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {
    /**
     * Controller of the activity built by the latest open(); tests use it to pause, stop or
     * destroy that activity.
     */
    private ActivityController<MainActivity> host;

    /** Opens the main screen and its practice tab. */
    private PracticeFragment open() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(R.id.navigation_dashboard).performClick();
        // Idling after the bottom-nav click lets the navigation transaction commit before the
        // fragment is looked up.
        ShadowLooper.idleMainLooper();
        // The practice fragment is the primary navigation fragment of the nav host's child
        // manager, not a direct child of the activity's manager.
        return (PracticeFragment) host.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first search of the view tree for the first ActionMenuView, returning its menu, or
     * null if there is none. It lets a test reach the toolbar's erase action without knowing where
     * the toolbar sits.
     */
    private static Menu menu(View view) {
        if (view instanceof ActionMenuView) return ((ActionMenuView) view).getMenu();
        // The instanceof test in the loop condition ends the descent at leaf views, which have no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Menu found = menu(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types code, taps the run button (its animation, then the run) and lets the typed output finish. */
    private static String run(PracticeFragment fragment, String code) {
        fragment.editor.setText(code);
        // The icon is found from the window's decor view, and the click is sent to its parent
        // view.
        View icon = fragment.requireActivity().getWindow().getDecorView().findViewById(R.id.runButtonIcon);
        ((View) icon.getParent()).performClick();
        // The returned text is whatever the output view holds after ten virtual seconds, so
        // anything still being typed by then would be missing.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        return fragment.outputView.getText().toString();
    }

    @Test
    public void opensWithTheHighlightedSampleInTheDefaultTheme() throws Exception {
        PracticeFragment fragment = open();
        assertTrue(fragment.editor.getText().toString().startsWith("def R(n):\n    n_bin = bin(n)[2:]"));
        Styles styles = null;
        // Highlighting arrives asynchronously, so this polls up to 200 times, 50 ms apart (about
        // 10 s of real time). Each round idles the main looper so posted results are applied. If
        // styles never arrive it stays null and the next statement throws.
        for (int i = 0; i < 200 && (styles = fragment.editor.getStyles()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // "def", " ", "R", "(n):" get their own spans; the keyword and the name differ in colour.
        List<Integer> colors = styles.getSpans().read().getSpansOnLine(0).stream()
                .map(Span::getForegroundColorId).collect(Collectors.toList());
        assertTrue(colors.toString(), colors.size() >= 3);
        assertNotEquals(colors.get(0), colors.get(2));
        // With no stored preference, the registry's current theme is "abyss" and the editor
        // background takes that theme's fixed colour.
        assertEquals("abyss", ThemeRegistry.getInstance().getCurrentThemeModel().getName());
        assertEquals(0xFF000C18, fragment.editor.getColorScheme().getColor(EditorColorScheme.WHOLE_BACKGROUND));
    }

    @Test
    public void theCodeThemeChosenInSettingsIsLoaded() {
        // The preference is committed before the activity is built, so the fragment already sees
        // it when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("code_theme", "solarized_light").commit();
        PracticeFragment fragment = open();
        assertEquals("solarized_light", ThemeRegistry.getInstance().getCurrentThemeModel().getName());
        assertEquals(0xFFFDF6E3, fragment.editor.getColorScheme().getColor(EditorColorScheme.WHOLE_BACKGROUND));
    }

    @Test
    public void runTypesTheBannerThenTheProgramsOutput() {
        // Expected text: two banner lines, then the program's stdout; every line ends in a
        // newline, and 6*7 prints 42.
        assertEquals("Compiling...\nBuild successful!\n42\n", run(open(), "print(6*7)"));
    }

    @Test
    public void aProgramThatRaisesShowsTheError() {
        // Output printed before the exception is kept, and the error follows as its type and
        // message on one line with no traceback.
        assertEquals("Compiling...\nBuild successful!\nstart\nZeroDivisionError: division by zero\n",
                run(open(), "print('start')\nprint(1 / 0)"));
    }

    @Test
    public void eraseEmptiesTheEditorAndCodeAndOutputOutlastAPause() {
        PracticeFragment fragment = open();
        String output = run(fragment, "print('kept')");
        assertTrue(output, output.endsWith("kept\n"));
        // performIdentifierAction fires the erase item as if the user chose it. That opens a
        // confirmation dialog, and only its positive button does the erasing.
        menu(fragment.requireActivity().getWindow().getDecorView()).performIdentifierAction(R.id.action_erase_code, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", fragment.editor.getText().toString());

        // The activity is fully destroyed and a new one is opened. This checks that the emptied
        // editor and the last output come back in a fresh fragment, not from the old instance.
        host.pause().stop().destroy();
        PracticeFragment back = open();
        assertEquals("", back.editor.getText().toString());
        // The output view is found by id in the new fragment's view. It must still hold the text
        // captured before erasing, so erasing clears only the editor.
        assertEquals(output, ((TextView) back.requireView().findViewById(R.id.outputView)).getText().toString());
    }

    @Test
    public void aPauseRemovesTheDownloadedApk() throws Exception {
        PracticeFragment fragment = open();
        // The file is created in the app's external downloads directory under the name the updater
        // uses.
        File apk = new File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "egepie.apk");
        assertTrue(apk.createNewFile());
        // A pause alone is enough: right afterwards the file is gone and the updater's toast is
        // the latest one.
        host.pause();
        assertFalse(apk.exists());
        assertEquals("Updater: Старый APK удалён", ShadowToast.getTextOfLatestToast());
    }
}
