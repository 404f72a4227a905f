/*
 * Keeps the editing flow's photos in static fields shared with the crop page and the second page.
 * The gallery pick's Uri goes to sourceImageUri. On a crop result the screen shows croppedBitmap,
 * so the crop page must leave its result there. Next turns that bitmap into editedBitmap. onCreate
 * clears croppedBitmap and finds the views before setting listeners and sizes, since both use
 * those views. Results are told apart by request code, and anything other than RESULT_OK is
 * ignored.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;

/**
 * First editing screen: picks a photo from the gallery, has CropImagePageActivity crop it square
 * and shows the result; next hands it, scaled to a square as wide as the screen, to
 * SecondEditPageActivity through editedBitmap.
 */
public class FirstEditPageActivity extends AppCompatActivity {
    /**
     * Static so the crop page can read it without intent extras; each gallery pick overwrites it.
     */
    public static Uri sourceImageUri;
    public static Bitmap croppedBitmap;
    /**
     * Always screenWidth by screenWidth; each tap on next makes a new bitmap.
     */
    public static Bitmap editedBitmap;
    /**
     * Set in onCreate, so SecondEditPageActivity can finish this screen after saving.
     */
    public static Activity currentActivity;
    ImageView backButton, nextButton, galleryButton, firstImage;
    int screenWidth, screenHeight;
    /**
     * The two request codes must differ, since onActivityResult branches on them.
     */
    int galleryRequestCode = 100;
    int cropRequestCode = 200;

    private void bindViews() {
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        galleryButton = findViewById(R.id.gallery);
        firstImage = findViewById(R.id.firstImage);
    }

    private void initClickListeners() {
        backButton.setOnClickListener(v -> onBackPressed());
        galleryButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, galleryRequestCode);
        });
        nextButton.setOnClickListener(v -> {
            // Stays null until a crop result arrives during this visit, because onCreate clears
            // it.
            if (croppedBitmap == null) {
                Toast.makeText(this, "Please choose a photo first", Toast.LENGTH_SHORT).show();
            } else {
                // The second page sizes everything for a photo as wide as the screen.
                editedBitmap = Bitmap.createScaledBitmap(croppedBitmap, screenWidth, screenWidth, true);
                startActivity(new Intent(this, SecondEditPageActivity.class));
            }
        });
    }

    private void applyLayoutParams() {
        // 90 px buttons at a 1080 px design width; one params object serves both.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(buttonParams);
        nextButton.setLayoutParams(buttonParams);
        // The photo area is a square as wide as the screen.
        firstImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 1080 / 1080, screenWidth * 1080 / 1080));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == galleryRequestCode) {
            // The crop page reads the chosen photo from sourceImageUri.
            sourceImageUri = data.getData();
            startActivityForResult(new Intent(this, CropImagePageActivity.class), cropRequestCode);
        } else if (requestCode == cropRequestCode) {
            // Shows whatever croppedBitmap holds at this moment; setting null would leave the view
            // empty.
            firstImage.setImageBitmap(croppedBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_first_edit_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        currentActivity = this;
        // A photo cropped on an earlier visit does not count as chosen.
        croppedBitmap = null;

        bindViews();
        initClickListeners();
        applyLayoutParams();
    }
}
