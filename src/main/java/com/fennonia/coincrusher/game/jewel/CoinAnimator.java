/*
 * Animates the removal of matched tiles on a background thread. Every 20 ms it scales each tile,
 * starting at 1.3 and dropping by 0.1 per step, and turns it a further 27 degrees, until the scale
 * reaches 0.1 or the game stops. Either way, it then clears each tile's board cell and removes the
 * tile from the scene on the engine's update thread. After that it calls onTilesRemoved.
 */
package com.fennonia.coincrusher.game.jewel;

import com.fennonia.coincrusher.game.MainGame;
import com.fennonia.coincrusher.game.settings.GameSettings;

import java.util.ArrayList;

public class CoinAnimator {
	
	// Shrinks and spins the coins, then removes them on the engine's update thread.
	public static void animateCoins(final ArrayList<JewelTile> toBeRemoved, final MainGame game) {
		Thread animator = new Thread(new Runnable() {
			int angle = 0;
			int angleIncrement = 27;
			float scale = 1.3f;

			public void run() {
				while (scale > 0.1f && !GameSettings.stopped) {
					try {
						Thread.sleep(20);
						for (int i = 0; i < toBeRemoved.size(); i++) {
							JewelTile jewel = toBeRemoved.get(i);
							jewel.scale(scale);
							jewel.rotate(angle);
						}
						angle += angleIncrement;
						scale -= 0.1f;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				game.engine.runOnUpdateThread(new Runnable() {
					public void run() {
						for (int i = 0; i < toBeRemoved.size(); i++) {
							JewelTile jewel = toBeRemoved.get(i);
							game.board.clearCell(jewel.getGridX(), jewel.getGridY());
							jewel.removeFromScene();

						}
						game.onTilesRemoved();
					}
				});

			}
		});
		animator.start();
	}


}
