/*
 * Downloads the page named by the launching Intent and lists its headlines, two lines per row.
 * onCreate fills lista_news once: each element of the news tag and class becomes an entry, paired
 * with the summary element at the same index. The adapter then reads that same list by position,
 * for both drawing rows and handling taps. If the download fails, a toast shows and the list stays
 * empty.
 */
package com.quamerex.vignetteeng;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The headlines of the source that NewsCaster hands on: each element of tag NewsTag (and class NewsClass)
 * on the page at MainLink is a headline; the i-th element of tag SummaryTag (and class SummaryClass) is
 * its body.
 */
public class HeadlinesList extends ListActivity{
	/* ArrayList to store the headlines */
	ArrayList<NewsElement> lista_news=new ArrayList<NewsElement>();
//====================================================================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		setTitle(in.getStringExtra("MainName"));
		String main_link = in.getStringExtra("MainLink");
		try {
			// Downloads and parses the page inside onCreate, so the screen waits for it. This is
			// the only call here that throws IOException, and it runs before anything is added, so
			// a failure leaves lista_news empty.
			Document page = Jsoup.connect(main_link).get();
			ArrayList<Element> summaries = select(page, in.getStringExtra("SummaryTag"), in.getStringExtra("SummaryClass"));
			String news_attr = in.getStringExtra("NewsAttr");
			for(Element e : select(page, in.getStringExtra("NewsTag"), in.getStringExtra("NewsClass"))){
				NewsElement item = new NewsElement(e.text(), e.absUrl(news_attr));
				// The n-th headline takes the n-th summary, where n is lista_news.size() before
				// the add. With three headlines and two summaries, the third keeps NewsElement's
				// default body.
				if(lista_news.size() < summaries.size()){
					item.SetBody(summaries.get(lista_news.size()).text());
				}
				lista_news.add(item);
			}
		}catch (IOException e){
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_network_1), Toast.LENGTH_SHORT).show();
		}
		// Set even after a failure, so the screen shows an empty list.
		setListAdapter(new HeadlineAdapter());
	}
//====================================================================================================================================
	/* Elements of the given tag that carry the given class; any class when it is empty */
	static ArrayList<Element> select(Document page, String tag, String class_name){
		ArrayList<Element> found = new ArrayList<Element>();
		// Keeps document order, which the index pairing in onCreate relies on.
		for(Element e : page.getElementsByTag(tag)){
			if(class_name.isEmpty() || e.hasClass(class_name)){
				found.add(e);
			}
		}
		return found;
	}
//====================================================================================================================================
	/* Open the tapped headline */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lista_news.get(position).GetWeblink())));
	}
// ==================================================================================================================================== 
	class HeadlineAdapter extends ArrayAdapter<NewsElement> {
		HeadlineAdapter() {
			// lista_news itself backs the adapter, so row positions match the list's indexes that
			// onListItemClick uses.
			super(HeadlinesList.this, android.R.layout.simple_list_item_2, android.R.id.text1, lista_news);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView inflates or reuses a simple_list_item_2 row; both of its text views
			// are overwritten below.
			View row=super.getView(position, convertView, parent);
			TextView title=(TextView)row.findViewById(android.R.id.text1);
			TextView body=(TextView)row.findViewById(android.R.id.text2);
			title.setText(lista_news.get(position).GetTitle());
			// Sizes are given in pixels, taken from NewsCaster's static fields.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, NewsCaster.font_medium_dip);
			body.setText(lista_news.get(position).GetBody());
			body.setTextSize(TypedValue.COMPLEX_UNIT_PX, NewsCaster.font_small_dip);
			return(row);
		}
	}
}
