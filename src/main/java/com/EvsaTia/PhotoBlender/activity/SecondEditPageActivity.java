/*
 * Second editing screen for the picture prepared in FirstEditPageActivity, read through its static
 * editedBitmap. The user can preview overlay images from the "All Over" asset folder, preview one
 * of sixteen PhotoFilter effects, and add stickers or text from other activities. Each sticker or
 * text result becomes a StickerView built from the static overlayBitmap. Saving captures
 * saveLayout as a JPEG, opens MyCreationViewPageActivity on the file, and finishes both editing
 * activities through their static currentActivity fields. Banner and interstitial ads load
 * alongside, and the interstitial is shown only if it has loaded by the time a save completes.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.uvstudio.him.photofilterlibrary.PhotoFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import adapter.FilterListAdapter;
import adapter.OverlayListAdapter;

public class SecondEditPageActivity extends AppCompatActivity {

    /**
     * Log tag used by the interstitial ad callbacks.
     */
    private final String tag = SecondEditPageActivity.class.getSimpleName();
    public ProgressDialog progressDialog;
    /**
     * Static, so it outlives this instance; it holds the bitmap from saveLayout's drawing cache
     * taken at the last save.
     */
    public static Bitmap savedBitmap;
    /**
     * Set to this instance in onCreate and finished by the save handler after the saved file is
     * opened.
     */
    public static Activity currentActivity;
    /**
     * Not assigned in this class; addOverlayView reads it whenever a sticker or text activity
     * returns RESULT_OK, so its value at that moment decides what the new sticker shows.
     */
    public static Bitmap overlayBitmap;
    /**
     * Display size in pixels, read in onCreate; view sizes are scaled from a 1080-pixel design
     * width, e.g. 200 * 720 / 1080 = 133 on a 720-pixel screen.
     */
    int screenWidth, screenHeight;
    ImageView frameImage, saveButton, backButton, overlayButton, filterButton, textButton, stickerButton, popTextButton, secondImage;
    RelativeLayout oneLayout, twoLayout, saveLayout, mainLayout;
    FrameLayout frameLayout;
    PhotoFilter filterEffects;
    OverlayListAdapter overlayAdapter;
    RecyclerView.LayoutManager layoutManager;
    FilterListAdapter filterAdapter;
    /**
     * "1" to "4" mark the overlay, filter, text and sticker buttons; highlightTab turns the
     * matching icon to its pressed image.
     */
    String selectedTab;
    /**
     * showPanel maps "0" (overlay list) and "1" (filter list) to oneLayout and "2" to twoLayout.
     */
    String selectedMode = "0";
    AdView adView;
    /**
     * The sticker currently in edit state; null until the first sticker is added.
     */
    StickerView selectedSticker;

    /**
     * File names in the "All Over" asset folder, indexed by the list position passed to
     * loadStickerPreview.
     */
    String[] assetNames;
    private RecyclerView frameList;

    /**
     * Both request codes lead to the same handling in onActivityResult; they only tell the two
     * launches apart.
     */
    int stickerRequestCode = 120;
    int textRequestCode = 140;

    /**
     * Stickers in the order they were added or selected; onStickerSelected moves the touched one
     * to the end.
     */
    ArrayList overlayViews = new ArrayList();
    /**
     * Seventeen filter thumbnails: index 0 is unfiltered and 1 to 16 use filters one to sixteen,
     * the same numbering applyFilterPreview uses.
     */
    ArrayList filterBitmaps = new ArrayList();
    /**
     * Full-size source for filter previews, so each preview filters the unedited picture instead
     * of stacking onto the last preview.
     */
    Bitmap originalBitmap;

    Bitmap selectedAssetBitmap;

    /**
     * Null until a load succeeds, and reset to null after it is dismissed or fails to show, so a
     * loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds a sticker from overlayBitmap, wires its delete and selection callbacks, adds it
     * full-size to frameLayout and to the end of overlayViews, then makes it the selected sticker.
     */
    private void addOverlayView() {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(overlayBitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDelete() {
                // Removes it from both the list and the layout so the two stay in step.
                overlayViews.remove(stickerView);
                frameLayout.removeView(stickerView);
            }

            @Override
            public void onStickerChanged(StickerView stickerView) {
                // Moves the edit state from the previous sticker to the touched one;
                // selectedSticker has already been set by setSelectedOverlay when the first
                // sticker was added.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onStickerSelected(StickerView stickerView) {
                // Moves the touched sticker to the end of the list, e.g. [A, B, C] with A touched
                // becomes [B, C, A]; a sticker that is already last is left in place. Only the
                // list order changes here; the view order in frameLayout is not touched.
                int index = overlayViews.indexOf(stickerView);
                if (index != (overlayViews.size() - 1))
                    overlayViews.add(overlayViews.remove(index));
            }
        });

        frameLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlayViews.add(stickerView);
        setSelectedOverlay(stickerView);
    }

    /**
     * Installs every button handler; it must run after findViews, because it dereferences the view
     * fields.
     */
    private void setClickListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The dialog cannot be cancelled, and the capture and write run 2000 ms later on
                // the main thread through a Handler.
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        // Done before the capture, so the saved image shows the sticker outside
                        // its edit state.
                        if (selectedSticker != null)
                            selectedSticker.setInEdit(false);
                        // Disabling the drawing cache discards any cache left by an earlier save,
                        // so buildDrawingCache renders the layout as it is now.
                        saveLayout.setDrawingCacheEnabled(false);
                        saveLayout.setDrawingCacheEnabled(true);
                        saveLayout.buildDrawingCache();

                        savedBitmap = saveLayout.getDrawingCache();

                        Calendar.getInstance().getTime();
                        // The file name is the current time in milliseconds, e.g. 12345.jpg, so
                        // repeated saves get distinct names.
                        String imageName = System.currentTimeMillis() + ".jpg";
                        String dirPath;
                        // From API 30 the folder is DCIM/photos/My Creation/ under public storage;
                        // earlier versions use photos/My Creation/ at the external storage root.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + "photos" + "/My Creation/";
                        } else {
                            dirPath = Environment.getExternalStorageDirectory() + "/" + "photos" + "/My Creation/";
                        }
                        String path = dirPath + imageName;
                        Log.e("tessst", dirPath);
                        File dir = new File(dirPath);
                        // mkdirs also creates missing parent folders; its result is not checked,
                        // so a failure only shows up when the stream is opened below.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The stream is closed by try-with-resources; quality 100 is the highest
                        // JPEG setting.
                        try (FileOutputStream fOut = new FileOutputStream(path)) {
                            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing was written: the user stays on this page and may try again.
                            progressDialog.dismiss();
                            Toast.makeText(SecondEditPageActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Reached only after a successful write: it opens the viewer on the new
                        // file and finishes both editing screens, then asks the media scanner to
                        // index the file so gallery apps can list it.
                        Intent intent = new Intent(SecondEditPageActivity.this, MyCreationViewPageActivity.class);
                        intent.putExtra("path", path);
                        startActivity(intent);
                        progressDialog.dismiss();
                        FirstEditPageActivity.currentActivity.finish();
                        currentActivity.finish();
                        MediaScannerConnection.scanFile(SecondEditPageActivity.this, new String[]{path}, new String[]{"image/*"}, null);

                        // Shown only if the load callback has already stored an ad; otherwise the
                        // save finishes without one.
                        if (interstitialAd != null) {
                            interstitialAd.show(SecondEditPageActivity.this);
                        }
                    }
                }, 2000);


            }
        });
        // A tap on the background takes the current sticker out of edit state.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null)
                    selectedSticker.setInEdit(false);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Rebuilds the overlay thumbnail list, shows oneLayout and highlights the first tab.
        overlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadStickerList();
                selectedMode = "0";
                showPanel(selectedMode);
                selectedTab = "1";
                highlightTab(selectedTab);
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnails are rebuilt from editedBitmap on every tap.
                loadFilterList(FirstEditPageActivity.editedBitmap);
                selectedMode = "1";
                showPanel(selectedMode);
                selectedTab = "2";
                highlightTab(selectedTab);
            }
        });
        // The tab is highlighted when the activity is launched, before any result returns; only
        // RESULT_OK adds a sticker.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondEditPageActivity.this, AddTextPageActivity.class);
                startActivityForResult(intent, textRequestCode);
                selectedTab = "3";
                highlightTab(selectedTab);
            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondEditPageActivity.this, GetAllStickerActivity.class);
                startActivityForResult(intent, stickerRequestCode);
                selectedTab = "4";
                highlightTab(selectedTab);
            }
        });

        popTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    //    Admob
    private void loadInterstitialAd() {

        // Called only from onAdLoaded, so interstitialAd is non-null here; this only installs
        // callbacks. Clearing the field on dismiss or show failure keeps the save handler from
        // showing the same ad again.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(tag, "Ad dismissed fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(tag, "Ad failed to show fullscreen content.");
                interstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                Log.d(tag, "Ad recorded an impression.");
            }

            @Override
            public void onAdClicked() {
                Log.d(tag, "Ad was clicked.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(tag, "Ad showed fullscreen content.");
            }
        });

    }

    /**
     * Posted to mainLayout so it runs after the current layout pass, when frameImage holds its
     * bitmap. saveLayout is sized to that bitmap's pixel width and height, with a top margin of
     * screenWidth * 30 / 1080, e.g. 30 px at 1080 and 20 px at 720.
     */
    private void updateSaveLayoutMargins() {
        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                try {

                    Bitmap bitmap = ((BitmapDrawable) frameImage.getDrawable()).getBitmap();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                    params.setMargins(0, (screenWidth * 30) / 1080, 0, 0);
                    saveLayout.setLayoutParams(params);

                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }


    /**
     * Only one sticker is in edit state at a time: the old one is cleared before the new one is
     * set.
     */
    private void setSelectedOverlay(StickerView stickerView) {
        if (selectedSticker != null)
            selectedSticker.setInEdit(false);
        selectedSticker = stickerView;
        selectedSticker.setInEdit(true);
    }

    /**
     * All sizes scale with screenWidth. On a 720-pixel screen: back and save buttons 60 x 60, both
     * panels 720 x 146, bottom bar 720 x 120, tab buttons 120 x 120.
     */
    private void resizeViews() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWidth * 90) / 1080, (screenWidth * 90) / 1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
        saveButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams paramsItems = new RelativeLayout.LayoutParams((screenWidth * 1080) / 1080, (screenWidth * 220) / 1080);
        paramsItems.addRule(RelativeLayout.CENTER_IN_PARENT);
        twoLayout.setLayoutParams(paramsItems);
        oneLayout.setLayoutParams(paramsItems);

        LinearLayout myone = findViewById(R.id.myone);
        RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams((screenWidth * 1080) / 1080, (screenWidth * 180) / 1080);
        paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        myone.setLayoutParams(paramsBottom);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((screenWidth * 180) / 1080, (screenWidth * 180) / 1080);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        overlayButton.setLayoutParams(layoutParams1);
        filterButton.setLayoutParams(layoutParams1);
        textButton.setLayoutParams(layoutParams1);
        stickerButton.setLayoutParams(layoutParams1);

    }

    private void findViews() {
        frameImage = findViewById(R.id.imgFrame);
        saveButton = findViewById(R.id.saveImage);
        backButton = findViewById(R.id.back);
        frameList = findViewById(R.id.myFrameList);
        saveLayout = findViewById(R.id.save);
        mainLayout = findViewById(R.id.main);
        overlayButton = findViewById(R.id.overlay);
        filterButton = findViewById(R.id.filter);
        oneLayout = findViewById(R.id.one);
        twoLayout = findViewById(R.id.two);
        textButton = findViewById(R.id.text);
        stickerButton = findViewById(R.id.sticker);
        popTextButton = findViewById(R.id.popText);
        secondImage = findViewById(R.id.secondImage);
        frameLayout = findViewById(R.id.frame);
    }

    /**
     * Resets all four tab icons to unpressed, then presses the one matching tabStatus; any other
     * value leaves all four unpressed.
     */
    public void highlightTab(String tabStatus) {
        overlayButton.setImageResource(R.drawable.overlay_unpress);
        filterButton.setImageResource(R.drawable.filter_unpress);
        textButton.setImageResource(R.drawable.text_unpress);
        stickerButton.setImageResource(R.drawable.sticker_unpress);
        if (tabStatus.equals("1")) {
            overlayButton.setImageResource(R.drawable.overlay_press);
        } else if (tabStatus.equals("2")) {
            filterButton.setImageResource(R.drawable.filter_press);
        } else if (tabStatus.equals("3")) {
            textButton.setImageResource(R.drawable.text_press);
        } else if (tabStatus.equals("4")) {
            stickerButton.setImageResource(R.drawable.sticker_press);
        }
    }

    /**
     * Thumbnails are squares with side screenWidth * 200 / 1080 (200 px at 1080), so the picture's
     * aspect ratio is not kept. A new adapter and layout manager replace the previous ones on each
     * call.
     */
    public void loadFilterList(Bitmap bitmap) {
        Bitmap scaledFrame = Bitmap.createScaledBitmap(bitmap, (screenWidth * 200) / 1080, (screenWidth * 200) / 1080, true);
        filterBitmaps.clear();
        filterBitmaps.add(scaledFrame);
        filterBitmaps.add(filterEffects.one(this, scaledFrame));
        filterBitmaps.add(filterEffects.two(this, scaledFrame));
        filterBitmaps.add(filterEffects.three(this, scaledFrame));
        filterBitmaps.add(filterEffects.four(this, scaledFrame));
        filterBitmaps.add(filterEffects.five(this, scaledFrame));
        filterBitmaps.add(filterEffects.six(this, scaledFrame));
        filterBitmaps.add(filterEffects.seven(this, scaledFrame));
        filterBitmaps.add(filterEffects.eight(this, scaledFrame));
        filterBitmaps.add(filterEffects.nine(this, scaledFrame));
        filterBitmaps.add(filterEffects.ten(this, scaledFrame));
        filterBitmaps.add(filterEffects.eleven(this, scaledFrame));
        filterBitmaps.add(filterEffects.twelve(this, scaledFrame));
        filterBitmaps.add(filterEffects.thirteen(this, scaledFrame));
        filterBitmaps.add(filterEffects.fourteen(this, scaledFrame));
        filterBitmaps.add(filterEffects.fifteen(this, scaledFrame));
        filterBitmaps.add(filterEffects.sixteen(this, scaledFrame));

        filterAdapter = new FilterListAdapter(this, filterBitmaps);
        frameList.setAdapter(filterAdapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager);
    }

    /**
     * Passes the asset names and a square thumbnail of editedBitmap to the adapter. Any exception,
     * such as a missing folder or a null bitmap, is swallowed and the list keeps its previous
     * adapter.
     */
    public void loadStickerList() {
        try {
            assetNames = getAssets().list("All Over");
            Bitmap originalFrame = FirstEditPageActivity.editedBitmap;


            Bitmap frameSize = Bitmap.createScaledBitmap(originalFrame, (screenWidth * 200) / 1080, (screenWidth * 200) / 1080, true);
            overlayAdapter = new OverlayListAdapter(this, assetNames, frameSize);
            frameList.setAdapter(overlayAdapter);
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            frameList.setLayoutManager(layoutManager);
        } catch (Exception e) {
        }
    }

    /**
     * Hides both panels first, so at most one is visible; other values leave both hidden.
     */
    public void showPanel(String panelNo) {
        oneLayout.setVisibility(View.GONE);
        twoLayout.setVisibility(View.GONE);
        if (panelNo.equals("0") || panelNo.equals("1")) {
            oneLayout.setVisibility(View.VISIBLE);
        } else if (panelNo.equals("2")) {
            twoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 restores editedBitmap; positions 1 to 16 run the matching filter on the full-size
     * originalBitmap on each call. Any other position leaves the image unchanged.
     */
    public void applyFilterPreview(int position) {
        switch (position) {
            case 0:
                frameImage.setImageBitmap(FirstEditPageActivity.editedBitmap);
                break;
            case 1:
                frameImage.setImageBitmap(filterEffects.one(this, originalBitmap));
                break;
            case 2:
                frameImage.setImageBitmap(filterEffects.two(this, originalBitmap));
                break;
            case 3:
                frameImage.setImageBitmap(filterEffects.three(this, originalBitmap));
                break;
            case 4:
                frameImage.setImageBitmap(filterEffects.four(this, originalBitmap));
                break;
            case 5:
                frameImage.setImageBitmap(filterEffects.five(this, originalBitmap));
                break;
            case 6:
                frameImage.setImageBitmap(filterEffects.six(this, originalBitmap));
                break;
            case 7:
                frameImage.setImageBitmap(filterEffects.seven(this, originalBitmap));
                break;
            case 8:
                frameImage.setImageBitmap(filterEffects.eight(this, originalBitmap));
                break;
            case 9:
                frameImage.setImageBitmap(filterEffects.nine(this, originalBitmap));
                break;
            case 10:
                frameImage.setImageBitmap(filterEffects.ten(this, originalBitmap));
                break;
            case 11:
                frameImage.setImageBitmap(filterEffects.eleven(this, originalBitmap));
                break;
            case 12:
                frameImage.setImageBitmap(filterEffects.twelve(this, originalBitmap));
                break;
            case 13:
                frameImage.setImageBitmap(filterEffects.thirteen(this, originalBitmap));
                break;
            case 14:
                frameImage.setImageBitmap(filterEffects.fourteen(this, originalBitmap));
                break;
            case 15:
                frameImage.setImageBitmap(filterEffects.fifteen(this, originalBitmap));
                break;
            case 16:
                frameImage.setImageBitmap(filterEffects.sixteen(this, originalBitmap));
                break;

        }

    }

    /**
     * Position 0 clears the overlay image and any other position decodes that asset into
     * secondImage, so the asset at index 0 is never opened here. saveLayout is resized in both
     * cases.
     */
    public void loadStickerPreview(int position) {
        if (position == 0) {
            updateSaveLayoutMargins();
            secondImage.setImageDrawable(null);
        } else {
            try {
                updateSaveLayoutMargins();

                // If the asset cannot be opened or decoded, the exception is swallowed and the
                // previous overlay stays on screen.
                InputStream istr = getAssets().open("All Over/" + assetNames[position]);
                selectedAssetBitmap = BitmapFactory.decodeStream(istr);
                istr.close();
                secondImage.setImageBitmap(selectedAssetBitmap);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Either request code with RESULT_OK adds a sticker from overlayBitmap; cancelled results do
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == stickerRequestCode && resultCode == Activity.RESULT_OK) || (requestCode == textRequestCode && resultCode == Activity.RESULT_OK)) {
            addOverlayView();
            updateSaveLayoutMargins();
        }
    }

    /**
     * findViews has to run before setClickListeners and resizeViews because both use the view
     * fields. updateSaveLayoutMargins is posted here, and its runnable runs after onCreate
     * returns, when frameImage already holds editedBitmap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_second_edit_page);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Width is read once; views are not resized on later configuration changes within this
        // instance.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Not cancellable, so the user cannot leave the dialog during the 2000 ms delay before
        // saving.
        progressDialog = new ProgressDialog(SecondEditPageActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving...");

        findViews();
        setClickListeners();
        resizeViews();
        updateSaveLayoutMargins();

        originalBitmap = FirstEditPageActivity.editedBitmap;
        filterEffects = new PhotoFilter();
        currentActivity = this;

        frameImage.setImageBitmap(FirstEditPageActivity.editedBitmap);
        loadStickerList();
        showPanel(selectedMode);
        selectedTab = "1";
        highlightTab(selectedTab);


        // banner admob
        adView = findViewById(R.id.adView);
        // The banner request is built only after the Mobile Ads SDK reports that initialization is
        // complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }
        });

        // Every callback is empty, so banner load failures pass silently.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdOpened() {

            }

        });

//        Normal Ad(Interstitial)

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously: on success the ad is stored and its callbacks installed, and on
        // failure the field stays null, so the save handler shows no ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(tag, loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                        Log.i(tag, "onAdLoaded");
                        loadInterstitialAd();
                    }
                });

    }
}
