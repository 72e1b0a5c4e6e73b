// Stands in for AndEngine GLES1 (org.anddev.andengine) AnimatedSprite; the game uses it only as a
// type.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;

public class AnimatedSprite extends Entity {
}
