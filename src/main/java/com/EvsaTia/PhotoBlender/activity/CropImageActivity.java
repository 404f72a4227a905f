/*
 * Shows the crop screen layout and requests a banner ad into its adView as soon as the activity is
 * created; no other behaviour is defined here.
 */
package com.EvsaTia.PhotoBlender.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.EvsaTia.PhotoBlender.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CropImageActivity extends AppCompatActivity {
	
	private final String logTag = CropImageActivity.class.getSimpleName();
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nagyrhaga_activity_crop_image);


		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

}
