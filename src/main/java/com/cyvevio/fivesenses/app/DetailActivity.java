/*
 * Opens the URL from the http extra with an ACTION_VIEW intent and finishes at once; a back press
 * handled here opens MainActivity first.
 */
package com.cyvevio.fivesenses.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

public class DetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the intent carries an extras bundle holding the http key.
		String url = getIntent().getExtras().getString("http");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			System.out.println("Backbutton captured");
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		}	
		return super.onKeyDown(keyCode, event);
	}

}
