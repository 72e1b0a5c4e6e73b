/*
 * Holds six diamond image file names in a fixed array order.
 */
package com.fennonia.coincrusher.game.images;

public class DiamondImages {
	public static final String diamondImages[] = {"blue_diamond.png", "green_diamond.png", "yellow_diamond.png", "pink_diamond.png", "orange_diamond.png", "silver_diamond.png",};
	

}
