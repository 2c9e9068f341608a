/* Stand-in for Google's Analytics SDK, which is not served: a tracker that sends nothing. */
package com.google.android.gms.analytics;

public class Tracker {
	Tracker(String trackingId) {
	}

	public void enableExceptionReporting(boolean enable) {
	}

	public void enableAdvertisingIdCollection(boolean enable) {
	}

	public void enableAutoActivityTracking(boolean enable) {
	}
}
