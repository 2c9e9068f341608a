/* Stand-in for Google's Mobile Ads SDK, which is not served: the banner size that NewsCaster asks for. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
