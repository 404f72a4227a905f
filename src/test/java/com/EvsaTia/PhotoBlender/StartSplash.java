/*
 * Renders the launcher's first screen to a PNG. After setup and an idle of the main looper, the
 * decor view is drawn at its laid-out size into a bitmap of the same size, which is written to
 * disk.
 */
package com.EvsaTia.PhotoBlender;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.EvsaTia.PhotoBlender.activity.Splash;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric as the host: runs the launcher activity, Splash, and saves
 * a picture of its screen to target/splash.png (README: mvn test -Dtest=StartSplash).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSplash {

    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Lets posted layout and other work finish, so the picture shows the settled screen.
        shadowOf(getMainLooper()).idle();
        View screen = splash.getWindow().getDecorView();
        // The decor view has a size only after layout. At xhdpi, twice mdpi, the 360×640 dp screen
        // is 720×1280 px.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path, so it resolves against the working directory; a missing target folder
        // makes the stream throw.
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Splash is running; its screen is in target/splash.png");
    }
}
