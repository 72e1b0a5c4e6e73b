/*
 * Loads seventeen short sounds into one SoundPool and plays them on request, each on a new thread,
 * with no looping. Sounds play only while GameSettings.soundEnabled is set. loadSounds must run
 * before any play method, since the pool is created there. playCombo maps a combo count to one of
 * twelve combo sounds.
 */
package com.fennonia.coincrusher.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fennonia.coincrush.R;
import com.fennonia.coincrusher.game.settings.GameSettings;

public class SoundEffects {
	Context context;
	
	SoundPool soundPool;
	
	/**
	 * Sound ids returned by load; -1 means loadSounds has not run yet.
	 */
	int clickSound = -1;
	int impactSound = -1;
	int combo0Sound = -1;
	int combo1Sound = -1;
	int combo2Sound = -1;
	int combo3Sound = -1;
	int combo4Sound = -1;
	int combo5Sound = -1;
	int combo6Sound = -1;
	int combo7Sound = -1;
	int combo8Sound = -1;
	int combo9Sound = -1;
	int combo10Sound = -1;
	int combo11Sound = -1;
	int bombSound = -1;
	int bombWaveSound = -1;
	int thunderSound = -1;
	
	/**
	 * Applied to both the left and the right channel of every play call.
	 */
	float volume = 0.5f;
	
	public void loadSounds(Context context) {
		this.context = context;
		
		// At most three sounds play at the same time, on the music stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
		
		// SoundPool loads asynchronously, so a sound played before its load finishes is not heard.
		clickSound = soundPool.load(context, R.raw.click, 1);
		impactSound = soundPool.load(context, R.raw.impactmic, 1);
		combo0Sound = soundPool.load(context, R.raw.combo0, 1);
		combo1Sound = soundPool.load(context, R.raw.combo1, 1);
		combo2Sound = soundPool.load(context, R.raw.combo2, 1);
		combo3Sound = soundPool.load(context, R.raw.combo3, 1);
		combo4Sound = soundPool.load(context, R.raw.combo4, 1);
		combo5Sound = soundPool.load(context, R.raw.combo5, 1);
		combo6Sound = soundPool.load(context, R.raw.combo6, 1);
		combo7Sound = soundPool.load(context, R.raw.combo7, 1);
		combo8Sound = soundPool.load(context, R.raw.combo8, 1);
		combo9Sound = soundPool.load(context, R.raw.combo9, 1);
		combo10Sound = soundPool.load(context, R.raw.combo10, 1);
		combo11Sound = soundPool.load(context, R.raw.combo11, 1);
		bombSound = soundPool.load(context, R.raw.bomb, 1);
		bombWaveSound = soundPool.load(context, R.raw.bomb_wave, 1);
		thunderSound = soundPool.load(context, R.raw.thunder, 1);
		
		
	}
	
	public void playClick() {
		if (!GameSettings.soundEnabled)
			return;
		new Thread(new Runnable() {
			public void run() {
				// The arguments are left and right volume, priority 1, no loop and normal rate.
				soundPool.play(clickSound, volume, volume, 1, 0, 1.0f);
			}
		}).start();
	}
	
	public void playImpact() {
		if (!GameSettings.soundEnabled)
			return;
		new Thread(new Runnable() {
			public void run() {
				soundPool.play(impactSound, volume, volume, 1, 0, 1.0f);
				
			}
		}).start();
	}
	
	public void playBombWave() {
		if (!GameSettings.soundEnabled)
			return;
		new Thread(new Runnable() {
			public void run() {
				soundPool.play(bombWaveSound, volume, volume, 1, 0, 1.0f);
				
			}
		}).start();
	}
	
	public void playThunder() {
		if (!GameSettings.soundEnabled)
			return;
		new Thread(new Runnable() {
			public void run() {
				soundPool.play(thunderSound, volume, volume, 1, 0, 1.0f);
				
			}
		}).start();
	}
	
	/**
	 * Unlike the other play methods, this one checks the sound setting inside the thread, when the
	 * thread runs.
	 */
	public void playCombo(final int combo) {
		new Thread(new Runnable() {
			public void run() {
				if (!GameSettings.soundEnabled) 
					return;
					
				// Combo n plays combo sound n-1 for n from 1 to 11. Any other value, including 0,
				// negatives and 12 or more, plays the last one, so combo 3 plays combo2 and combo
				// 15 plays combo11.
				switch(combo) {
					case 1: soundPool.play(combo0Sound, volume, volume, 1, 0, 1.0f); break;
					case 2: soundPool.play(combo1Sound, volume, volume, 1, 0, 1.0f); break;
					case 3: soundPool.play(combo2Sound, volume, volume, 1, 0, 1.0f); break;
					case 4: soundPool.play(combo3Sound, volume, volume, 1, 0, 1.0f); break;
					case 5: soundPool.play(combo4Sound, volume, volume, 1, 0, 1.0f); break;
					case 6: soundPool.play(combo5Sound, volume, volume, 1, 0, 1.0f); break;
					case 7: soundPool.play(combo6Sound, volume, volume, 1, 0, 1.0f); break;
					case 8: soundPool.play(combo7Sound, volume, volume, 1, 0, 1.0f); break;
					case 9: soundPool.play(combo8Sound, volume, volume, 1, 0, 1.0f); break;
					case 10: soundPool.play(combo9Sound, volume, volume, 1, 0, 1.0f); break;
					case 11: soundPool.play(combo10Sound, volume, volume, 1, 0, 1.0f); break;
					default: soundPool.play(combo11Sound, volume, volume, 1, 0, 1.0f); break;
				}
			}
		}).start();
		
	}
	

}
