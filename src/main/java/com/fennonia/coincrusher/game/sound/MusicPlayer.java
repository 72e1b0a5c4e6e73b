/*
 * Plays the music resource at volume 0.2 on both channels and restarts it from the beginning each
 * time it completes, so it loops. loadMusic supplies the context that playMusic also uses when it
 * rebuilds the player. If seeking or starting throws, playMusic releases the player and creates a
 * new one with its own looping listener. Pause and release ignore any exception.
 */
package com.fennonia.coincrusher.game.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.fennonia.coincrush.R;

public class MusicPlayer {
	Context context;
	
	MediaPlayer player;
	
	public void loadMusic(Context context) {
		this.context = context;
		player = MediaPlayer.create(this.context, R.raw.music);
		player.setVolume(0.2f, 0.2f);
		player.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				playMusic();
			}
		});

	}
	
	public void playMusic() {
		try {
			player.seekTo(0);
			player.start();
		} catch (Exception e1) {
			try {
				player.release();
			} catch (Exception e2) {}
			
			try {
				player = MediaPlayer.create(context, R.raw.music);
				player.setVolume(0.2f, 0.2f);
				player.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						try {
							player.seekTo(0);
							player.start();
						} catch (Exception ex) {}
					}
				});
				player.start();
			
			} catch (Exception e2) {}
		}
	}
	
	public void pauseMusic() {
		try {
			if (player.isPlaying())
				player.pause();
		} catch (Exception e) {}
	
	}
	
	public void releaseMusic() {
		try {
			player.release();
		} catch (Exception e) {}
		
	}
}
