/*
 * The grid's data comes from the "All Sticker" asset folder and is built in onCreate. A tap
 * reaches returnSticker with a grid position. The picked image is handed back through a static
 * field of another activity, not through an Intent, so the caller must read that field after it
 * gets RESULT_OK. After the views are set up, onCreate starts a banner load once the Mobile Ads
 * SDK finishes initializing. It also loads an interstitial, and that ad's callbacks clear the held
 * reference once it is dismissed or fails to show.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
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

import adapter.StickerAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the sticker names found in the "All Sticker" assets folder in a grid. Picking one decodes
 * it into SecondEditPageActivity.overlayBitmap and returns RESULT_OK.
 */
public class GetAllStickerActivity extends AppCompatActivity {
    /**
     * Static, so one list is shared by every instance. onCreate empties it, but the grid is fed
     * from a separate list built in loadStickerList.
     */
    public static ArrayList stickerList = new ArrayList();
    StickerAdapter stickerAdapter;
    ImageView backButton;
    GridView stickerGrid;
    int screenHeight;
    int screenWidth;

    /**
     * Asset names in the order getAssets().list returned them. returnSticker indexes this array by
     * grid position, so it must stay in step with the list given to the adapter.
     */
    String[] stickerNames;
    /**
     * Null until the load callback assigns it. It goes back to null after a load failure, a
     * dismissal or a failed show.
     */
    private InterstitialAd interstitialAd;
    private final String logTag = GetAllStickerActivity.class.getSimpleName();
         AdView adView;


    /**
     * Finishing without setResult gives the caller RESULT_CANCELED, and overlayBitmap is not
     * touched on this path.
     */
    private void initBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * getAssets().list returns bare names relative to the folder, which is why returnSticker adds
     * the folder prefix again. If listing throws, the grid gets no adapter and stickerNames stays
     * null.
     */
    private void loadStickerList(){
        try {
            stickerNames = getAssets().list("All Sticker");
            // Arrays.asList is a fixed-size view over the array, so it is copied into a resizable
            // ArrayList for the adapter.
            ArrayList arrayList = new ArrayList(Arrays.asList(stickerNames));

            stickerAdapter = new StickerAdapter(this, arrayList);
            stickerGrid.setAdapter(stickerAdapter);

        } catch (Exception e) {

        }
    }

    /**
     * This dereferences interstitialAd, so it may run only after onAdLoaded has stored a non-null
     * ad.
     */
    private void setInterstitialCallbacks() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when the ad is clicked.
                Log.d(logTag, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d(logTag, "Ad dismissed fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.e(logTag, "Ad failed to show fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when ad impression is recorded.
                Log.d(logTag, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(logTag, "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * The side is scaled against a 1080-pixel-wide design, with the multiply done first so integer
     * division truncates only once. For example, a 720 px wide screen gives 720*90/1080 = 60 px
     * square. Replacing the layout params requires the button's parent to be a RelativeLayout.
     */
    private void layoutBackButton(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth*90/1080,screenWidth*90/1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
    }

    private void bindViews(){
        backButton = findViewById(R.id.back);
        stickerGrid = findViewById(R.id.StrickerGrid);
    }
    public void returnSticker(int position) {
        try {


            // position is a grid position. It matches stickerNames because the adapter list is
            // built from that same array in the same order. A bad index or unreadable file falls
            // into the catch, so no result is set and the activity stays open.
            InputStream in = getAssets().open("All Sticker" + "/" + stickerNames[position]);
            // decodeStream returns null for data it cannot decode. That null is stored and
            // RESULT_OK is still returned.
            SecondEditPageActivity.overlayBitmap = BitmapFactory.decodeStream(in);
            in.close();

            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_get_all_sticker);
        // Adding FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        bindViews();
        initBackButton();
        layoutBackButton();
        stickerList.clear();
        // Views must be bound before this call, because it sets the adapter on stickerGrid.
        loadStickerList();



        {


            adView = findViewById(R.id.adView);

            // The banner request is made inside the initialization callback so it is sent only
            // after SDK setup completes. adView must already be found at this point.
            MobileAds.initialize(GetAllStickerActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });



            adView.setAdListener(new AdListener() {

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

                @Override
                public void onAdClicked() {

                }


            });



            // This load runs asynchronously and independently of the banner, and its result
            // arrives in one of the two callbacks below.
            InterstitialAd.load(GetAllStickerActivity.this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(logTag, loadAdError.toString());
                    interstitialAd = null;

                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The qualified this is needed because the callback parameter shadows the
                    // field of the same name.
                    GetAllStickerActivity.this.interstitialAd = interstitialAd;
                    Log.i(logTag, "onAdLoaded");
                    setInterstitialCallbacks();

                }
            });

        }
    }
}
