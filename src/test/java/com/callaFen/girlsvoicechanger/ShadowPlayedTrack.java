/*
 * Replaces AudioTrack's short-array native write so that each call records the track and a copy of
 * the samples it was given, appended in call order.
 */
package com.callaFen.girlsvoicechanger;

import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/** Keeps each AudioTrack that write(short[], ...) plays and what it plays; Robolectric's own shadow drops it. */
@Implements(AudioTrack.class)
public class ShadowPlayedTrack extends ShadowAudioTrack {
	/**
	 * Static and shared by every track and every test; entry i here pairs with entry i of tracks,
	 * so both lists must be cleared together.
	 */
	static final List<short[]> takes = new ArrayList<>();
	static final List<AudioTrack> tracks = new ArrayList<>();

	@RealObject
	private AudioTrack track;

	@Implementation
	protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
		tracks.add(track);
		takes.add(Arrays.copyOfRange(data, offset, offset + size));
		return size;
	}
}
