/*
 * Serves as the app's launch screen: before inflating its layout it switches the activity's
 * resources to the device's primary system language, then sizes the main image and two main
 * buttons from the display size and wires five buttons to the editor, the saved-creations list, a
 * text share sheet, the store listing and the policy screen. An interstitial ad is requested as
 * soon as the screen is created and kept in a field that the load and full-screen callbacks refill
 * or clear; only the start button tries to show it, and it does nothing if no ad is ready.
 */
package com.EvsaTia.PhotoBlender.activity;

import static android.content.ContentValues.TAG;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ConfigurationCompat;

import com.EvsaTia.PhotoBlender.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public class Splash extends AppCompatActivity {
    ImageView startButton,myCreationButton;
    CardView shareButton,rateUsButton,policyButton;
    SharedPreferences prefs;
    ImageView mainImage;
    /**
     * Holds the latest loaded interstitial, or null while none is ready; set and cleared only by
     * the ad callbacks and read by showInterstitialAd.
     */
    InterstitialAd interstitialAd;
    /**
     * Built in onCreate from the package name, so openPlayStore works only after onCreate has run.
     */
    private String playStoreUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the system's primary language to this activity's resources
        Configuration config = Resources.getSystem().getConfiguration();
        // Resources.getSystem() reports the device-wide configuration, so the first locale is the
        // user's top system language rather than anything this app's resources were set to.
        Locale locale = ConfigurationCompat.getLocales(config).get(0);
        String current_language = locale.getLanguage();
        Log.e("tessstl",current_language);
        // A fresh Configuration carrying only the language code is applied before super.onCreate
        // and setContentView, so strings in the inflated layout already resolve against it; a
        // region-qualified locale such as French (Canada) becomes plain French here.
        locale=new Locale(current_language);			config=new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Requested before the buttons are wired, so an ad may already be loaded by the time the
        // user taps start.
        loadInterstitialAd();
        playStoreUrl = "market://details?id=" + this.getPackageName();
        prefs=getSharedPreferences("pref",MODE_PRIVATE);

        mainImage=findViewById(R.id.mainimage);
        startButton=findViewById(R.id.start_btn);
        myCreationButton=findViewById(R.id.mycreation_btn);
        shareButton=findViewById(R.id.share);
        rateUsButton=findViewById(R.id.rateus);
        policyButton=findViewById(R.id.policy);
        ViewGroup.LayoutParams params=mainImage.getLayoutParams();
        // Half the display height in pixels, e.g. 1200 on a 2400-pixel-tall screen.
        params.height=getResources().getDisplayMetrics().heightPixels/2;
        mainImage.setLayoutParams(params);
        // The cast requires the start button's parent to be a ConstraintLayout; its left margin
        // becomes one sixth of the screen width, e.g. 180 px on a 1080 px display, mirrored next
        // as the right margin of the creations button.
        ConstraintLayout.LayoutParams params1=(ConstraintLayout.LayoutParams) startButton.getLayoutParams();
        params1.leftMargin=getResources().getDisplayMetrics().widthPixels/6;

        startButton.setLayoutParams(params1);
        setViewMargins(myCreationButton,0,0,getResources().getDisplayMetrics().widthPixels/6,0);
        // Stores the detected language code under the key "lang" in the private "pref" file.
        prefs.edit().putString("lang",current_language).apply();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Splash.this,FirstEditPageActivity.class);
                startActivity(intent);
                // The editor is started first and the ad is shown afterwards, with this activity
                // as its host; without a loaded ad only the navigation happens.
                showInterstitialAd();
            }
        });
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Splash.this,MyCreationListPageActivity.class);
                startActivity(intent);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share text carries the web store link, which any browser can open, unlike
                // the market scheme used by openPlayStore.
                share.putExtra(Intent.EXTRA_TEXT,"Try this awesome application "+getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share using"));
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Splash.this,Policy.class);
                startActivity(intent);
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the inter_id string resource; the load is asynchronous and
        // only the callbacks below write the field.
        InterstitialAd.load(
                this,
                getString(R.string.inter_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // On failure the field is cleared and no retry is scheduled here, so no ad
                        // is shown until the next load succeeds.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        Log.i(TAG, "onAdLoaded");

                        // An interstitial can be shown only once, so each outcome below begins a
                        // new load to refill the field for the next tap.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing before reloading keeps showInterstitialAd from showing
                                // an ad that was already dismissed while the next one is still
                                // loading.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                                // The field is not cleared here; the next successful load replaces
                                // the shown ad.
                                loadInterstitialAd();
                            }
                        });
                    }
                });
    }

    /**
     * Overwrites all four margins at once and requests a new layout so the change gets measured;
     * if the view's layout params are not MarginLayoutParams the call does nothing.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom){
        if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The market scheme needs an installed store app; when no activity can handle it, the
     * exception is caught and a short toast is shown instead.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse(playStoreUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Couldn't find PlayStore on this device",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows only an already-loaded ad; while a load is pending or after a failure the call does
     * nothing.
     */
    public void showInterstitialAd() {
        Log.d("testets","--");
        if (interstitialAd != null) {
            interstitialAd.show(Splash.this);
        }
    }

}
