// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) Scene. It keeps the attached children; nothing is drawn.
package org.andengine.c.c;

import java.util.ArrayList;

public class e {
	private final org.andengine.c.c.a.a background = new org.andengine.c.c.a.a();
	private final ArrayList<Object> children = new ArrayList<Object>();

	// getBackground
	public org.andengine.c.c.a.a S() {
		return background;
	}

	// attachChild
	public void b(final Object pEntity) {
		children.add(pEntity);
	}
}
