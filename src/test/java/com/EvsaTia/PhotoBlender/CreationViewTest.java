/*
 * Drives the saved-picture viewer. open starts it on a picture file passed as the "path" extra,
 * and the tests then check three things: the picture is displayed, every share button sends it
 * through a chooser as a content URI from the app's file provider, and delete asks first, then
 * removes the file and closes the page. Each test calls open before anything else, because open
 * also fills the pic field that the assertions read.
 */
package com.EvsaTia.PhotoBlender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.EvsaTia.PhotoBlender.activity.MyCreationViewPageActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationViewTest {
    /**
     * The picture file that open writes and hands to the page; the delete test checks that it
     * still exists after cancel and is gone after submit.
     */
    File pic;

    /**
     * setup() runs the activity through creation to resume, so the page has already read the
     * "path" extra and loaded the picture when this returns.
     */
    private MyCreationViewPageActivity open() throws Exception {
        // FileProvider's <external-path> root must hold DCIM
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        pic = CreationListTest.jpeg("1.jpg", 0xFFFF0000);
        Intent i = new Intent().putExtra("path", pic.getPath());
        return Robolectric.buildActivity(MyCreationViewPageActivity.class, i).setup().get();
    }

    @Test
    public void showsAndSharesToEachApp() throws Exception {
        MyCreationViewPageActivity act = open();
        ImageView img = act.findViewById(R.id.myCreationImage);
        // The page is expected to show the picture at its decoded width of 40 px.
        assertEquals(40, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());

        // ids and pkgs are parallel: button k must address its send intent to pkgs[k]. A null
        // entry means the plain share buttons leave the package unset, so the chooser may list any
        // app.
        int[] ids = {R.id.share, R.id.share_id, R.id.messenger_id, R.id.instagram_id, R.id.facebook_id, R.id.whatsapp_id, R.id.twitter_id};
        String[] pkgs = {null, null, "com.facebook.orca", "com.instagram.android", "com.facebook.katana", "com.whatsapp", "com.twitter.android"};
        // Read once, so each shared URI can be proved to stream back exactly these bytes.
        byte[] bytes = Files.readAllBytes(pic.toPath());
        for (int k = 0; k < ids.length; k++) {
            act.findViewById(ids[k]).performClick();
            // getNextStartedActivity hands out the oldest start not yet taken, so each pass sees
            // only the chooser that its own click started.
            Intent chooser = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(pkgs[k], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.EvsaTia.PhotoBlender.provider", uri.getAuthority());
            // Opening through the content resolver makes the provider resolve the URI to a file,
            // which fails if the provider's paths do not cover the picture's folder.
            try (InputStream in = act.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }

    @Test
    public void deleteAsksThenDeletesAndLeaves() throws Exception {
        MyCreationViewPageActivity act = open();
        act.findViewById(R.id.delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Cancel must only dismiss the dialog: the file stays and the page stays open.
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(pic.exists());
        assertFalse(act.isFinishing());

        act.findViewById(R.id.delete).performClick();
        // Fetched again, because the second tap shows a new dialog.
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.submit).performClick();
        assertFalse(d.isShowing());
        assertFalse(pic.exists());
        assertEquals("File Deleted Successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }
}
