/*
 * A public final class with no members, so nothing can extend it.
 */
package com.fennonia;

public final class EmptyHolder {
}
