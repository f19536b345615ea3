/*
 * Records microphone audio to a raw PCM file and plays it back at a chosen sample rate to change
 * the voice. A click on the record button shows ads, opens RecordingDailog and starts a background
 * thread that runs startRecord. startRecord keeps capturing until the static recording flag turns
 * false, which RecordingDailog does. DisplayActivity then calls the static playRecord with an
 * index into freqset. Recording and playback share the file test.pcm in external storage and the
 * static audioTrack field. Back shows an exit confirmation dialog.
 */
package com.callaFen.girlsvoicechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nixmshzxel.vypcviggrm180292.AdListener;
import com.nixmshzxel.vypcviggrm180292.MA;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidAudioRecordActivity extends Activity {

	Button startRec;
	/**
	 * Shared between threads: the record thread sets it true, startRecord checks it before each
	 * read, and RecordingDailog clears it to end capture.
	 */
	static Boolean recording;
	/**
	 * Playback rates indexed by playRecord's freqpos (0 to 9); every entry exceeds the 16000 Hz
	 * capture rate, so every choice sounds faster and higher, e.g. index 9 plays at 44100/16000 ≈
	 * 2.76 times speed.
	 */
	static Integer[] freqset = { 26000, 28000, 30000, 25500, 19500, 22000,
			24000, 25500, 35100, 44100 };
	private ArrayAdapter<Integer> adapter;
	/** The track playRecord started last; the next call releases it before playing. */
	static AudioTrack audioTrack;
	MA ma;
	public static StartAppAd startAppAd;

	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleStudio";
	String rateing = "https://play.google.com/store/apps/details?id=com.example.voicechanger";

	/**
	 * Capture runs on a new thread because startRecord loops until the flag is cleared and would
	 * otherwise block the UI.
	 */
	View.OnClickListener startRecOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			startAppAd.showAd();
			startAppAd.loadAd();

			if (interstitial.isLoaded()) {

				interstitial.show();
			}
			Intent i = new Intent(getApplicationContext(),
					RecordingDailog.class);
			startActivity(i);
			Thread recordThread = new Thread(new Runnable() {
				public void run() {
					recording = true;
					startRecord();
				}
			});
			recordThread.start();
		}
	};
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_main);
		startAppAd = new StartAppAd(this);
		StartAppAd.showSlider(this);

		if (ma == null)
			ma = new MA(this, null, true);
		ma.callSmartWallAd();
		ma.callAppWall();
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// Interstitial Ad.
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// Loading starts here so isLoaded can already be true when a button is clicked; until then
		// the click handlers skip showing it.
		interstitial.setAdUnitId(getResources().getString(R.string.add_id));

		// Create ad request.
		AdRequest request1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(request1);
		// Interstitial Ad

		/**
		 * Getting Typeface to apply in different views....
		 */

		// Applying Typeface...
		Typeface tf = Typeface.createFromAsset(getAssets(), "Cooljazz.ttf");
		TextView title = findViewById(R.id.text);
		title.setTypeface(tf);

		Button more = findViewById(R.id.more);
		more.setTypeface(tf);
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
				startAppAd.loadAd();

				if (interstitial.isLoaded()) {

					interstitial.show();
				}
				ma.callSmartWallAd();
				ma.callAppWall();
				final Intent _Intent = new Intent(android.content.Intent.ACTION_VIEW,

				Uri.parse(moreApps));
				startActivity(_Intent);
			}
		});

		Button rate = findViewById(R.id.rate);
		rate.setTypeface(tf);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
				startAppAd.loadAd();

				if (interstitial.isLoaded()) {

					interstitial.show();
				}
				final Intent _Intent = new Intent(android.content.Intent.ACTION_VIEW,

				Uri.parse(rateing));
				startActivity(_Intent);
				ma.callSmartWallAd();
				ma.callAppWall();
			}
		});

		startRec = findViewById(R.id.startrec);
		startRec.setOnClickListener(startRecOnClickListener);

	}

	/**
	 * Streams 16-bit mono samples from the microphone into test.pcm, one buffer per pass, until
	 * recording is false; an IOException is only printed.
	 */
	private void startRecord() {

		File file = new File(Environment.getExternalStorageDirectory(),
				"test.pcm");

		try {
			// Fixed capture rate; the pitch change comes from playing at freqset rates relative to
			// this value.
			int sampleFreq = 16000;
			// Returns false if the file already exists, but FileOutputStream truncates it anyway,
			// so each recording replaces the last.
			file.createNewFile();
			OutputStream outputStream = new FileOutputStream(file);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					outputStream);
			DataOutputStream dataOutputStream = new DataOutputStream(
					bufferedOutputStream);

			// The returned byte count sizes both the sample array and the number of shorts asked
			// for on each read.
			int minBufferSize = AudioRecord.getMinBufferSize(
					sampleFreq,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);

			short[] audioData = new short[minBufferSize];

			AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleFreq,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

			audioRecord.startRecording();

			while (recording) {
				// Blocks until samples arrive and returns how many shorts were read; a negative
				// error code makes the for loop write nothing.
				int numberOfShort = audioRecord.read(audioData, 0,
						minBufferSize);
				for (int i = 0; i < numberOfShort; i++) {
					// Writes each sample as two big-endian bytes, the same order readShort uses in
					// playRecord.
					dataOutputStream.writeShort(audioData[i]);
				}
			}

			audioRecord.stop();
			audioRecord.release();
			// Closing flushes the buffered stream; without it the final samples would not reach
			// the file.
			dataOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads all of test.pcm into memory and streams it through a new AudioTrack at
	 * freqset[freqpos]; freqpos outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	static void playRecord(int freqpos) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"test.pcm");

		// Byte length; each sample takes two bytes, e.g. a 32000-byte file yields i = 16000
		// samples, one second at 16 kHz but 0.67 seconds at 24000 Hz.
		int bufferSizeInBytes = (int) file.length();
		short[] audioData = new short[bufferSizeInBytes];

		try {
			InputStream inputStream = new FileInputStream(file);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream);
			DataInputStream dataInputStream = new DataInputStream(
					bufferedInputStream);

			int i = 0;
			while (dataInputStream.available() > 0) {
				audioData[i] = dataInputStream.readShort();
				i++;
			}

			dataInputStream.close();
			int frequency = freqset[freqpos];

			// Frees the track from the previous call so only one track holds audio resources at a
			// time.
			if (audioTrack != null)
				audioTrack.release();
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
					frequency, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes,
					AudioTrack.MODE_STREAM);

			audioTrack.play();
			// Writes only the i samples actually read, after play() so the stream starts as data
			// arrives.
			audioTrack.write(audioData, 0, i);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The empty catch keeps an ad failure from preventing the exit dialog.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		try {
			ma.showCachedAd(AndroidAudioRecordActivity.this, AdListener.AdType.smartwall);
		} catch (Exception e) {

		}

		startAppAd.onBackPressed();
		AlertDialog alert = new AlertDialog.Builder(AndroidAudioRecordActivity.this,AlertDialog.THEME_HOLO_LIGHT).create(); // Alert dialog;

		alert.setTitle("Exit Alert"); // Set Alert dialog title here
		alert.setIcon(R.drawable.icon);
		alert.setMessage("Do you really want to exit?"); // Message here

		// Alert Action Button
		alert.setButton("Yes", new DialogInterface.OnClickListener() // Set dialog button
				{
					public void onClick(DialogInterface dialog, int which) {
						// Ends the whole process, not just this activity.
						System.exit(0);
						finish();
					}
				});

		// Not Action Button
		alert.setButton2("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				return;
			}
		});
		alert.show();// show alert dialog

	}
}
