/*
 * Checks the home screen's guide on a fully set-up main activity. Every section starts with all
 * children after its header hidden. A tap on the section expands its content and code block, and a
 * tap on the content collapses both again. The code block's copy button still puts exactly its
 * text on the clipboard and shows a toast. Between taps the main looper is advanced by fixed
 * amounts of virtual time, so the expand and collapse animations finish before visibility is
 * checked.
 */
package com.example.egepie.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.egepie.MainActivity;
import com.example.egepie.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void sectionsStartCollapsedToggleOnTapsAndCopyTheirCode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup guide = activity.findViewById(R.id.pythonGuideContainer);
        // The first two children are the guide's own header and hint; every other one is a section.
        assertEquals(11, guide.getChildCount());
        // Starting at 2 skips the header and hint. Inside each section, child 0 stays visible and
        // every child from index 1 on must be GONE.
        for (int i = 2; i < guide.getChildCount(); i++) {
            ViewGroup s = (ViewGroup) guide.getChildAt(i);
            for (int j = 1; j < s.getChildCount(); j++) assertEquals(View.GONE, s.getChildAt(j).getVisibility());
        }

        ViewGroup section = (ViewGroup) guide.getChildAt(2);
        View content = section.findViewById(R.id.sectionContent);
        // Child 2 is taken as the section's code block. Its height must be above zero once shown,
        // which proves the expand animation left it a real size.
        View code = section.getChildAt(2);
        section.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, code.getVisibility());
        assertTrue(code.getLayoutParams().height > 0);

        content.performClick();
        // The collapse is given two seconds of virtual time, where one second was enough for the
        // expand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, code.getVisibility());

        // The copy button is clicked while its block is GONE. performClick does not check
        // visibility, so the copy path still runs.
        code.findViewById(R.id.codeCopyBtn).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("x = 5\ny = 10\nprint(x + y)"));
        assertEquals(((TextView) code.findViewById(R.id.codeText)).getText().toString(), copied);
        assertEquals("Код скопирован!", ShadowToast.getTextOfLatestToast());
    }
}
