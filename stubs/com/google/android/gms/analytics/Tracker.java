// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.Tracker).
// The code only names the type; it tracks nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
