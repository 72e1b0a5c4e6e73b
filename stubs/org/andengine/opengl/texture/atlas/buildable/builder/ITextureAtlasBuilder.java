// Stands in for AndEngine GLES2 (org.andengine, under the obfuscated names SplashActivity uses) TextureAtlasBuilderException.
package org.andengine.opengl.c.a.b.a;

public class e extends Exception {
}
