/*
 * Lets the user type text, pick a font from the fontstyle asset folder and a colour from a picker
 * dialog, then renders the text into a bitmap sized to fit it. Saving puts that bitmap in
 * SecondEditPageActivity.overlayBitmap, returns RESULT_OK and closes, showing the interstitial ad
 * if one has loaded. applyFont sets the shared typeface, which renderTextBitmap and the colour
 * dialog's title both read. onCreate reads the screen size and finds the views before it applies
 * listeners and scaled layout params to them. A banner, a native ad and an interstitial are also
 * requested.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import adapter.FontListAdapter;

public class AddTextPageActivity extends AppCompatActivity {
    FontListAdapter fontAdapter;
    ArrayList fontNames;
    String[] fontFiles;
    int screenHeight;
    /**
     * Asset path of the last font tapped in the list, made of fontstyle/ followed by a file name;
     * being static, it is shared across instances and outlives this activity.
     */
    public static String selectedFontPath;
    private final String logTag = AddTextPageActivity.class.getSimpleName();
    private int selectedIndex = -1;
    public ImageView fontButton;
    public ImageView colorButton;
    ImageView backButton;
    ImageView saveButton;
    EditText textInput;
    AdView adView;
    /**
     * Null until the load callback in onCreate delivers an ad, and reset to null once that ad is
     * dismissed or fails to show, so each loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;

    /**
     * Null until a font is applied; renderTextBitmap passes it to Paint as is, so without a chosen
     * font the bitmap uses the paint's default typeface.
     */
    Typeface typeface;
    /**
     * Red until the user confirms a colour; it seeds the picker, while the saved bitmap uses the
     * input's current colour, which becomes this value only when the colour dialog's OK is
     * pressed.
     */
    int textColor = Color.RED;
    int screenWidth;
    /**
     * Text size in pixels for the saved bitmap, independent of the EditText's on-screen size and
     * of screen density.
     */
    int textSize = 100;
    Dialog fontDialog;
    ListView fontList;

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Called once from onCreate after findViews; each setOnClickListener call dereferences a view
     * field, which would still be null if the order were swapped.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected with a toast, so renderTextBitmap never gets an empty
                // string from here; text made only of spaces still passes.
                if (!textInput.getText().toString().equals("")) {
                    // The colour is read from the input itself rather than from textColor, so it
                    // matches what the user sees on screen.
                    Bitmap renderedText = renderTextBitmap(textInput.getText().toString(), textSize, textInput.getCurrentTextColor());
                    if (renderedText != null) {
                        SecondEditPageActivity.overlayBitmap = renderedText;
                        // The result code is set before finish so the caller that started this
                        // activity for a result receives RESULT_OK; the bitmap itself travels
                        // through the static field, not the Intent.
                        setResult(RESULT_OK);
                        finish();
                        if (interstitialAd != null) {
                            interstitialAd.show(AddTextPageActivity.this);
                        }
                    }
                } else {
                    Toast.makeText(AddTextPageActivity.this, "Please Enter your Text...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fontButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showFontDialog();
            }
        });


        colorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showColorDialog();
            }
        });
    }

    /**
     * Must run only after interstitialAd has been assigned, since it calls into that instance;
     * onAdLoaded is its only caller.
     */
    private void setAdCallbacks() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d(logTag, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(logTag, "Ad dismissed fullscreen content.");
                // Dropping the reference after dismissal, or after a failed show, keeps the save
                // handler from showing the same ad twice.
                AddTextPageActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(logTag, "Ad failed to show fullscreen content.");
                AddTextPageActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                Log.d(logTag, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(logTag, "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, and hides views whose
     * asset the ad lacks. Missing text, price, store, rating and advertiser assets become
     * INVISIBLE and keep their space, while a missing icon becomes GONE and frees it. The casts
     * assume the ad_unified layout uses TextView, Button, ImageView and RatingBar for those ids.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last so the ad is attached to a view whose assets are already registered and
        // filled.
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAd() {
        // The ad unit id comes from the inter_id string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.inter_id));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                        final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        populateNativeAd(nativeAd, adView);
                        // Clearing the placeholder first means a later ad replaces the previous
                        // one instead of stacking beside it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                        // The activity may already be gone when the ad arrives.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Failures are only logged; the placeholder keeps whatever it held before.
                        Log.e("tessst", adError.toString());
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Scales sizes from a 1080-pixel-wide reference to the real screen width, multiplying before
     * dividing so integer division loses less than one pixel. On a 720-pixel screen the font and
     * colour buttons become 186 by 80 with a 100-pixel left margin on the font button, and the
     * back and save buttons become 60 by 60. Requires screenWidth to be set first.
     */
    private void layoutViews() {
        RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(screenWidth * 90 / 1080, screenWidth * 90 / 1080);
        btnparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(btnparams);
        saveButton.setLayoutParams(btnparams);

        LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(screenWidth * 280 / 1080, screenWidth * 120 / 1080);
        btnparams1.gravity = Gravity.CENTER;
        btnparams1.setMargins(screenWidth * 150 / 1080, 0, 0, 0);

        fontButton.setLayoutParams(btnparams1);
        // A fresh params object, so the colour button does not inherit the font button's left
        // margin.
        btnparams1 = new LinearLayout.LayoutParams(screenWidth * 280 / 1080, screenWidth * 120 / 1080);
        btnparams1.gravity = Gravity.CENTER;

        colorButton.setLayoutParams(btnparams1);

        RelativeLayout layout = findViewById(R.id.setEditText);
        // Full screen width by 452/1080 of the width, with a top margin of 50/1080 of the width.
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(screenWidth * 1080 / 1080, screenWidth * 452 / 1080);
        layout_params.setMargins(0, (screenWidth * 50) / 1080, 0, 0);
        layout.setLayoutParams(layout_params);
    }

    private void findViews() {
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.saveImage);
        fontButton = findViewById(R.id.myFont);
        colorButton = findViewById(R.id.myColor);
        textInput = findViewById(R.id.myText);

    }

    /**
     * Builds a new dialog on each call that lists the files found under the fontstyle asset
     * folder; tapping one applies that font and closes the dialog.
     */
    public void showFontDialog() {

        fontDialog = new Dialog(this);
        fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // requestWindowFeature has to come before setContentView, which Android enforces by
        // throwing otherwise.
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontDialog.setContentView(R.layout.nagyrhaga_font_list);
        fontList = fontDialog.findViewById(R.id.myFontList);
        LinearLayout demoforme = fontDialog.findViewById(R.id.demoforme);
        RelativeLayout.LayoutParams layout_parms = null;

        try {
            fontFiles = getAssets().list("fontstyle");
            fontAdapter = new FontListAdapter(AddTextPageActivity.this, fontFiles);
            fontList.setAdapter(fontAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout_parms = new RelativeLayout.LayoutParams(914 * screenWidth / 1080, 1699 * screenHeight / 1920);
        layout_parms.addRule(RelativeLayout.CENTER_IN_PARENT);
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto fontFiles because the adapter was built from that
                // same array.
                selectedFontPath = "fontstyle/" + fontFiles[position];
                applyFont(selectedFontPath);
            }
        });

        fontAdapter.notifyDataSetChanged();
        fontDialog.show();
    }


    /**
     * Seeds the picker and its saturation/value and opacity bars with textColor, so the dialog
     * opens on the last confirmed colour. Only OK changes textColor; Cancel dismisses the dialog
     * and leaves both it and the input untouched.
     */
    public void showColorDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nagyrhaga_pop_color);
        LinearLayout mainLay = dialog.findViewById(R.id.mainLay);
        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(screenWidth * 850 / 1080, screenWidth * 1090 / 1080);
        mainLay.setLayoutParams(layout_params);
        try {
            TextView txt = dialog.findViewById(R.id.title);
            txt.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }
        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView ok = dialog.findViewById(R.id.ok);

        RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(screenWidth * 280 / 1080, screenWidth * 120 / 1080);
        btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        cancel.setLayoutParams(btnparams);
        ok.setLayoutParams(btnparams);


        final ColorPicker picker = dialog.findViewById(R.id.picker);
        SVBar svBar = dialog.findViewById(R.id.svbar);
        OpacityBar opacityBar = dialog.findViewById(R.id.opacitybar);
        LinearLayout.LayoutParams picker_params = new LinearLayout.LayoutParams(screenWidth * 500 / 1080, screenWidth * 500 / 1080);
        picker_params.gravity = Gravity.CENTER;
        picker.setLayoutParams(picker_params);

        // Linking the bars to the picker makes picker.getColor include their saturation, value and
        // opacity changes.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.setOldCenterColor(textColor);
        picker.setColor(textColor);
        svBar.setColor(textColor);
        opacityBar.setColor(textColor);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting the input's text colour here is what carries the choice into the saved
                // bitmap, since the save handler reads getCurrentTextColor.
                textColor = picker.getColor();
                textInput.setTextColor(textColor);
                textInput.setHintTextColor(textColor);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * fontPath is an asset path. If loading fails, typeface and the input's font stay as
     * they were.
     */
    public void applyFont(String fontPath) {
        // Closes the font dialog first, so this relies on showFontDialog having created it.
        fontDialog.dismiss();
        try {
            typeface = Typeface.createFromAsset(getAssets(), fontPath);
            textInput.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Sizes the bitmap to the measured text. The width is the advance width and the height runs
     * from the top of the ascent to the bottom of the descent, each rounded to the nearest pixel.
     * The text is drawn at x 0 with its baseline at -ascent, so the ascent reaches the top edge.
     * For example, if measureText gave 237.3, ascent -92.8 and descent 24.4, the bitmap would be
     * 237 by 117 pixels with the baseline at 92.8.
     */
    public Bitmap renderTextBitmap(String txt, float txtSize, int color) {

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(txtSize);
        textPaint.setColor(color);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent();
        int width = (int) (textPaint.measureText(txt) + 0.5f); // round
        int height = (int) (baseline + textPaint.descent() + 0.5f);
        // ARGB_8888 keeps a transparent background around the glyphs, since nothing fills the
        // canvas before drawText.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(txt, 0, baseline, textPaint);

        return image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_add_text_page);

        setSelectedIndex(selectedIndex);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These pixel sizes are the basis for every scaled size in layoutViews and in both
        // dialogs.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        findViews();
        bindClickListeners();
        layoutViews();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        loadNativeAd();



        adView = findViewById(R.id.adView);
        // The banner is requested only once this initialization callback runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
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
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked(){

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {

            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads in the background. interstitialAd stays null until onAdLoaded runs, so a save
        // before then finishes without an ad.
        InterstitialAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(logTag, loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Qualified with the activity because the parameter shadows the field;
                        // setAdCallbacks then works on the stored field.
                        AddTextPageActivity.this.interstitialAd = interstitialAd;
                        Log.i(logTag, "onAdLoaded");
                        setAdCallbacks();
                    }
                });
    }
}
