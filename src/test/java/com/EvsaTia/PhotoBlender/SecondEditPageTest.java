/*
 * Exercises the second edit page, where overlays, filters, text and stickers go over the photo and
 * the result is saved. start puts a 200 px test picture into FirstEditPageActivity.editedBitmap
 * before building the page, because the page reads its photo from that static field. setOverlay
 * likewise fills SecondEditPageActivity.overlayBitmap, the picture a new text or sticker overlay
 * draws when its page returns OK. The movable overlays are driven with raw MotionEvents and
 * checked by drawing them into a 320 px bitmap and reading pixels, so every handle position used
 * here follows from that drawn geometry. Saving is checked through the file written under DCIM and
 * the page opened next.
 */
package com.EvsaTia.PhotoBlender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.EvsaTia.PhotoBlender.activity.AddTextPageActivity;
import com.EvsaTia.PhotoBlender.activity.FirstEditPageActivity;
import com.EvsaTia.PhotoBlender.activity.GetAllStickerActivity;
import com.EvsaTia.PhotoBlender.activity.MyCreationViewPageActivity;
import com.EvsaTia.PhotoBlender.activity.SecondEditPageActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondEditPageTest {
    /**
     * The photo's two colours, fully opaque, so saved JPEG pixels can be matched channel by
     * channel with near.
     */
    static final int C = 0xFF3366CC, Y = 0xFFFFCC00;
    /**
     * Kept so the save tests can check whether saving also finishes the first page.
     */
    Activity first;
    SecondEditPageActivity page;

    // Photo 200x200: colour C with a yellow 50x100 strip at the top-left; starts the first and second edit pages.
    private void start() {
        first = Robolectric.buildActivity(FirstEditPageActivity.class).setup().get();
        // Set after the first page is built and before the second, which takes its photo from this
        // field when it is created.
        FirstEditPageActivity.editedBitmap = pic(200, C, Y, 50);
        page = Robolectric.buildActivity(SecondEditPageActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as laying out the list.
        shadowOf(getMainLooper()).idle();
    }

    // Square of colour bg with a w x h/2 rectangle of fg at the top-left.
    private static Bitmap pic(int h, int bg, int fg, int w) {
        // Examples: pic(200, C, Y, 50) gives yellow over x 0..49, y 0..99 on a C ground; pic(100,
        // BLUE, RED, 50) gives a red 50×50 top-left quarter.
        Bitmap b = Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(bg);
        Paint p = new Paint();
        p.setColor(fg);
        new Canvas(b).drawRect(0, 0, w, h / 2, p);
        return b;
    }

    private View v(int id) {
        return page.findViewById(id);
    }

    // Taps list item i once the list is laid out.
    private View tap(int i) {
        shadowOf(getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for items that are not laid out, hence the
        // idle first.
        View item = ((RecyclerView) v(R.id.myFrameList)).findViewHolderForAdapterPosition(i).itemView;
        item.performClick();
        return item;
    }

    private static Bitmap bmp(ImageView iv) {
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    @Test
    public void overlayTab() throws Exception {
        start();
        ImageView second = (ImageView) v(R.id.secondImage);
        // Four overlay items. Item 3 shows the asset "All Over/3.png", compared with sameAs, which
        // checks size and every pixel; item 0 clears the overlay.
        assertEquals(4, ((RecyclerView) v(R.id.myFrameList)).getAdapter().getItemCount());
        tap(3);
        Bitmap asset = BitmapFactory.decodeStream(page.getAssets().open("All Over/3.png"));
        assertTrue(bmp(second).sameAs(asset));
        tap(0);
        assertNull(second.getDrawable());
    }

    @Test
    public void filterTab() {
        start();
        ImageView frame = (ImageView) v(R.id.imgFrame);
        // The filter tab swaps the same list over to 17 filter items.
        v(R.id.filter).performClick();
        assertEquals(17, ((RecyclerView) v(R.id.myFrameList)).getAdapter().getItemCount());
        // The tapped item is itself an ImageView, and its bitmap is that filter's thumbnail.
        Bitmap thumb = bmp((ImageView) tap(2));
        Bitmap shown = bmp(frame);
        // The full photo shows the tapped thumbnail's filter.
        assertNotEquals(C, shown.getPixel(100, 100));
        assertEquals(thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2), shown.getPixel(100, 100));
        tap(0);
        // Item 0 puts back the unfiltered photo: the same object, not a filtered copy.
        assertSame(FirstEditPageActivity.editedBitmap, bmp(frame));
    }

    // Taps a tab that opens a page for a result and feeds the result back.
    private Intent open(int id, int result) {
        v(id).performClick();
        // The for-result record keeps the request code, so receiveResult reaches the page's result
        // handler as a real return would.
        Intent i = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(i, result, null);
        shadowOf(getMainLooper()).idle();
        return i;
    }

    // Overlay 100x100: blue with a red top-left quarter.
    private static void setOverlay() {
        SecondEditPageActivity.overlayBitmap = pic(100, Color.BLUE, Color.RED, 50);
    }

    @Test
    public void textAndStickerResults() {
        start();
        setOverlay();
        FrameLayout frame = (FrameLayout) v(R.id.frame);
        // Only OK results add an overlay: text OK gives 1 child, sticker cancel leaves 1, sticker
        // OK makes 2, and text cancel leaves 2.
        assertEquals(AddTextPageActivity.class.getName(), open(R.id.text, Activity.RESULT_OK).getComponent().getClassName());
        assertEquals(1, frame.getChildCount());
        assertEquals(GetAllStickerActivity.class.getName(), open(R.id.sticker, Activity.RESULT_CANCELED).getComponent().getClassName());
        assertEquals(1, frame.getChildCount());
        open(R.id.sticker, Activity.RESULT_OK);
        open(R.id.text, Activity.RESULT_CANCELED);
        assertEquals(2, frame.getChildCount());
        // The new overlay draws overlayBitmap.
        assertEquals(Color.RED, draw(frame.getChildAt(1)).getPixel(100, 120));
    }

    // Down at (x, y), move to (x2, y2), up.
    private static void drag(View s, float x, float y, float x2, float y2) {
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, x2, y2, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    // Draws s (which also places its handles).
    private static Bitmap draw(View s) {
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        s.draw(new Canvas(b));
        return b;
    }

    @Test
    public void movableOverlay() {
        start();
        setOverlay();
        FrameLayout frame = (FrameLayout) v(R.id.frame);
        open(R.id.sticker, Activity.RESULT_OK);
        View s = frame.getChildAt(0);
        // Drawn 180 px square at 70..250.
        assertEquals(Color.RED, draw(s).getPixel(85, 120));
        // A 30 px drag moves the square to 100..280. (85, 120) is then left of it and transparent,
        // and (265, 120) falls in the blue right half, 190..280.
        drag(s, 160, 160, 190, 160);
        Bitmap b = draw(s);
        assertEquals(0, b.getPixel(85, 120));
        assertEquals(Color.BLUE, b.getPixel(265, 120));
        // Because the square now spans 100..280, its bottom-left flip handle sits at (100, 250). A
        // horizontal mirror puts blue on the left (115) and red on the right (265).
        drag(s, 100, 250, 100, 250); // flip handle, bottom-left
        b = draw(s);
        assertEquals(Color.BLUE, b.getPixel(115, 120));
        assertEquals(Color.RED, b.getPixel(265, 120));
        // Handles follow the mirrored corners: delete is now at the top-left.
        drag(s, 100, 70, 100, 70);
        assertEquals(0, frame.getChildCount());

        open(R.id.sticker, Activity.RESULT_OK);
        s = frame.getChildAt(0);
        draw(s);
        // The resize handle sits at the bottom-right corner (250, 250). Pulling it 40 px outwards
        // grows the square until x 40 lies in the red quarter and the top-right corner reaches
        // (300, 20).
        drag(s, 250, 250, 290, 290); // resize handle, outwards
        b = draw(s);
        assertEquals(Color.RED, b.getPixel(40, 120));
        assertNotEquals(0, b.getPixel(300, 20)); // delete handle at the top-right corner
        // Tapping the page's main layout ends editing, so the handles are neither drawn nor hit.
        v(R.id.main).performClick(); // ends editing: no handles
        assertEquals(0, draw(s).getPixel(300, 20));
        drag(s, 300, 20, 300, 20); // the hidden delete handle does nothing
        assertEquals(1, frame.getChildCount());
    }

    // A two-finger event: first finger at (160, 160), second at (160 + gap, 160).
    private static MotionEvent pinch(int action, float gap) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        p[1].id = 1;
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = c[0].y = c[1].y = 160;
        c[1].x = 160 + gap;
        // Two pointers with ids 0 and 1; the remaining arguments are zero meta and button state,
        // precision 1 and zero device, edge flags, source and flags.
        return MotionEvent.obtain(0, 9, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchScalesByFingerSpacingChange() {
        start();
        setOverlay();
        open(R.id.sticker, Activity.RESULT_OK);
        View s = ((FrameLayout) v(R.id.frame)).getChildAt(0);
        draw(s);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 160, 0));
        // Pointer index 1 goes down, which starts a pinch with a 100 px gap.
        s.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        // Spread once to twice the gap, then hold still: one step of 1.09 about (115, 115).
        for (int i = 0; i < 5; i++)
            s.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        Bitmap b = draw(s);
        // The square 70..250 scaled once by 1.09 about (115, 115) ends at 115 + 135 × 1.09 ≈ 262
        // on the right. So x 255 is still blue and x 275 is empty. A scale equal to the spread
        // ratio 2 would reach 385, and x 275 would be blue.
        assertEquals(Color.BLUE, b.getPixel(255, 160));
        assertEquals(0, b.getPixel(275, 160));
    }

    @Test
    public void selectHandleOfLowerOverlayBringsItToFront() {
        start();
        setOverlay();
        FrameLayout frame = (FrameLayout) v(R.id.frame);
        open(R.id.sticker, Activity.RESULT_OK);
        open(R.id.text, Activity.RESULT_OK);
        View lower = frame.getChildAt(0);
        // A drag with no movement acts as a tap and selects the lower overlay.
        drag(lower, 160, 160, 160, 160); // selects it
        // Drawing places its handles, so the next touch can hit the top-left one.
        draw(lower);
        drag(lower, 70, 70, 70, 70); // its top-left handle
        // Brought to the front means it is now the last child, index 1.
        assertSame(lower, frame.getChildAt(1));
    }

    /**
     * Compares the three low bytes (blue, green, red) within 10 each and ignores alpha, since JPEG
     * saving shifts colours slightly.
     */
    private static void near(int want, int got) {
        for (int sh = 0; sh < 24; sh += 8)
            assertEquals(want >> sh & 255, got >> sh & 255, 10);
    }

    @Test
    public void save() {
        start();
        setOverlay();
        open(R.id.sticker, Activity.RESULT_OK); // in edit, its top-left handle is at (70, 70)
        long t = System.currentTimeMillis();
        v(R.id.saveImage).performClick();
        // Advances the looper clock 2.1 s, so work that saving posts with a delay runs before the
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The file lands in DCIM/photos/My Creation and is named by its save time in milliseconds,
        // hence t ≤ n ≤ now.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photos/My Creation").listFiles();
        assertEquals(1, files.length);
        long n = Long.parseLong(files[0].getName().replace(".jpg", ""));
        assertTrue(t <= n && n <= System.currentTimeMillis());
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved picture has the size of the R.id.save view, so that view is what gets
        // captured.
        assertEquals(v(R.id.save).getWidth(), saved.getWidth());
        assertEquals(v(R.id.save).getHeight(), saved.getHeight());
        near(Y, saved.getPixel(25, 25));
        // (25, 25) is in the yellow strip and (100, 100) in the sticker's red quarter. (60, 60)
        // lies next to the (70, 70) handle but outside the sticker, so plain C proves no handle
        // was drawn into the save.
        near(C, saved.getPixel(60, 60)); // no handle
        near(Color.RED, saved.getPixel(100, 100));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyCreationViewPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(files[0].getPath(), next.getStringExtra("path"));
        assertTrue(page.isFinishing());
        // A successful save closes both edit pages.
        assertTrue(first.isFinishing());
    }

    @Test
    public void saveFailureStaysOnPage() throws Exception {
        start();
        File photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photos");
        photos.getParentFile().mkdirs();
        // A plain file named photos blocks creating photos/My Creation, so the save must fail.
        photos.createNewFile(); // a file where the folder should be
        v(R.id.saveImage).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        assertFalse(first.isFinishing());
        // On failure the page must dismiss its progress dialog, stay open and say so.
        assertFalse(page.progressDialog.isShowing());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
    }
}
