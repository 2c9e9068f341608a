/*
 * Shows the help_text string as the whole screen, in a TextView built in code.
 */
package com.quamerex.vignetteeng;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/* Shows how the app is used */
public class Help extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.help_text);
		setContentView(text);
	}
}
