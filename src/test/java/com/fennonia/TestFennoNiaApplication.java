package com.fennonia;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.provider.Settings;

import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric takes this class in place of FennoNiaApplication (the "Test" prefix). It gives the
 * host the values a phone has and Robolectric lacks, before the application starts the session:
 * a signing certificate, the Settings.Secure entries the session reads, and media info so that
 * MediaPlayer.create returns a player. It also drops NineOldAndroids animations left running by an
 * earlier test: their frame messages went with that test's looper, and while they stay listed no
 * new animation on this thread gets a frame.
 */
public class TestFennoNiaApplication extends FennoNiaApplication {

	@Override
	public void onCreate() {
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3, 4 }) };
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ValueAnimator.clearAllAnimations();
		super.onCreate();
	}
}
