/*
 * Walks the start of an edit. The first edit page refuses to go on without a photo, then picks one
 * from the gallery, sends it to the crop page, shows the crop, and hands a screen-wide copy on to
 * the second edit page. The pages pass pictures through the static fields sourceImageUri,
 * croppedBitmap and editedBitmap of FirstEditPageActivity, so the test reads those fields between
 * steps. Results are fed back by hand with receiveResult, since no real gallery runs.
 */
package com.EvsaTia.PhotoBlender;

import static android.app.Activity.RESULT_OK;
import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.EvsaTia.PhotoBlender.activity.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditStartTest {
    @Test
    public void pickCropShowAndNext() throws Exception {
        FirstEditPageActivity f = Robolectric.buildActivity(FirstEditPageActivity.class).setup().get();
        ShadowActivity sf = shadowOf(f);
        f.findViewById(R.id.next).performClick();
        assertEquals("Please choose a photo first", ShadowToast.getTextOfLatestToast());
        // Null proves that the refused tap started no page.
        assertNull(sf.getNextStartedActivity());

        f.findViewById(R.id.gallery).performClick();
        Intent pick = sf.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // 300x200: red | green (x 50..249, the centred square) | blue
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 200; y++) b.setPixel(x, y, x < 50 ? RED : x < 250 ? GREEN : BLUE);
        // The photo is written as a real PNG on disk, so the crop page can decode it from the file
        // URI.
        File file = new File(f.getCacheDir(), "p.png");
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Uri uri = Uri.fromFile(file);
        // Plays the gallery returning the chosen photo; the page must record the URI and start the
        // crop page straight away.
        sf.receiveResult(pick, RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, FirstEditPageActivity.sourceImageUri);
        Intent crop = sf.getNextStartedActivity();
        assertEquals(CropImagePageActivity.class.getName(), crop.getComponent().getClassName());

        // Built with the very intent the first page started, so the crop page sees exactly what it
        // was sent.
        CropImagePageActivity c = Robolectric.buildActivity(CropImagePageActivity.class, crop).setup().get();
        c.findViewById(R.id.saveImage).performClick();
        Bitmap out = FirstEditPageActivity.croppedBitmap;
        // The crop is the largest centred square: side min(300, 200) = 200, offset (300 − 200) / 2
        // = 50, so it covers x 50..249, all green. Green at the four corners shows that no red or
        // blue column got in.
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        for (int[] p : new int[][] {{100, 100}, {0, 0}, {199, 199}, {0, 199}, {199, 0}})
            assertEquals(GREEN, out.getPixel(p[0], p[1]));
        assertEquals(RESULT_OK, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());

        // Null data, so the first page must take the crop from croppedBitmap rather than from the
        // result.
        sf.receiveResult(crop, RESULT_OK, null);
        ImageView shown = f.findViewById(R.id.firstImage);
        // assertSame: the page shows the very bitmap object that the crop page stored.
        assertSame(out, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        f.findViewById(R.id.next).performClick();
        assertEquals(SecondEditPageActivity.class.getName(),
                sf.getNextStartedActivity().getComponent().getClassName());
        // Handed on as a square as wide as the screen, still the crop's pixels; the crop stays.
        int w = f.getResources().getDisplayMetrics().widthPixels;
        Bitmap edited = FirstEditPageActivity.editedBitmap;
        assertEquals(w, edited.getWidth());
        assertEquals(w, edited.getHeight());
        for (int[] p : new int[][] {{w / 2, w / 2}, {0, 0}, {w - 1, w - 1}})
            assertEquals(GREEN, edited.getPixel(p[0], p[1]));
        // The scaled copy is a separate bitmap; the 200 px crop object is left as it was.
        assertSame(out, FirstEditPageActivity.croppedBitmap);
        assertEquals(200, out.getWidth());

        // The crop page's back leaves.
        c = Robolectric.buildActivity(CropImagePageActivity.class, crop).setup().get();
        c.findViewById(R.id.back).performClick();
        assertTrue(c.isFinishing());
    }
}
