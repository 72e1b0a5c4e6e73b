package com.fennonia.coincrusher.game.jewel;

/**
 * A jewel to rebuild in a cell: its type, rest position, grid cell and overlays.
 */
public class JewelRecord {
	public final int type;
	public final int posX;
	public final int posY;
	public final int gridX;
	public final int gridY;
	public final boolean shadowEnabled;
	public final boolean glowEnabled;

	public JewelRecord(int type, int posX, int posY, int gridX, int gridY, boolean shadowEnabled, boolean glowEnabled) {
		this.type = type;
		this.posX = posX;
		this.posY = posY;
		this.gridX = gridX;
		this.gridY = gridY;
		this.shadowEnabled = shadowEnabled;
		this.glowEnabled = glowEnabled;
	}
}
