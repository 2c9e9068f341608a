/*
 * Tests NewsCaster against a feed served on localhost. The checks cover the source rows with their
 * icons and the date label, the screen appearing before the feed answers, and the toasts for a
 * failed or malformed feed. They also check that a tap hands the chosen entry's values to
 * HeadlinesList, even after the list is filtered. start and settle let each test see the state
 * after the feed's background work and its main-thread follow-up have run.
 */
package com.quamerex.vignetteeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsCasterTest {
	/**
	 * The thirteen keys of a feed entry; the tap test expects each one passed on as an extra of
	 * the same name.
	 */
	static final String[] KEYS = {"MainName", "MainLink", "MainImage", "Language", "SummaryClass", "SummaryTag",
			"SummaryAttr", "NewsClass", "NewsTag", "NewsAttr", "ImageClass", "ImageTag", "ImageAttr"};

	/** A feed entry with every key, each holding its own value. */
	static JSONObject entry(String name) throws JSONException {
		// Each value is "<key> of <name>", for example "NewsTag of Sunny Side", so a value passed
		// under the wrong key is caught.
		JSONObject entry = new JSONObject();
		for (String key : KEYS) {
			entry.put(key, key + " of " + name);
		}
		// MainName holds the bare name, since rows and the title show it.
		return entry.put("MainName", name);
	}

	/** The feed text holding the given entries. */
	static String feed(JSONObject... entries) throws JSONException {
		// Entries are wrapped in an array under "news".
		return new JSONObject().put("news", new JSONArray(entries)).toString();
	}

	static NewsCaster start(String feed) throws Exception {
		// A null feed serves nothing, so the request gets a 404. The server stays up until settle
		// returns.
		try (Served served = new Served(feed == null ? Map.of() : Map.of("/newscaster.json", feed))) {
			NewsCaster activity = Robolectric.buildActivity(NewsCaster.class).setup().get();
			settle();
			return activity;
		}
	}

	/** Waits until the tasks that AsyncTask.execute queued have run, then runs what they handed to the main thread. */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this countDown runs only after the
		// tasks queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Runs what the finished tasks posted to the main thread, such as setting the adapter.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String string(NewsCaster activity, int id) {
		return activity.getResources().getString(id);
	}

	@Test
	public void listsEachSourceWithItsIconAndTheDate() throws Exception {
		NewsCaster activity = start(feed(entry("Sunny Side"), entry("Plain Post")));
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		String[] icons = {"sunny", "earth_1"};
		for (int i = 0; i < 2; i++) {
			android.view.View row = adapter.getView(i, null, list);
			assertEquals(i == 0 ? "Sunny Side" : "Plain Post", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			int icon = shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
			assertEquals(icons[i], activity.getResources().getResourceEntryName(icon));
		}
		TextView date = activity.findViewById(R.id.date_label);
		// The label is latest_news followed by getDateString().
		assertEquals(string(activity, R.string.latest_news) + NewsCaster.getDateString(), date.getText().toString());
		assertTrue(NewsCaster.font_medium_dip > 0);
	}

	@Test
	public void screenIsUpBeforeTheFeedAnswers() throws Exception {
		CountDownLatch hold = new CountDownLatch(1);
		// Served holds each answer until hold is counted down, so setup() returns before the feed
		// arrives.
		try (Served served = new Served(Map.of("/newscaster.json", feed(entry("Sunny Side"))), hold)) {
			NewsCaster activity = Robolectric.buildActivity(NewsCaster.class).setup().get();
			// No adapter yet: the list appears only once the feed has been read.
			assertNull(activity.getListAdapter());
			hold.countDown();
			settle();
			assertEquals(1, activity.getListAdapter().getCount());
		}
	}

	@Test
	public void unreachableOrUnreadableFeedShowsBothNetworkToasts() throws Exception {
		// null gives a 404 and the HTML page is not JSON; both are expected to show both toasts
		// and no list.
		for (String feed : new String[] {null, "<html>not a feed</html>"}) {
			ShadowToast.reset();
			NewsCaster activity = start(feed);
			assertNull(activity.getListAdapter());
			assertTrue(ShadowToast.showedToast(string(activity, R.string.check_network_1)));
			assertTrue(ShadowToast.showedToast(string(activity, R.string.check_network_2)));
		}
	}

	@Test
	public void entryMissingAKeyGivesNoListAndTheSecondToast() throws Exception {
		JSONObject broken = entry("Sunny Side");
		broken.remove("ImageAttr");
		// The valid first entry still gives no list, so one bad entry rejects the whole feed.
		NewsCaster activity = start(feed(entry("Plain Post"), broken));
		assertNull(activity.getListAdapter());
		assertFalse(ShadowToast.showedToast(string(activity, R.string.check_network_1)));
		assertTrue(ShadowToast.showedToast(string(activity, R.string.check_network_2)));
	}

	@Test
	public void tappingASourceStartsHeadlinesListWithItsSettings() throws Exception {
		JSONObject chosen = entry("Plain Post");
		NewsCaster activity = start(feed(entry("Sunny Side"), chosen));
		activity.getListView().performItemClick(null, 1, 1);
		// The toast is the downloading text followed by the tapped name in upper case.
		assertEquals(string(activity, R.string.downloading) + "PLAIN POST", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HeadlinesList.class.getName(), started.getComponent().getClassName());
		for (String key : KEYS) {
			assertEquals(chosen.getString(key), started.getStringExtra(key));
		}
		/* Typed text filters the list; the tapped row still opens its own source */
		activity.getListView().setFilterText("plain");
		// Filtering finishes asynchronously, so this polls for up to 500 × 10 ms = 5 s until one
		// row is left.
		for (int wait = 0; wait < 500 && activity.getListView().getCount() != 1; wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After filtering, position 0 is "Plain Post", so the started Intent must carry that
		// entry, not the unfiltered first one.
		activity.getListView().performItemClick(null, 0, 0);
		assertEquals("Plain Post", shadowOf(activity).getNextStartedActivity().getStringExtra("MainName"));
	}
}
