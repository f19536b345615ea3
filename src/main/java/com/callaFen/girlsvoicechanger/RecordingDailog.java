/*
 * Screen shown while recording: a zoom animation on the stop button loops by restarting itself
 * when it ends. Stop clears the shared recording flag so the background capture loop finishes and
 * closes the file, then opens the playback screen. Back also clears the flag but only returns.
 */
package com.callaFen.girlsvoicechanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RecordingDailog extends Activity implements Animation.AnimationListener {

	Button stopRec;
	Animation animZoomOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);

		stopRec = findViewById(R.id.stoprec);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		// Applying Typeface...
		Typeface tf = Typeface.createFromAsset(getAssets(), "Cooljazz.ttf");
		TextView title = findViewById(R.id.text);
		title.setTypeface(tf);

		animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_out);
		
		animZoomOut.setAnimationListener(this);
		stopRec.setVisibility(View.VISIBLE);
		// Starts the first cycle; onAnimationEnd restarts it each time, so the button pulses until
		// the activity closes.
		stopRec.startAnimation(animZoomOut);
		stopRec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The capture thread sees this on its next loop pass, after its current read
				// returns, then stops the recorder and closes the file.
				AndroidAudioRecordActivity.recording = false;
				finish();
				startActivity(new Intent(getApplicationContext(), DisplayActivity.class));
				
			}
		});

		
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Restart the animation so it loops
		stopRec.startAnimation(animZoomOut);
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing the flag here as well keeps the capture thread from running on after the user
		// backs out.
		AndroidAudioRecordActivity.recording = false;
		finish();
	}

}
