package com.EvsaTia.PhotoBlender.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import adapter.StickerAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import o2.j_2;
import o2.k_2;

/**
 * Shows the sticker names found in the "All Sticker" assets folder in a grid. Picking one decodes
 * it into SecondEditPageActivity.overlayBitmap and returns RESULT_OK.
 */
public class GetAllStickerActivity extends AppCompatActivity {
    public static ArrayList stickerList = new ArrayList();
    StickerAdapter stickerAdapter;
    ImageView backButton;
    GridView stickerGrid;
    int screenHeight;
    int screenWidth;

    String[] stickerNames;
    private z2.a_2 interstitialAd;
    private final String logTag = GetAllStickerActivity.class.getSimpleName();
         AdView adView;


    private void initBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadStickerList(){
        try {
            // If listing fails, stickerNames stays null and the grid gets no adapter.
            stickerNames = getAssets().list("All Sticker");
            ArrayList arrayList = new ArrayList(Arrays.asList(stickerNames));

            stickerAdapter = new StickerAdapter(this, arrayList);
            stickerGrid.setAdapter(stickerAdapter);

        } catch (Exception e) {

        }
    }

    private void setInterstitialCallbacks() {
        interstitialAd.c(new j_2() {
            @Override
            public void a() {
                // Called when the ad is clicked.
                Log.d(logTag, "Ad was clicked.");
            }

            @Override
            public void b() {
                // Called when fullscreen content is dismissed.
                Log.d(logTag, "Ad dismissed fullscreen content.");
                // After dismissal the ad is dropped; the field only gets a new value from the load
                // callback in onCreate.
                interstitialAd = null;
            }

            @Override
            public void c(o2.a_2 adError) {
                // Called when fullscreen content failed to show.
                Log.e(logTag, "Ad failed to show fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void d() {
                // Called when ad impression is recorded.
                Log.d(logTag, "Ad recorded an impression.");
            }

            @Override
            public void e() {
                // Called when fullscreen content is shown.
                Log.d(logTag, "Ad showed fullscreen content.");
            }
        });
    }

    private void layoutBackButton(){
        // Scales from a 1080-pixel-wide baseline: 90 px square on a 1080 px screen, 60 px on a 720
        // px one. Multiplying before dividing matters, since 90/1080 alone is 0 in int math.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth*90/1080,screenWidth*90/1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
    }

    private void bindViews(){
        backButton = findViewById(R.id.back);
        stickerGrid = findViewById(R.id.StrickerGrid);
    }
    public void returnSticker(int selectedPose) {
        try {


            // selectedPose is a grid position. It matches stickerNames because the adapter list is
            // built from that same array in the same order. A bad index or unreadable file falls
            // into the catch, so no result is set and the activity stays open.
            InputStream in = getAssets().open("All Sticker" + "/" + stickerNames[selectedPose]);
            SecondEditPageActivity.overlayBitmap = BitmapFactory.decodeStream(in);
            in.close();

            setResult(RESULT_OK);
            finish();
        } catch (Exception e2) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_get_all_sticker);
        getWindow().addFlags(1024);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        bindViews();
        initBackButton();
        layoutBackButton();
        // stickerList is static and shared by every instance. loadStickerList never fills it.
        stickerList.clear();
        loadStickerList();



        {


            adView = findViewById(R.id.adView);

            // The banner request is only made once initialization reports back.
            MobileAds.a(GetAllStickerActivity.this, new u2.c_2() {
                @Override
                public void a(u2.b_2 initializationStatus) {
                    o2.f_2 adRequest = new o2.f_2.a_2().c();
                    adView.b(adRequest);
                }
            });



            adView.setAdListener(new o2.c_2() {

                @Override
                public void d() {

                }

                @Override
                public void e(k_2 loadAdError) {

                }

                @Override
                public void g() {

                }

                @Override
                public void i() {

                }

                @Override
                public void o() {

                }

                @Override
                public void F() {

                }


            });



            z2.a_2.b(GetAllStickerActivity.this, "ca-app-pub-0000000000000000/0000000000", new o2.f_2.a_2().c(), new z2.b_2() {

                @Override
                public void a(k_2 loadAdError) {
                    Log.d(logTag, loadAdError.toString());
                    // A failed load leaves no interstitial for this activity.
                    interstitialAd = null;

                }

                @Override
                public void b(Object obj) {
                    c((z2.a_2) obj);
                }

                public void c(z2.a_2 interstitialAd) {
                    // The parameter shadows the field, so the outer field is named explicitly.
                    GetAllStickerActivity.this.interstitialAd = interstitialAd;
                    Log.i(logTag, "onAdLoaded");
                    // Callbacks are attached right after assignment, while interstitialAd is
                    // non-null.
                    setInterstitialCallbacks();

                }
            });

        }
    }
}
