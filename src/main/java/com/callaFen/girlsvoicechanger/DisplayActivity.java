/*
 * Playback screen: loads a banner ad and wires ten styled buttons so each calls
 * AndroidAudioRecordActivity.playRecord with its own index into freqset, replaying test.pcm at
 * that rate. playRecord is static, so this screen needs no reference to the recording activity,
 * and each press releases the track from the previous press before starting a new one.
 */
package com.callaFen.girlsvoicechanger;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DisplayActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);
        
        AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
         .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
         .build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
        //Getting Typeface to apply in different views....
       Typeface tf = Typeface.createFromAsset(getAssets(),"Cooljazz.ttf");
       
       // Each button plays the recording at a different sample rate
       Button p1 = findViewById(R.id.p1);
       p1.setTypeface(tf);
       p1.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 0 plays at 26000 Hz, 1.625 times the capture rate.
               AndroidAudioRecordActivity.playRecord(0);
         }
   });
       
       Button p2 = findViewById(R.id.p2);
       p2.setTypeface(tf);
       p2.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 1 plays at 28000 Hz, 1.75 times speed.
               AndroidAudioRecordActivity.playRecord(1);
         }
   });
       
       Button p3 = findViewById(R.id.p3);
       p3.setTypeface(tf);
       p3.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 2 plays at 30000 Hz, 1.875 times speed.
               AndroidAudioRecordActivity.playRecord(2);
         }
   });
       
       Button p4 = findViewById(R.id.p4);
       p4.setTypeface(tf);
       p4.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 3 plays at 25500 Hz, about 1.59 times speed.
               AndroidAudioRecordActivity.playRecord(3);
         }
   });
       
       Button p5 = findViewById(R.id.p5);
       p5.setTypeface(tf);
       p5.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 4 plays at 19500 Hz, about 1.22 times speed, the mildest shift.
               AndroidAudioRecordActivity.playRecord(4);
         }
   });
       
       Button p6 = findViewById(R.id.p6);
       p6.setTypeface(tf);
       p6.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 5 plays at 22000 Hz, 1.375 times speed.
               AndroidAudioRecordActivity.playRecord(5);
         }
   });
       
       Button p7 = findViewById(R.id.p7);
       p7.setTypeface(tf);
       p7.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 6 plays at 24000 Hz, 1.5 times speed.
               AndroidAudioRecordActivity.playRecord(6);
         }
   });
       
       Button p8 = findViewById(R.id.p8);
       p8.setTypeface(tf);
       p8.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 7 is also 25500 Hz, so this button sounds the same as p4.
               AndroidAudioRecordActivity.playRecord(7);
         }
   });
       
       Button p9 = findViewById(R.id.p9);
       p9.setTypeface(tf);
       p9.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 8 plays at 35100 Hz, about 2.19 times speed.
               AndroidAudioRecordActivity.playRecord(8);
         }
   });
       
       Button p10 = findViewById(R.id.p10);
       p10.setTypeface(tf);
       p10.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
               // Index 9 plays at 44100 Hz, about 2.76 times speed, the highest pitch.
               AndroidAudioRecordActivity.playRecord(9);
         }
   });
    
    }
}
