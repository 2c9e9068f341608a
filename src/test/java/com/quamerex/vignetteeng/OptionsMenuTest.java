/*
 * Drives NewsCaster's options menu with no feed served, checking what each item starts. It builds
 * Help and SampleAndReferral from the started Intents to check their content and the store link.
 * The exit test reads the private interstitial field to see that the ad is shown before the
 * activity finishes.
 */
package com.quamerex.vignetteeng;

import static com.quamerex.vignetteeng.NewsCasterTest.start;
import static com.quamerex.vignetteeng.NewsCasterTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
	/** The view that a screen set with setContentView. */
	static View content(Activity screen) {
		// Child 0 of android.R.id.content is the view passed to setContentView.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void helpAndInstallOpenTheirScreens() throws Exception {
		// A null feed leaves the list empty; the menu works without it.
		NewsCaster activity = start(null);
		shadowOf(activity).clickMenuItem(R.id.help);
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		Help helpScreen = Robolectric.buildActivity(Help.class, help).setup().get();
		assertEquals(string(activity, R.string.help_text), ((TextView) content(helpScreen)).getText().toString());

		shadowOf(activity).clickMenuItem(R.id.install);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(SampleAndReferral.class.getName(), install.getComponent().getClassName());
		SampleAndReferral installScreen = Robolectric.buildActivity(SampleAndReferral.class, install).setup().get();
		ViewGroup layout = (ViewGroup) content(installScreen);
		assertEquals(string(activity, R.string.install_text), ((TextView) layout.getChildAt(0)).getText().toString());
		// Child 1 is the install button; its click should start the market Intent.
		layout.getChildAt(1).performClick();
		Intent store = shadowOf(installScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.quamerex.vignetteeng", store.getDataString());
	}

	@Test
	public void feedbackOpensAMailChooser() throws Exception {
		NewsCaster activity = start(null);
		shadowOf(activity).clickMenuItem(R.id.feedback);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Vignette Comics Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitShowsTheLoadedInterstitialAndFinishes() throws Exception {
		NewsCaster activity = start(null);
		// Read by reflection because the field is private.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		// The ad must be loaded here, so the exit below can be seen to show it (isLoaded turns
		// false).
		activity.displayInterstitial(0);
		assertTrue(interstitial.isLoaded());
		shadowOf(activity).clickMenuItem(R.id.exit);
		assertFalse(interstitial.isLoaded());
		// Exit also finishes the activity after showing the ad.
		assertTrue(activity.isFinishing());
	}
}
