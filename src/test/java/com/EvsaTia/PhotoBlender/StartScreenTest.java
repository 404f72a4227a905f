/*
 * Checks the splash screen's buttons. Each one opens its page; share sends the app's store link
 * through a chooser; rate opens a market link, or shows a toast when nothing can handle that link.
 * The second test checks that the policy page shows its text and closes on back, and that the crop
 * banner page stays open when its ad fails.
 */
package com.EvsaTia.PhotoBlender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.EvsaTia.PhotoBlender.activity.*;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Returns null when the click started nothing.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    @Test
    public void buttonsOpenPages() {
        Splash s = Robolectric.buildActivity(Splash.class).setup().get();
        assertOpens(FirstEditPageActivity.class, click(s, R.id.start_btn));
        assertOpens(MyCreationListPageActivity.class, click(s, R.id.mycreation_btn));
        assertOpens(Policy.class, click(s, R.id.policy));

        Intent chooser = click(s, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Photo Blender") && text.contains(
                "http://play.google.com/store/apps/details?id=com.EvsaTia.PhotoBlender"));

        Intent rate = click(s, R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.EvsaTia.PhotoBlender", rate.getDataString());
        // No toast while the market link can still be started.
        assertNull(ShadowToast.getTextOfLatestToast());
        // No store app: the market link cannot resolve.
        shadowOf(s.getApplication()).checkActivities(true);
        assertNull(click(s, R.id.rateus));
        assertEquals("Couldn't find PlayStore on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyShowsTextAndBackLeaves() {
        Policy p = Robolectric.buildActivity(Policy.class).setup().get();
        String t = p.getString(R.string.policy_text);
        assertFalse(t.isEmpty());
        ArrayList<View> found = new ArrayList<>();
        p.getWindow().getDecorView().findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
        // True only if some part of the text's view is on screen.
        assertTrue(found.get(0).getGlobalVisibleRect(new Rect()));
        p.findViewById(R.id.back).performClick();
        assertTrue(p.isFinishing());
        // The banner page goes on though its ad fails to load.
        assertFalse(Robolectric.buildActivity(CropImageActivity.class).setup().get().isFinishing());
    }
}
