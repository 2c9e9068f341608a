package com.quamerex.vignetteeng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the feed. getJSONFromUrl returns null when the download or the parse fails; NewsCaster's
 * handlers rest on that null.
 */
public class JSONParser{
	public JSONObject getJSONFromUrl(String url){
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for(int n; (n = in.read(buffer)) != -1;){
					out.write(buffer, 0, n);
				}
				return new JSONObject(out.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		}catch (IOException e){
			e.printStackTrace();
		}catch (JSONException e){
			e.printStackTrace();
		}
		return null;
	}
}
