/*
 * Names the ad network for the post game banner; NONE means no ad loads.
 */
package com.fennonia.coincrush;

enum AdProvider {
	MOPUB, FLURRY, NONE
}
