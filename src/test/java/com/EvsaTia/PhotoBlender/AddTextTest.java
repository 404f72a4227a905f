/*
 * Drives AddTextPageActivity under Robolectric. Text is typed, save is clicked, and the rendered
 * bitmap is read from SecondEditPageActivity.overlayBitmap. The font and colour dialogs are opened
 * through their buttons, and the main looper is idled so they exist before being inspected.
 * Counting pixels of an exact colour shows which colour the text was drawn in.
 */
package com.EvsaTia.PhotoBlender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.EvsaTia.PhotoBlender.activity.AddTextPageActivity;
import com.EvsaTia.PhotoBlender.activity.SecondEditPageActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {
    private AddTextPageActivity a;

    private Bitmap save(String text) {
        ((EditText) a.findViewById(R.id.myText)).setText(text);
        // Cleared first, so a save that produces nothing returns null instead of an earlier
        // bitmap.
        SecondEditPageActivity.overlayBitmap = null;
        a.findViewById(R.id.saveImage).performClick();
        return SecondEditPageActivity.overlayBitmap;
    }

    private Dialog open(int button) {
        a.findViewById(button).performClick();
        // Runs queued main-thread work so the dialog exists before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    // opaque pixels of exactly colour c
    private static int count(Bitmap b, int c) {
        // Full ARGB values are compared, so anti-aliased edge pixels do not count; hence the
        // checks for more than 100 rather than exact totals.
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == c) n++;
        return n;
    }

    @Test
    public void emptyToastsThenTextWithFontSaves() {
        a = Robolectric.buildActivity(AddTextPageActivity.class).setup().get();
        // Empty text must neither save, finish the activity, nor set a result.
        assertNull(save(""));
        assertEquals("Please Enter your Text...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        Bitmap one = save("A");
        Bitmap plain = save("Ab");
        // Two glyphs must render wider than one, showing the bitmap is sized to the text.
        assertTrue(plain.getWidth() > one.getWidth());

        a = Robolectric.buildActivity(AddTextPageActivity.class).setup().get();
        Dialog fonts = open(R.id.myFont);
        ListView list = fonts.findViewById(R.id.myFontList);
        // Expects exactly three fonts in the list, so the test depends on the bundled font assets.
        assertEquals(3, list.getCount());
        list.getChildAt(2).performClick(); // DejaVuSerif
        assertFalse(fonts.isShowing());
        Bitmap serif = save("Ab");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // With no colour picked, the text is expected in pure red.
        assertTrue(count(serif, Color.RED) > 100);
        // The same text in another font must give different pixels.
        assertFalse(serif.sameAs(plain));
    }

    @Test
    public void fontListItemClickAppliesFont() {
        a = Robolectric.buildActivity(AddTextPageActivity.class).setup().get();
        EditText text = a.findViewById(R.id.myText);
        Typeface before = text.getTypeface();
        Dialog fonts = open(R.id.myFont);
        ListView list = fonts.findViewById(R.id.myFontList);
        // performItemClick goes through the list's item-click path, unlike performClick on the row
        // in the first test.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(fonts.isShowing());
        assertNotEquals(before, text.getTypeface());
    }

    @Test
    public void colourDialogOkAppliesCancelKeeps() {
        a = Robolectric.buildActivity(AddTextPageActivity.class).setup().get();
        EditText text = a.findViewById(R.id.myText);
        Dialog d = open(R.id.myColor);
        ((ColorPicker) d.findViewById(R.id.picker)).setColor(Color.BLUE);
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(Color.BLUE, text.getCurrentTextColor());

        d = open(R.id.myColor);
        ((ColorPicker) d.findViewById(R.id.picker)).setColor(Color.GREEN);
        // Cancel must leave the blue set by the earlier OK unchanged.
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        Bitmap b = save("Ab");
        assertTrue(count(b, Color.BLUE) > 100);
        // Neither the default red nor the cancelled green may appear.
        assertEquals(0, count(b, Color.RED) + count(b, Color.GREEN));
    }
}
