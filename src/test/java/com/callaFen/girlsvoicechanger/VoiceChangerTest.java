/*
 * Exercises the main, recording and playback screens under Robolectric with a fake microphone and
 * the ShadowPlayedTrack audio shadow. Recording tests install a ShadowAudioRecord source that
 * serves a fixed 3000-sample voice. They press Start and wait until the voice is drained, then
 * build the recording screen from the started intent. They then check that test.pcm holds exactly
 * that voice, captured at 16000 Hz. Playback tests write test.pcm themselves and compare it with
 * what each AudioTrack wrote. Static state, meaning the shadow's lists and the app's recording
 * flag, is reset around every test.
 */
package com.callaFen.girlsvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Registers ShadowPlayedTrack for every AudioTrack, so each sound played in these tests lands in
 * its static lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayedTrack.class)
public class VoiceChangerTest {
	/**
	 * This is the take file that capture must rewrite and playback reads. Tests pre-write it to
	 * control what exists before the app touches it.
	 */
	private final File take = new File(Environment.getExternalStorageDirectory(), "test.pcm");
	private final short[] voice = new short[3000];
	/**
	 * Counts the samples handed out so far. It is atomic because the fake microphone advances it
	 * while the test thread polls it.
	 */
	private final AtomicInteger fed = new AtomicInteger();
	/**
	 * Volatile, like mic, so the polling test thread sees what the source provider stored.
	 */
	private volatile int captureRate;
	private volatile AudioRecord mic;

	@Before
	public void setUp() {
		// i*37-20000 wraps through the short cast: i=0 gives -20000, and i=2999 gives 90963, which
		// is stored as 25427. The take therefore mixes signs, and any reordered or byte-swapped
		// sample shows up.
		for (int i = 0; i < voice.length; i++)
			voice[i] = (short) (i * 37 - 20000);
		// The shadow's lists are static and outlive each test, so they are emptied here before
		// every test.
		ShadowPlayedTrack.takes.clear();
		ShadowPlayedTrack.tracks.clear();
	}

	@After
	public void endCapture() {
		// recording is a static field of the app and outlives the test. Clearing it keeps one
		// test's capture from carrying into the next.
		AndroidAudioRecordActivity.recording = false;
	}

	private AndroidAudioRecordActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher is the main screen before building it with that
		// intent.
		assertEquals(AndroidAudioRecordActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(AndroidAudioRecordActivity.class, launch).setup().get();
	}

	/** Feeds voice to the microphone, presses Start and opens the recording screen it starts. */
	private RecordingDailog startRecording() throws Exception {
		// Called when the app creates its AudioRecord. It keeps the record's rate and the record
		// itself for the checks made after capture.
		ShadowAudioRecord.setSourceProvider(record -> {
			captureRate = record.getSampleRate();
			mic = record;
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
					int from = fed.get();
					// Serves the voice in order and then 0 forever. With size 1024, reads return
					// 1024, 1024, 952, then 0 once fed reaches 3000.
					int n = Math.min(size, voice.length - from);
					System.arraycopy(voice, from, data, offset, n);
					fed.addAndGet(n);
					return n;
				}
			};
		});
		AndroidAudioRecordActivity main = launch();
		main.findViewById(R.id.startrec).performClick();
		// Robolectric only records the started intent, so the recording screen is built from it by
		// hand below.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RecordingDailog.class.getName(), next.getComponent().getClassName());
		// Capture is already running from the Start click and must drain all 3000 samples before
		// the recording screen exists.
		waitFor(() -> fed.get() == voice.length);
		// RecordingDailog loops its animation; a paused choreographer lets its setup return.
		ShadowChoreographer.setPaused(true);
		return Robolectric.buildActivity(RecordingDailog.class, next).setup().get();
	}

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 10 s. The final assert turns a timeout into a test failure
		// instead of a silent return.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	/** Waits for the capture to close test.pcm, then checks it holds exactly the voice and the microphone is let go. */
	private void assertTakeIsVoice() throws Exception {
		// At two bytes per sample the take is 6000 bytes. A stale longer file only matches once
		// the capture has rewritten it.
		waitFor(() -> take.length() == voice.length * 2);
		assertEquals(16000, captureRate);
		short[] read = new short[voice.length];
		// DataInputStream reads big-endian shorts, which is the same layout writeTake produces.
		try (DataInputStream in = new DataInputStream(new FileInputStream(take))) {
			for (int i = 0; i < read.length; i++)
				read[i] = in.readShort();
		}
		assertArrayEquals(voice, read);
		// An uninitialized state after capture shows the app released the microphone.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, mic.getState());
	}

	private void writeTake(short[] samples) throws Exception {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(take))) {
			for (short s : samples)
				out.writeShort(s);
		}
	}

	@Test
	public void launchOpensMainScreenInItsFont() {
		AndroidAudioRecordActivity main = launch();
		TextView title = main.findViewById(R.id.text);
		assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().endsWith("Cooljazz.ttf"));
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		for (int id : new int[] { R.id.startrec, R.id.more, R.id.rate })
			assertTrue(main.findViewById(id).hasOnClickListeners());
	}

	@Test
	public void stopEndsCaptureWithTheWholeTakeAndOpensPlayback() throws Exception {
		// Pre-fills 10000 zero samples (20000 bytes), longer than the voice and different from it.
		// The take check can then only pass if the file was replaced, not kept or appended to.
		writeTake(new short[10000]);
		RecordingDailog recordingScreen = startRecording();
		recordingScreen.findViewById(R.id.stoprec).performClick();

		// Checked right after the click, so the stop handler must clear the flag before it
		// returns.
		assertFalse(AndroidAudioRecordActivity.recording);
		assertTakeIsVoice();
		assertTrue(recordingScreen.isFinishing());
		Intent next = shadowOf(recordingScreen).getNextStartedActivity();
		assertEquals(DisplayActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnRecordingEndsCaptureAndLeaves() throws Exception {
		RecordingDailog recordingScreen = startRecording();
		recordingScreen.onBackPressed();

		assertFalse(AndroidAudioRecordActivity.recording);
		assertTakeIsVoice();
		assertTrue(recordingScreen.isFinishing());
	}

	@Test
	public void eachPlayButtonPlaysTheTakeAtItsRate() throws Exception {
		writeTake(voice);
		// Built with no intent; it plays the test.pcm written just above.
		DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class).setup().get();
		int[] buttons = { R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9, R.id.p10 };
		for (int b : buttons)
			display.findViewById(b).performClick();

		// One rate per button in press order, with p4 and p8 sharing 25500. There are exactly ten
		// writes, so index t matches button t.
		assertEquals(Arrays.asList(26000, 28000, 30000, 25500, 19500, 22000, 24000, 25500, 35100, 44100),
				ShadowPlayedTrack.tracks.stream().map(AudioTrack::getSampleRate).collect(Collectors.toList()));
		// Every write carries the whole take in one call.
		for (short[] played : ShadowPlayedTrack.takes)
			assertArrayEquals(voice, played);
		// Each press releases the track before it; only the last one still holds audio.
		for (int t = 0; t < buttons.length; t++)
			assertEquals(t < buttons.length - 1 ? AudioTrack.STATE_UNINITIALIZED : AudioTrack.STATE_INITIALIZED,
					ShadowPlayedTrack.tracks.get(t).getState());
	}

	@Test
	public void playWithoutTakePlaysNothing() {
		take.delete();
		DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class).setup().get();
		// Pressing p1 with no file must play nothing and throw nothing.
		display.findViewById(R.id.p1).performClick();
		assertTrue(ShadowPlayedTrack.takes.isEmpty());
	}

	@Test
	public void moreAppsAndRateOpenTheirPages() {
		AndroidAudioRecordActivity main = launch();
		main.findViewById(R.id.more).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse(main.moreApps), more.getData());

		main.findViewById(R.id.rate).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(main.rateing), rate.getData());
	}

	@Test
	public void backOnMainAsksBeforeExitAndNoStays() {
		AndroidAudioRecordActivity main = launch();
		main.onBackPressed();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Exit Alert", shadowOf(alert).getTitle().toString());
		assertEquals(R.drawable.icon, shadowOf(alert).getIconId());

		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The button's dismiss runs as a message on the main looper, so the looper is idled before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertFalse(main.isFinishing());
	}
}
