/*
 * Shows a fixed policy layout in full screen; its only behaviour is a back button that acts like
 * the system back key.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;

/**
 * Shows the privacy policy text with a back button.
 */
public class Policy extends AppCompatActivity {
    ImageView backButton;
    int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> onBackPressed());
        // Square back button, 90 px at a 1080 px design width (60 px on a 720 px screen), centred
        // in its parent.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(backParams);
    }
}
