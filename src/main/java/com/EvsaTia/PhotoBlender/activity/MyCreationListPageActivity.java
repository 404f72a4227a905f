/*
 * Saved images are listed from a "photos/My Creation" folder, newest first, in a grid, and the
 * screen switches between that grid and an empty-state view. The folder sits under DCIM on Android
 * 11 and later, and under the external storage root before that. A tapped item opens in
 * MyCreationViewPageActivity, which gets the file path as an extra. The static creations list is
 * shared by reference with CreationAdapter. loadCreations clears and refills it in place, so the
 * grid shows new contents after notifyDataSetChanged, which onResume calls on every return.
 * onCreate asks for storage or media permissions, wires the start, create, share and back
 * controls, and loads a banner and an interstitial.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyCreationListPageActivity extends AppCompatActivity {
    /**
     * Holds absolute file paths as Strings. It is refilled in place and never reassigned, because
     * the adapter keeps this same list instance.
     */
    public static ArrayList creations = new ArrayList();
    ImageView backButton;
    GridView creationGrid;
    String folderName;
    ImageView startButton;
    int screenHeight;
    int screenWidth;

    File[] files = null;

    LinearLayout emptyView;
    CreationAdapter creationAdapter;
    private InterstitialAd interstitialAd;
    private final String logTag = MyCreationListPageActivity.class.getSimpleName();
         AdView adView;
    LinearLayout shareLayout;
    LinearLayout createLayout;






    /**
     * Requested on API 23 to 32, where storage access is split into read and write.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Requested on API 33 and later, where per-media-type read permissions are used instead of the
     * storage pair.
     */
    String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };
    // Request code used for the permission requests.
    int permissionRequestCode = 100;

    /**
     * Before API 23, permissions are granted at install time, so the method returns without
     * asking. On API 33 and later, the media set is requested if any one of its three is missing;
     * otherwise the read/write pair is requested. The request is asynchronous, so onCreate goes on
     * and loads the list before the user answers.
     */
    private void checkAndRequestPermissions() {
        try {
            // Any exception while setting the VM policy is swallowed, so the permission checks
            // below still run.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            e.toString();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(mediaPermissions, permissionRequestCode);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(storagePermissions, permissionRequestCode);
            }
        }
    }



    /**
     * This goes through onBackPressed rather than finish, so any back handling the activity has
     * applies to this button too.
     */
    private void initBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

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
     * Same scaling as the sticker screen: on a 1440 px wide display, 1440*90/1080 = 120 px square.
     */
    private void layoutBackButton(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth*90/1080,screenWidth*90/1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
    }

    private void bindViews(){
        creationGrid = findViewById(R.id.gridview);
        backButton = findViewById(R.id.back);

        shareLayout = findViewById(R.id.linearShare);
        createLayout = findViewById(R.id.linearCreate);
    }

    /**
     * If the folder is missing, or listFiles returns null (for example when it cannot be read),
     * creations is left empty and the empty view is shown by the caller.
     */
    public void loadCreations() {
        creations.clear();
        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), this.folderName);
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), this.folderName);
        }
        if (folder.isDirectory()) {
            files = folder.listFiles();
            if (files != null) {

                // Newest files first
                Arrays.sort(files, new Comparator<File>() {
                    // Comparing the two long timestamps with explicit branches avoids the overflow
                    // that subtraction cast to int could cause. For times 2000 and 1000, it
                    // returns -1 and the newer file comes first.
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        } else if (o1.lastModified() < o2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                // Leftover temporary files are deleted, the rest is listed
                for (int i = 0; i < files.length; i++) {
                    // Any name containing "temp" anywhere is deleted, not just a prefix or suffix.
                    // Entries that are not plain files, such as subfolders, are skipped by the
                    // isFile check.
                    if (files[i].getName().contains("temp")) {
                        files[i].delete();
                    } else if (files[i].isFile()) {
                        // Absolute paths are stored so the viewer can open the file without
                        // knowing the folder.
                        creations.add(files[i].getAbsolutePath());
                    }
                }
            }
        }
    }
    /**
     * i is a grid position that indexes creations directly. This is valid only while the list
     * matches what the adapter last displayed.
     */
    public void openCreation(int i) {
        startActivity(new Intent(getApplicationContext(), MyCreationViewPageActivity.class).putExtra("path", (String) creations.get(i)));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nagyrhaga_activity_my_creation_list_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This is relative. loadCreations resolves it against DCIM or the storage root depending
        // on the API level.
        folderName = "photos" + "/My Creation";
         checkAndRequestPermissions();

        startButton = findViewById(R.id.start_btn);
        emptyView = findViewById(R.id.list_empty);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyCreationListPageActivity.this, FirstEditPageActivity.class);
                startActivity(i);
            }
        });
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        bindViews();
        initBackButton();
        creations.clear();
        loadCreations();
        Log.e("tesst", String.valueOf(creations.size()));

        // Only one of the empty view and the grid is visible, chosen by whether any file was
        // listed.
        if (creations.size() > 0) {
            emptyView.setVisibility(View.GONE);
            creationGrid.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            creationGrid.setVisibility(View.GONE);
        }

        // The adapter receives the static list itself, which is what lets later in-place reloads
        // show up after notifyDataSetChanged.
        creationAdapter = new CreationAdapter(this, creations);
        creationGrid.setAdapter(creationAdapter);

        creationAdapter.notifyDataSetChanged();

        layoutBackButton();


        {

            adView = findViewById(R.id.adView);

            // The banner request waits for the initialization callback so it is sent after SDK
            // setup.
            MobileAds.initialize(MyCreationListPageActivity.this, new OnInitializationCompleteListener() {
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




            // This loads asynchronously. On success the ad is stored and its full-screen callbacks
            // are attached; on failure the field is set to null.
            InterstitialAd.load(MyCreationListPageActivity.this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(logTag, loadAdError.toString());
                    interstitialAd = null;

                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The qualified this is needed because the parameter shadows the field.
                    MyCreationListPageActivity.this.interstitialAd = interstitialAd;
                    Log.i(logTag, "onAdLoaded");
                    setInterstitialCallbacks();

                }
            });

        }


        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCreationListPageActivity.this, FirstEditPageActivity.class);
                startActivity(intent);
            }
        });

        // This builds a plain-text share message from the app name and a store link made from the
        // package name. The chooser lets the user pick the target app.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share using"));

            }
        });





    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission is not requested again here; onResume reloads the list either way.
    }

    /**
     * onResume also runs right after onCreate on first start, and again after returning from the
     * viewer or editor or after the permission dialog closes, so saved or deleted files show up.
     * creationAdapter was created in onCreate, so it is non-null here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCreations();
        if (creations.size() > 0) {
            emptyView.setVisibility(View.GONE);
            creationGrid.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            creationGrid.setVisibility(View.GONE);
        }
        creationAdapter.notifyDataSetChanged();
    }

}
