/*
 * Names four orientation values: vertical, horizontal, both together, or none.
 */
package com.fennonia.coincrusher.game;

enum Orientation { VERTICAL, HORIZONTAL, BOTH, NONE }
