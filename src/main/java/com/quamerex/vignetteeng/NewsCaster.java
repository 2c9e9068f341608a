/*
 * Main list screen. It downloads a JSON feed of sources in the background, turns each entry into a
 * NewsSource, and lists their names with icons. Tapping a row opens HeadlinesList with that
 * source's thirteen fields as extras. Before starting the download, onCreate sets up an
 * interstitial ad, a banner ad, the analytics tracker, the screen-scaled sizes and the date label.
 * The parse fills lista_source and string_Array in the same order, and both the adapter and the
 * click handler rely on that index match. Results reach the list only in onPostExecute, so the
 * list has no adapter until the feed has been handled.
 */
package com.quamerex.vignetteeng;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCaster extends ListActivity{
	/* JSON entries */
	private static final String TAG_NEWS = "news";
	/**
	 * Keys read from each object inside the "news" array; the same strings are used as the Intent
	 * extra keys when a source is opened.
	 */
	private static final String TAG_MAINNAME = "MainName";
	private static final String TAG_MAINLINK = "MainLink";
	private static final String TAG_MAINIMAGE = "MainImage";
	private static final String TAG_LANGUAGE = "Language";
	private static final String TAG_SUMMARYCLASS = "SummaryClass";
	private static final String TAG_SUMMARYTAG = "SummaryTag";
	private static final String TAG_SUMMARYATTR = "SummaryAttr";
	private static final String TAG_NEWSCLASS = "NewsClass";
	private static final String TAG_NEWSTAG = "NewsTag";
	private static final String TAG_NEWSATTR = "NewsAttr";
	private static final String TAG_IMAGECLASS = "ImageClass";
	private static final String TAG_IMAGETAG = "ImageTag";
	private static final String TAG_IMAGEATTR = "ImageAttr";
	/* debugging */
	private static final String DEBUG_TAG = "NewsCaster Log";
	/* font size */ //in pixels
	public static int font_verysmall_dip, font_small_dip, font_medium_dip, font_large_dip;
	/**
	 * Set only by getDisplaySize, so these stay 0 until onCreate has called it; margins are pixel
	 * counts and font sizes are fractions of the screen width.
	 */
	public static int TextMarginLeftRight, TextMarginTopBottom;
	/* ArrayList to store the news sources */
	ArrayList<NewsSource> lista_source=new ArrayList<NewsSource>();
	/* News */
	JSONArray news = null;
	/* Strings for storing the JSON elemtns */
	String main_name, main_link, main_image, language, summary_class, 
			summary_tag, summary_attr, news_class, news_tag, news_attr, image_class, image_tag, image_attr;
    /**
     * Display names, null until a feed parses completely; entry i names lista_source entry i, and
     * the adapter shows these exact String objects.
     */
    String[] string_Array;
    /* Ads */
    private InterstitialAd interstitial; 
    private AdView adViewAM;
    /* Google Analytics */
    private static GoogleAnalytics analytics;
    /**
     * Held statically and assigned in onCreate, so analytics() and tracker() return null until a
     * NewsCaster has been created.
     */
    private static Tracker tracker;

    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }
//====================================================================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		/* AdMob */
		interstitial = new InterstitialAd(this);
		// The interstitial starts loading here but is shown only through displayInterstitial,
		// which checks isLoaded first.
		interstitial.setAdUnitId(getResources().getString(R.string.AdMobID)); 
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);	
        /* AdMob banner */
		/*Create the AdMob adView and request the ad */
		adViewAM = new AdView(this);
		adViewAM.setAdSize(AdSize.SMART_BANNER);
		// The banner uses the same ad unit id as the interstitial and is added to ad_mainAdLayout
		// before its request is loaded.
		adViewAM.setAdUnitId(getResources().getString(R.string.AdMobID)); 
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    LinearLayout layout = (LinearLayout) findViewById(R.id.ad_mainAdLayout);
		layout.addView(adViewAM);
	    adViewAM.loadAd(adRequestBuilder.build());
	    /* Google Analytics */
	    analytics = GoogleAnalytics.getInstance(this);	
		tracker = analytics.newTracker(this.getResources().getString(R.string.GoogleAnalyticsID));
	    // Exceptions, advertising id and activity screens are all reported through this one
	    // tracker.
	    tracker.enableExceptionReporting(true);
	    tracker.enableAdvertisingIdCollection(true);
	    tracker.enableAutoActivityTracking(true);
		/* Get the screen dimensions */
		getDisplaySize();
    	/* Get time and date */
    	TextView lblDate = (TextView)findViewById(R.id.date_label);
    	// The label is the latest_news text followed by getDateString's weekday, date and time,
    	// taken once when the screen is created.
    	String dateToPrint = getResources().getString(R.string.latest_news)+getDateString();
    	lblDate.setText(dateToPrint);
		/* Store the news sources */
		ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	    JSONParser jParser = new JSONParser();
	    /* get JSON from URL */
	    String url = this.getResources().getString(R.string.newscaster_json);
		// The feed is read off the main thread; the sources are listed once it has arrived.
		new AsyncTask<String, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(String... urls) {
				// Runs on a worker thread; whatever the parser returns is handed unchanged to
				// onPostExecute on the main thread.
				return jParser.getJSONFromUrl(urls[0]);
			}
			@Override
			protected void onPostExecute(JSONObject json) {
		try {
		// A null json makes this call throw NullPointerException, which the second catch turns
		// into the check_network_1 message.
		news = json.getJSONArray(TAG_NEWS);
		for(int i = 0; i < news.length(); i++){
				JSONObject c = news.getJSONObject(i);
				// getString throws JSONException when a key is missing, which abandons the whole
				// parse, so string_Array stays as it was.
				String mainName = c.getString(TAG_MAINNAME);
				String mainLink = c.getString(TAG_MAINLINK);
				String mainImage = c.getString(TAG_MAINIMAGE);
				String language = c.getString(TAG_LANGUAGE);
				String summaryClass = c.getString(TAG_SUMMARYCLASS);
				String summaryTag = c.getString(TAG_SUMMARYTAG);
				String summaryAttr = c.getString(TAG_SUMMARYATTR);
				String newsClass = c.getString(TAG_NEWSCLASS);
				String newsTag = c.getString(TAG_NEWSTAG);
				String newsAttr = c.getString(TAG_NEWSATTR);
				String imageClass = c.getString(TAG_IMAGECLASS);
				String imageTag = c.getString(TAG_IMAGETAG);
				String imageAttr = c.getString(TAG_IMAGEATTR);
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();
				// adding each child node to HashMap key => value
				map.put(TAG_MAINNAME, mainName);
				map.put(TAG_MAINLINK, mainLink);
				map.put(TAG_MAINIMAGE, mainImage);
				map.put(TAG_SUMMARYATTR, summaryAttr);
				// adding HashList to ArrayList
				newsList.add(map);
			}
			/* List the news sources */
			// looping through all news sources
			for(int i = 0; i < news.length(); i++){
				// Each entry becomes one NewsSource in array order; a JSONException part way
				// through keeps the sources added so far in lista_source but skips building
				// string_Array.
				NewsSource source = new NewsSource();
				JSONObject c = news.getJSONObject(i);
				source.SetMainName(c.getString(TAG_MAINNAME));
				source.SetMainLink(c.getString(TAG_MAINLINK));
				source.SetMainImage(c.getString(TAG_MAINIMAGE));		
				source.SetLanguage(c.getString(TAG_LANGUAGE));	
				source.SetSummary(c.getString(TAG_SUMMARYCLASS),c.getString(TAG_SUMMARYTAG),c.getString(TAG_SUMMARYATTR));
				source.SetNews(c.getString(TAG_NEWSCLASS),c.getString(TAG_NEWSTAG),c.getString(TAG_NEWSATTR));
				source.SetImage(c.getString(TAG_IMAGECLASS),c.getString(TAG_IMAGETAG),c.getString(TAG_IMAGEATTR));
				/* Store the news source in the ArrayList */
				lista_source.add(source);
			}	
			// Only reached when every entry parsed. The names are kept in lista_source order, so
			// string_Array index i and lista_source index i are the same source.
			string_Array = new String[lista_source.size()];
			for(int i = 0; i < lista_source.size();i++){
				string_Array[i]=lista_source.get(i).GetMainName();
			}	
		}catch (JSONException e){
			// A malformed feed is only printed, with no message to the user; the adapter step
			// below still runs.
			e.printStackTrace();
		}catch (NullPointerException e){
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_network_1), Toast.LENGTH_SHORT).show();
		}
        try{
        	// Runs whether or not parsing succeeded; a NullPointerException while building the
        	// adapter is reported with check_network_2.
        	setListAdapter(new IconicAdapter());   
        }catch (NullPointerException e){
        	e.printStackTrace();
        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_network_2), Toast.LENGTH_SHORT).show();
        }
			}
		}.execute(url);
		/* get the ListView */
		ListView lv = getListView();
		/* Enable the text filter and handle clicks on the list items */
		lv.setTextFilterEnabled(true);
		// The listener is attached before the feed arrives; there are no rows to tap until
		// setListAdapter has run.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long l) {
			    // i counts the rows that the text filter left. The filter keeps string_Array's own
			    // String objects, so the tapped one is found there by identity, at its lista_source index.
			    Object tapped = a.getItemAtPosition(i);
			    for(i = 0; string_Array[i] != tapped; i++);
			    /* Read the selected news source */
			    main_name=lista_source.get(i).GetMainName();
			    main_link=lista_source.get(i).GetMainLink();
			    main_image=lista_source.get(i).GetMainImage();
			    language=lista_source.get(i).GetLanguage();
			    summary_class=lista_source.get(i).GetSummaryClass();
			    summary_tag=lista_source.get(i).GetSummaryTag();
			    summary_attr=lista_source.get(i).GetSummaryAttr();
			    news_class=lista_source.get(i).GetNewsClass();
			    news_tag=lista_source.get(i).GetNewsTag();
			    news_attr=lista_source.get(i).GetNewsAttr();
			    image_class=lista_source.get(i).GetImageClass();
			    image_tag=lista_source.get(i).GetImageTag();
			    image_attr=lista_source.get(i).GetImageAttr(); 
				/* Send extra data to the details activity */
				Intent in = new Intent(getApplicationContext(), HeadlinesList.class);
				// Extra keys are the same strings as the TAG_ constants' values.
				in.putExtra("MainName", main_name);
				in.putExtra("MainLink", main_link);
				in.putExtra("MainImage", main_image);  
				in.putExtra("Language", language);
				in.putExtra("SummaryClass", summary_class);
				in.putExtra("SummaryTag", summary_tag);
				in.putExtra("SummaryAttr", summary_attr);  
				in.putExtra("NewsClass", news_class);
				in.putExtra("NewsTag", news_tag);
				in.putExtra("NewsAttr", news_attr); 
				in.putExtra("ImageClass", image_class);
				in.putExtra("ImageTag", image_tag);
				in.putExtra("ImageAttr", image_attr); 
				/* Text box */
			    CharSequence text = getResources().getString(R.string.downloading)+main_name.toUpperCase();
			    int duration = Toast.LENGTH_LONG;		 
			    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
			    toast.show();	
			    /* Move to the HeadlinesList activity */
				startActivity(in);	
			}
		});	
	}
//====================================================================================================================================
	@Override
	public void onStart() {
		super.onStart();
	}

//====================================================================================================================================	
	@Override
	public void onStop() {
		super.onStop();
	} 

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy; onCreate always assigns adViewAM before
		// this can run.
		adViewAM.destroy();
		super.onDestroy();
	}
//====================================================================================================================================
	/* Invoke displayInterstitial() when you are ready to display an interstitial. */
	public void displayInterstitial(int Interstitial_probability) {	 
		// Nothing is shown while the interstitial has not finished loading, whatever the
		// probability.
		if (interstitial.isLoaded()) {
	         /* Initialize the Random number generator */
	        Random random = new Random(); 
	        // nextInt(99) gives 0 to 98, so randomint is 1 to 99; with probability 30 the ad shows
	        // for randomint 1 to 29, that is 29 of 99 draws.
	        int randomint = random.nextInt(99)+1;
	        // a probability of 100 always shows it, since randomint is at most 99
	        if(Interstitial_probability>randomint){ 
	          interstitial.show();
	         }
	       }
	}
//===================================================================================
	/*	Get the display size in pixels based on the device screen */ 
    /* In addition, compute the corresponding display for the font sizes */
	public void getDisplaySize(){
		//	get screen size in pixels
		Display display = getWindowManager().getDefaultDisplay(); 
		int DISPLAY_HEIGHT_PX = display.getHeight(); 
		final int DISPLAY_WIDTH_PX = display.getWidth(); 
		Resources res = getResources();
		// Converting with COMPLEX_UNIT_PX returns the value unchanged, so these equal the pixel
		// counts.
		int DISPLAY_HEIGHT_DIP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, DISPLAY_HEIGHT_PX, res.getDisplayMetrics()); 
		final int DISPLAY_WIDTH_DIP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, DISPLAY_WIDTH_PX, res.getDisplayMetrics());
		/* Dimension for the text box */
		TextMarginLeftRight = DISPLAY_WIDTH_PX/35;
		TextMarginTopBottom= DISPLAY_HEIGHT_PX/25;
		/* Font sizes */
		font_verysmall_dip = DISPLAY_WIDTH_DIP/30;
		font_small_dip = DISPLAY_WIDTH_DIP/26;
		font_medium_dip = DISPLAY_WIDTH_DIP/20;
		font_large_dip = DISPLAY_WIDTH_DIP/17;	
	}	
//===================================================================================	
	/* Return the date and time */
	public static String getDateString(){
    	final Time today = new Time(Time.getCurrentTimezone());
    	today.setToNow();
    	/* Week day */
    	int day_name = today.weekDay;
    	int day = today.monthDay;
    	// Time.month counts from 0, hence the +1; day and month are printed without zero padding.
    	int month = today.month+1;
    	int year = today.year;
    	/* Time */
        String time = today.format("%k:%M");
        /* Day string */
    	String day_string;
    	if(day_name==0){
    		day_string ="Sunday";
    	}else if (day_name==1){
    		day_string ="Monday";
    	}else if (day_name==2){
    		day_string ="Tuesday";
    	}else if (day_name==3){
    		day_string ="Wednesday";
    	}else if (day_name==4){
    		day_string ="Thursday";
    	}else if (day_name==5){
    		day_string ="Friday";
    	}else	{
    		day_string ="Saturday";
    	}
		// Result layout is "weekday - day/month/year - hour:minute".
		return day_string+" - "+day+"/"+month+"/"+year+" - "+time;
	} 
//===================================================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_options_menu, menu);
		return true;
	}
//===================================================================================
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		Intent intent;
		// Stays true for the items handled here; unknown ids take super's answer.
		boolean result = true;
		switch (item.getItemId()) {
            case R.id.help:
    			intent = new Intent(this, Help.class);
    	    	startActivity(intent);
                break;
            case R.id.install:
    	    	startActivity(new Intent(this, SampleAndReferral.class));
                break;
            case R.id.feedback:  
        	    // Builds a plain-text mail with subject and recipients and lets the user pick the
        	    // sending app through a chooser.
        	    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        	    String[] recipients = {"support@app-vendor.example",""};
        	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Vignette Comics Feedback");
        	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, " ");
        	    emailIntent.setType("text/plain");
        	    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                break;
            case R.id.exit:
            	// Passing 100 means a loaded interstitial appears before finish closes this
            	// screen.
            	displayInterstitial(100);
            	finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
		}
        return result;
	} 
// ==================================================================================================================================== 
	class IconicAdapter extends ArrayAdapter<String> {	
		/**
		 * Rows are inflated from list_item with the name in textView1, backed by string_Array.
		 */
		IconicAdapter() {
			super(NewsCaster.this, R.layout.list_item,R.id.textView1,
					string_Array);
		}
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			// super.getView fills the name text; only the icon is set here.
			View row=super.getView(position, convertView, parent);
			// position counts the rows that the text filter left; the icon goes by this row's name.
			position = Arrays.asList(string_Array).indexOf(getItem(position));
			// indexOf compares with equals, so of two equal names the first index is used. The
			// checks below run top to bottom and the first case-sensitive substring found wins: a
			// name containing both "Life" and "Dilbert" gets lifesacomic.
			ImageView icon=(ImageView)row.findViewById(R.id.icon);
			/* Comic Strips */
			if(string_Array[position].contains("Life")){
				 icon.setImageResource(R.drawable.lifesacomic);
			}else	if(string_Array[position].contains("Being")){
				 icon.setImageResource(R.drawable.beingfive);
			}else if(string_Array[position].contains("Cheese")){
				 icon.setImageResource(R.drawable.cheese);
			}else	if(string_Array[position].contains("Mandrake")){
				 icon.setImageResource(R.drawable.mandrake);
			}else if(string_Array[position].contains("Sunny")){
				  icon.setImageResource(R.drawable.sunny);
			}else	if(string_Array[position].contains("Dilbert")){
				 icon.setImageResource(R.drawable.dilbert);
			}else	if(string_Array[position].contains("Tina")){
				 icon.setImageResource(R.drawable.tina);
			}else	if(string_Array[position].contains("Over")){
				 icon.setImageResource(R.drawable.over);
			}else	if(string_Array[position].contains("Bizarro")){
				 icon.setImageResource(R.drawable.bizarro);
			}else	if(string_Array[position].contains("Sequential")){
				 icon.setImageResource(R.drawable.sequential);
			}else	if(string_Array[position].contains("Prune")){
				 icon.setImageResource(R.drawable.prune);
			}else	if(string_Array[position].contains("Roasted")){
				 icon.setImageResource(R.drawable.roasted);
			}else	if(string_Array[position].contains("Calvin")){
				 icon.setImageResource(R.drawable.calvin);
			}else	if(string_Array[position].contains("Dan")){
				 icon.setImageResource(R.drawable.dans);
			}else	if(string_Array[position].contains("Horrors")){
				 icon.setImageResource(R.drawable.horror);
			}else	if(string_Array[position].contains("Tomorrow")){
				 icon.setImageResource(R.drawable.tomorrow);
			}else	if(string_Array[position].contains("Baloo")){
				 icon.setImageResource(R.drawable.baloo);
			}else	if(string_Array[position].contains("HopeN")){
				 icon.setImageResource(R.drawable.hopenchange);
			}else	if(string_Array[position].contains("Sanders")){
				 icon.setImageResource(R.drawable.sanders);		
			}else	if(string_Array[position].contains("Bones")){
				 icon.setImageResource(R.drawable.drybones);
			}else	if(string_Array[position].contains("Sword")){
				 icon.setImageResource(R.drawable.swordofpeter);	
			}else	if(string_Array[position].contains("Editorial")){
				 icon.setImageResource(R.drawable.editorial);
			}else	if(string_Array[position].contains("Trajectory")){
				 icon.setImageResource(R.drawable.trajectory);	
			}else	if(string_Array[position].contains("Kos")){
				 icon.setImageResource(R.drawable.dailykos);
			}else	if(string_Array[position].contains("Fashion")){
				 icon.setImageResource(R.drawable.fashion);
			}else	if(string_Array[position].contains("Indian")){
				 icon.setImageResource(R.drawable.indian);
			}else	if(string_Array[position].contains("Sorry")){
				 icon.setImageResource(R.drawable.sorry);
			}else	if(string_Array[position].contains("Garfield")){
				 icon.setImageResource(R.drawable.garfield);	
			}else	if(string_Array[position].contains("Keystone")){
				 icon.setImageResource(R.drawable.keystone);
			}else	if(string_Array[position].contains("Doonesbury")){
				 icon.setImageResource(R.drawable.doonesbury);	
			}else{
				 // Icon for any name matching none of the substrings above.
				 icon.setImageResource(R.drawable.earth_1);
			}
			return(row);
		}
	}
}
