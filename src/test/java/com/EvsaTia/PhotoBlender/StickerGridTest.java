/*
 * Checks the sticker picker. It lists four sticker assets; a tap puts the chosen sticker into
 * SecondEditPageActivity.overlayBitmap and finishes with OK; back finishes with CANCELED and no
 * result intent.
 */
package com.EvsaTia.PhotoBlender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.GridView;

import com.EvsaTia.PhotoBlender.activity.GetAllStickerActivity;
import com.EvsaTia.PhotoBlender.activity.SecondEditPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerGridTest {

    @Test
    public void tapReturnsStickerBackReturnsNothing() throws Exception {
        GetAllStickerActivity a = Robolectric.buildActivity(GetAllStickerActivity.class).setup().get();
        // Lets the grid lay out its children, so getChildAt below finds them.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = a.findViewById(R.id.StrickerGrid);
        assertEquals(4, grid.getCount());
        // Cleared first, so a bitmap left by an earlier test cannot pass the checks.
        SecondEditPageActivity.overlayBitmap = null;
        grid.getChildAt(2).performClick();
        Bitmap b = SecondEditPageActivity.overlayBitmap;
        Bitmap want = BitmapFactory.decodeStream(
                a.getAssets().open("All Sticker/" + grid.getAdapter().getItem(2)));
        // The stored sticker must match the 200 px asset decoded unscaled, pixel for pixel.
        assertEquals(200, b.getWidth());
        assertEquals(200, b.getHeight());
        assertTrue(b.sameAs(want));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(GetAllStickerActivity.class).setup().get();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        // Back gives a CANCELED code with no data, which the edit page treats as "add nothing".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }
}
