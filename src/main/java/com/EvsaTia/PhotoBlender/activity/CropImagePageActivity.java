/*
 * Shows a square cropper for the image whose URI FirstEditPageActivity keeps in a static field. On
 * save, the cropped bitmap is written back to another static field there, RESULT_OK is set and the
 * page finishes. onCreate binds the views and wires the buttons. It also starts a banner ad once
 * MobileAds has initialized, and loads an interstitial asynchronously. The interstitial field
 * holds an ad only between a successful load and its dismissal or show failure, and the back and
 * save handlers show it only while it is non-null. View sizes scale with screen width against a
 * 1080-pixel reference.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImagePageActivity extends AppCompatActivity {

    private final String logTag = CropImagePageActivity.class.getSimpleName();
    /**
     * Raw display pixels read in onCreate; screenWidth drives every size set in applyLayoutSizes.
     */
    int screenWidth, screenHeight;
    CropImageView cropImageView;
    ImageView saveButton;
    ImageView backButton;

    /**
     * Null until the load callback stores an ad, and set back to null after dismissal or show
     * failure, so each loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;
    AdView adView;

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is held, showing it takes the place of back navigation, so the user
                // stays on this page after dismissing it and a second tap goes back.
                if (interstitialAd != null) {
                    interstitialAd.show(CropImagePageActivity.this);
                } else {
                    onBackPressed();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop is handed over through FirstEditPageActivity's static field rather than
                // through the result intent.
                FirstEditPageActivity.croppedBitmap = cropImageView.getCroppedImage();
                setResult(RESULT_OK);
                finish();
                if (interstitialAd != null) {
                    interstitialAd.show(CropImagePageActivity.this);
                }
            }
        });
    }

    private void initViews() {
        saveButton = findViewById(R.id.saveImage);
        backButton = findViewById(R.id.back);
        cropImageView = findViewById(R.id.cropImageView);
        // A fixed 1:1 ratio keeps the crop window square, matching the square view sized in
        // applyLayoutSizes.
        cropImageView.setAspectRatio(1, 1);
    }

    private void setAdCallbacks() {
        // Only onCreate loads an interstitial, so once these callbacks clear the field, no further
        // interstitial appears on this page.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(logTag, "Ad dismissed fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(logTag, "Ad failed to show fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(logTag, "Ad showed fullscreen content.");
            }

            @Override
            public void onAdImpression() {
                Log.d(logTag, "Ad recorded an impression.");
            }

            @Override
            public void onAdClicked() {
                Log.d(logTag, "Ad was clicked.");
            }
        });
    }

    private void applyLayoutSizes() {
        // Multiplying before dividing avoids integer truncation. For example, a 720-pixel-wide
        // screen gives 720*90/1080 = 60 px buttons, and a 1440-pixel screen gives 120 px.
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        backLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(backLayoutParams);

        // The back and save buttons share one params object, so both get the same size and
        // centering rule.
        saveButton.setLayoutParams(backLayoutParams);
        // The side works out to the full screen width, giving a square crop area as wide as the
        // display.
        RelativeLayout.LayoutParams cropImageviewParams = new RelativeLayout.LayoutParams(screenWidth * 1080 / 1080, screenWidth * 1080 / 1080);
        cropImageView.setLayoutParams(cropImageviewParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_crop_image_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        initViews();
        setClickListeners();

        adView = findViewById(R.id.adView);
        // The banner request is built only after SDK initialization completes. The listener set
        // below only overrides callbacks with empty bodies.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so until onAdLoaded runs, taps on back or save behave as if no
        // ad exists.
        InterstitialAd.load(this, getString(R.string.inter_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(logTag, loadAdError.toString());

                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The qualified this is needed because the callback parameter shadows the field.
                CropImagePageActivity.this.interstitialAd = interstitialAd;

                Log.i(logTag, "onAdLoaded");
                // Callbacks can be attached only once an ad object exists, so they are set here
                // rather than in onCreate's main flow.
                setAdCallbacks();

            }
        });



        // This must run after initViews, because it sets params on the bound views.
        applyLayoutSizes();
        cropImageView.setImageUriAsync(FirstEditPageActivity.sourceImageUri);
    }
}
