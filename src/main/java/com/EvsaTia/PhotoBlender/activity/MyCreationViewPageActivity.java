/*
 * Shows one saved image whose file path comes from the launching intent's "path" extra. It lets
 * the user share that file as a content URI, either through an open chooser or one aimed at a
 * single app package, or delete it after a confirmation dialog. onCreate sets the layout and reads
 * the screen width, binds views, wires listeners and sizes views on a 1080-pixel-wide design
 * scale, then starts a banner load and one interstitial load, and reads the intent last. The
 * interstitialAd field is shared by the load callback, the full-screen callback and the delete
 * button, which shows the ad instead of the dialog while the field is set.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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

import java.io.File;
import java.util.Objects;

public class MyCreationViewPageActivity extends AppCompatActivity {

    /**
     * Tag for the Log calls made by the interstitial callbacks.
     */
    private final String logTag = MyCreationViewPageActivity.class.getSimpleName();
    /**
     * Assigned by bindViews; each must exist in the activity layout or the listener and layout
     * setup after it throws a NullPointerException.
     */
    ImageView creationImage, backButton, shareButton, deleteButton,messengerButton,instagramButton,facebookButton,whatsappButton,genericShareButton,twitterButton;
    /**
     * Assigned at the end of onCreate. The handlers all read "path" from it, which works because
     * clicks can only arrive after onCreate returns.
     */
    Intent intent;
    /**
     * screenWidth is the basis for every size in this class, computed as screenWidth * units /
     * 1080.
     */
    int screenWidth, screenHeight;
    /**
     * Non-null from a successful load until the ad is dismissed or fails to show. Nothing reloads
     * it, so each activity instance shows at most one interstitial.
     */
    private InterstitialAd interstitialAd;
    ProgressBar progressBar;
    AdView adView;

    /**
     * Each share handler builds a fresh ACTION_SEND intent from the current "path" extra. new File
     * throws a NullPointerException if that extra is absent.
     */
    private void initClickListeners() {
        backButton.setOnClickListener(v -> onBackPressed());

        shareButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            // FileProvider needs the authority packageName + ".provider" to be declared, and the
            // file must lie under one of its configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        deleteButton.setOnClickListener(v -> {
            // While an interstitialAd instance is held, this tap shows it and the delete
            // dialog is not opened here. Only after the field goes back to null (failed load,
            // dismissal or failure to show) does a tap reach showDeleteDialog.
            if(interstitialAd!=null){
                interstitialAd.show(MyCreationViewPageActivity.this);
            }else {
                showDeleteDialog();
            }
        });

        messengerButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            // setPackage limits the chooser's targets to that one app; the rest of the intent
            // matches the plain share button.
            share.setPackage("com.facebook.orca"); //Facebook Messenger ID
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        instagramButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        facebookButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.facebook.katana");
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        whatsappButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        genericShareButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

        twitterButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.twitter.android");
            share.setType("image/*");
            File photoFile = new File(intent.getStringExtra("path"));
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider", photoFile));
            startActivity(Intent.createChooser(share, "Share Image"));
        });

    }


    /**
     * Dereferences interstitialAd, so it must only be called after the field is assigned, as
     * onAdLoaded does.
     */
    private void setFullScreenAdCallback() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(logTag, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(logTag, "Ad dismissed fullscreen content.");
                // With the field cleared, the next delete tap opens showDeleteDialog.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(logTag, "Ad failed to show fullscreen content.");
                // Same as on dismissal: with the field null, the delete button falls through to the
                // dialog.
                interstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(logTag, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(logTag, "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Values are in 1080-wide design units scaled to the real width with integer division. For
     * example, 90 on a 720 px screen gives 720 * 90 / 1080 = 60 px.
     */
    private void applyLayoutParams() {
        // back button params
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(backParams);
        // share, delete button params
        RelativeLayout.LayoutParams shareDeleteParams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        shareDeleteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // One LayoutParams instance is shared by deleteButton and shareButton, so a later change
        // to it affects both.
        deleteButton.setLayoutParams(shareDeleteParams);
        shareButton.setLayoutParams(shareDeleteParams);

        // creation image params
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(screenWidth * 1080 / 1080, screenWidth * 1080 / 1080);
        imageParams.setMargins(0, screenWidth * 30 / 1080, 0, 0);
        creationImage.setLayoutParams(imageParams);
    }

    /**
     * Must run after setContentView and before initClickListeners and applyLayoutParams, which use
     * these fields.
     */
    private void bindViews() {
        creationImage = findViewById(R.id.myCreationImage);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        progressBar = findViewById(R.id.progress);
        messengerButton = findViewById(R.id.messenger_id);
        instagramButton = findViewById(R.id.instagram_id);
        facebookButton = findViewById(R.id.facebook_id);
        whatsappButton = findViewById(R.id.whatsapp_id);
        genericShareButton = findViewById(R.id.share_id);
        twitterButton = findViewById(R.id.twitter_id);
    }

    public void showDeleteDialog() {
        Dialog dialog;
        dialog = new Dialog(this);
        // A fully transparent window, so only the dialog layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nagyrhaga_delete_dailog);
        ImageView submit = dialog.findViewById(R.id.submit);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        // Both buttons get one shared size of 280 x 120 units. At 720 px wide this gives 186 x 80
        // px, since 201600 / 1080 truncates to 186.
        RelativeLayout.LayoutParams buttonLayparam = new RelativeLayout.LayoutParams
                (screenWidth * 280 / 1080, screenWidth * 120 / 1080);
        buttonLayparam.addRule(RelativeLayout.CENTER_IN_PARENT);
        submit.setLayoutParams(buttonLayparam);
        cancel.setLayoutParams(buttonLayparam);

        LinearLayout mainLay = dialog.findViewById(R.id.mainLay);
        // Sets the dialog body to 900 x 588 units, keeping the same aspect ratio on any width.
        mainLay.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 900 / 1080, screenWidth * 588 / 1080));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("tessst", intent.getStringExtra("path"));
                dialog.dismiss();
                // The dialog is dismissed before the file work. On a successful delete the path is
                // scanned, a toast appears and the progress bar is hidden.
                final File fdelete = new File(intent.getStringExtra("path"));
                progressBar.setVisibility(View.VISIBLE);
                Log.e("tessst", fdelete.exists() ? "found" : "not found");
                if (fdelete.delete()) {
                    // Notify the Media Scanner that a file has been removed
                    MediaScannerConnection.scanFile(MyCreationViewPageActivity.this, new String[]{fdelete.getAbsolutePath()}, new String[]{"image/*"}, null);
                    Toast.makeText(MyCreationViewPageActivity.this, "File Deleted Successfully...", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
                // Runs whether or not delete succeeded, so confirming always leaves this screen.
                onBackPressed();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_my_creation_view_page);

        // Hides the status bar for this activity's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before applyLayoutParams runs. If it ran after, every computed size would be 0.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        bindViews();
        initClickListeners();
        applyLayoutParams();

        adView = findViewById(R.id.adView);
        // The banner request is built and loaded only inside the initialization callback, once the
        // SDK reports it is ready.
        MobileAds.initialize(this,  new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                AdRequest adRequest = new AdRequest.Builder().build();

                // Start loading the ad in the background.
                adView.loadAd(adRequest);

            }

        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial load starts at once and reports its result asynchronously to one of the
        // two callbacks below.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(logTag, loadAdError.toString());
                        // Leaving the field null makes the delete button open the dialog directly.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        // The field is assigned first because setFullScreenAdCallback reads it.
                        interstitialAd = loadedAd;
                        Log.i(logTag, "onAdLoaded");
                        setFullScreenAdCallback();
                    }
                });

        intent = getIntent();
        // The same "path" string used as a file path elsewhere is parsed as a Uri here to show the
        // image.
        creationImage.setImageURI(Uri.parse(intent.getStringExtra("path")));
    }


}
