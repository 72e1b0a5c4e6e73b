/*
 * Supplies random integers, either from a generator seeded by the session so that a sequence can
 * repeat, or from Math.random. Also scales a view to the screen width.
 */
package com.fennonia.coincrusher.game.util;

import android.app.Activity;
import android.view.View;

import com.fennonia.AppSession;

import java.util.Random;

public class GameUtils {
	static Random random = null;

	public static void setSeed(long seed) {
		random = null;
		AppSession.getInstance().setRandomSeed(seed);
	}
	
	// The seeded generator is created lazily from the session's seed and reset by setSeed.
	public static int randomInt(int minRange, int maxRange, boolean serverRandom) {
		if (serverRandom) {
			if (random == null) {
				random = new Random();
				random.setSeed(AppSession.getInstance().getRandomSeed());
			}
			// Both branches include both bounds, so randomInt(1, 6, ...) yields 1 to 6.
			return (random.nextInt(maxRange-minRange+1)+minRange);
		} else {
			return ((int) (Math.random() * (maxRange-minRange+1))+minRange);
		}
	}

	public static void scaleView(View v, Activity t) {

        int screenWidth = t.getWindowManager().getDefaultDisplay().getWidth();
        
        // Layouts are sized for a 480-pixel-wide screen, and the height follows the new width to
        // keep the ratio. On a 720-pixel screen, a 100 by 60 view becomes 150 by 90.
        float scaleFactor = (float)(screenWidth / 480.0f);

        // Set the layout size scaled
        int scaledWidth = (int) (scaleFactor * v.getLayoutParams().width);
        int scaledHeight = (v.getLayoutParams().height * scaledWidth) / v.getLayoutParams().width;
        v.getLayoutParams().width = scaledWidth;
        v.getLayoutParams().height = scaledHeight;
        
		
	}
}
