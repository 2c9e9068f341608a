package com.quamerex.vignetteeng;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts NewsCaster as Android would, against the feed stand-in on localhost:8080, and prints what
 * the screen shows, and each source's headlines as a tap on it opens them. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		NewsCaster activity = Robolectric.buildActivity(NewsCaster.class).setup().get();
		NewsCasterTest.settle();
		System.out.println(((TextView) activity.findViewById(R.id.date_label)).getText());
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			int icon = shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
			System.out.println(((TextView) row.findViewById(R.id.textView1)).getText() + "  [icon: "
					+ activity.getResources().getResourceEntryName(icon) + "]");
			/* Tap the source and print its headlines */
			list.performItemClick(row, i, i);
			HeadlinesList headlines = Robolectric.buildActivity(HeadlinesList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
			ListAdapter rows = headlines.getListAdapter();
			for (int j = 0; j < rows.getCount(); j++) {
				android.view.View headline = rows.getView(j, null, headlines.getListView());
				System.out.println("    " + ((TextView) headline.findViewById(android.R.id.text1)).getText() + " - "
						+ ((TextView) headline.findViewById(android.R.id.text2)).getText());
			}
		}
	}
}
