/*
 * Builds a vertical layout in code: the install_text line above a button that opens a market:
 * details page for this app. The page is named from getPackageName(), so it follows the running
 * package.
 */
package com.quamerex.vignetteeng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/* One line of text and a button that opens this app's store page */
public class SampleAndReferral extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(R.string.install_text);
		layout.addView(text);
		Button install = new Button(this);
		install.setText(R.string.install_button);
		install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
			}
		});
		layout.addView(install);
		setContentView(layout);
	}
}
