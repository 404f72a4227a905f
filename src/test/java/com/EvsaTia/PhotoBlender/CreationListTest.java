/*
 * Exercises MyCreationListPageActivity under Robolectric against real JPEG files written into the
 * public DCIM photos/My Creation folder. The tests fix modification times to check ordering and
 * check whether the grid or the empty view is shown. They also follow the intents started by taps,
 * and replay a denied permission result to check it is not requested again.
 * MyCreationListPageActivity.creations is static, so one test seeds a stale entry to show the list
 * is rebuilt.
 */
package com.EvsaTia.PhotoBlender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.EvsaTia.PhotoBlender.activity.FirstEditPageActivity;
import com.EvsaTia.PhotoBlender.activity.MyCreationListPageActivity;
import com.EvsaTia.PhotoBlender.activity.MyCreationViewPageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class CreationListTest {

    /** A small JPEG of one colour in DCIM/photos/My Creation. */
    static File jpeg(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photos/My Creation");
        // mkdirs does no harm when the folder already exists; its result is ignored.
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG is lossy, so later checks look only for a decoded bitmap, never for exact
            // colours.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static Intent next(MyCreationListPageActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsNewestFirstAndOpensTapped() throws Exception {
        File a = jpeg("a.jpg", 0xFFFF0000), b = jpeg("b.jpg", 0xFF00FF00), c = jpeg("c.jpg", 0xFF0000FF);
        File temp = jpeg("x_temp.jpg", 0xFF000000);
        // Times a few minutes apart make the expected newest-first order b, then c, then a.
        a.setLastModified(1_000_000_000_000L);
        b.setLastModified(1_000_000_300_000L);
        c.setLastModified(1_000_000_200_000L);
        // Although this is the newest file of all, it must be absent from the list and gone from
        // disk after start.
        temp.setLastModified(1_000_000_900_000L);
        MyCreationListPageActivity act = Robolectric.buildActivity(MyCreationListPageActivity.class).setup().get();

        // creations holds full paths in newest-first order.
        assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath()), MyCreationListPageActivity.creations);
        assertFalse(temp.exists());
        GridView grid = act.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.list_empty).getVisibility());

        // Position 1 is c, the second newest, so the tap must open c's path.
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());
        cell.performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(MyCreationViewPageActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the file as the string extra named path.
        assertEquals(c.getPath(), open.getStringExtra("path"));
    }

    @Test
    public void emptyFolderShowsStartAndButtonsWork() {
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photos/My Creation").mkdirs();
        // A stale entry shows the static list is cleared, not appended to, when the activity
        // starts.
        MyCreationListPageActivity.creations.add("stale");
        MyCreationListPageActivity act = Robolectric.buildActivity(MyCreationListPageActivity.class).setup().get();

        assertTrue(MyCreationListPageActivity.creations.isEmpty());
        assertEquals(View.VISIBLE, act.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.gridview).getVisibility());
        String first = FirstEditPageActivity.class.getName();
        assertEquals(first, next(act, R.id.start_btn).getComponent().getClassName());
        // Both the start button and the create row must lead to FirstEditPageActivity.
        assertEquals(first, next(act, R.id.linearCreate).getComponent().getClassName());

        // Sharing goes through a chooser wrapping a plain-text ACTION_SEND, read back from
        // EXTRA_INTENT.
        Intent chooser = next(act, R.id.linearShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message makes a failure print the actual share text.
        assertTrue(text, text.contains("Photo Blender"));
        assertTrue(text, text.contains("play.google.com/store/apps/details?id=com.EvsaTia.PhotoBlender"));
    }

    @Test
    public void deniedPermissionIsNotAskedAgain() {
        MyCreationListPageActivity act = Robolectric.buildActivity(MyCreationListPageActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        // Every requested permission is answered as denied.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The same request object is still the latest, so no new request was made after the
        // denial.
        assertSame(asked, shadowOf(act).getLastRequestedPermission());
    }
}
