/*
 * Runs HeadlinesList under Robolectric against a page served on localhost by Served. It reads each
 * row back as a "title/body;" string and checks the tap Intent, the empty-class case and the
 * failure toast.
 */
package com.quamerex.vignetteeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesListTest {
	/**
	 * Two 'headline' anchors with 'summary' paragraphs sit around a 'nav' anchor and an unclassed
	 * paragraph, so class filtering and index pairing give different rows.
	 */
	static final String PAGE = "<html><body>"
			+ "<a class='headline' href='/one.html'>One</a><p class='summary'>First</p>"
			+ "<a class='nav' href='/about.html'>About</a><p>Other</p>"
			+ "<a class='headline' href='/two.html'>Two</a><p class='summary'>Second</p>"
			+ "</body></html>";

	/**
	 * Sets every extra that HeadlinesList reads. A null page serves nothing, so the fetch gets a
	 * 404.
	 */
	static HeadlinesList open(String page, String newsClass) throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), HeadlinesList.class);
		in.putExtra("MainName", "Sunny Side");
		in.putExtra("MainLink", "http://localhost:8080/page.html");
		in.putExtra("NewsClass", newsClass);
		in.putExtra("NewsTag", "a");
		in.putExtra("NewsAttr", "href");
		in.putExtra("SummaryClass", "summary");
		in.putExtra("SummaryTag", "p");
		// The server must answer during setup(), because onCreate downloads synchronously; it
		// closes once the activity is built.
		try (Served served = new Served(page == null ? Map.of() : Map.of("/page.html", page))) {
			return Robolectric.buildActivity(HeadlinesList.class, in).setup().get();
		}
	}

	static String rows(HeadlinesList activity) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			rows.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append('/')
					.append(((TextView) row.findViewById(android.R.id.text2)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void showsTheSourcesHeadlinesAndOpensATappedOne() throws Exception {
		HeadlinesList activity = open(PAGE, "headline");
		assertEquals("Sunny Side", activity.getTitle().toString());
		// Only the two 'headline' anchors count, each paired with the 'summary' paragraph of the
		// same index.
		assertEquals("One/First;Two/Second;", rows(activity));
		// Row 1 is "Two", whose href '/two.html' resolves against the page URL.
		shadowOf(activity.getListView()).performItemClick(1);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8080/two.html", view.getDataString());
	}

	@Test
	public void emptyNewsClassTakesEveryElementOfTheTag() throws Exception {
		// With an empty class all three anchors count, but only two 'summary' paragraphs exist. So
		// "About" takes "Second" and "Two" gets an empty body.
		assertEquals("One/First;About/Second;Two/;", rows(open(PAGE, "")));
	}

	@Test
	public void unreachablePageGivesTheToastAndNoRows() throws Exception {
		// The 404 makes Jsoup fail, so the adapter is set with no rows.
		HeadlinesList activity = open(null, "headline");
		assertEquals(0, activity.getListAdapter().getCount());
		assertTrue(ShadowToast.showedToast(activity.getResources().getString(R.string.check_network_1)));
	}
}
