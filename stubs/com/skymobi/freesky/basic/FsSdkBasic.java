/*
 * Stand-in for the data submit service, which can't be had: a small working replacement that
 * stores each submission on the device, one JSON line appended to the app's file
 * "data_submit.jsonl", and answers 0 only when it was stored.
 */
package com.skymobi.freesky.basic;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FsSdkBasic {

	private static final String FILE_NAME = "data_submit.jsonl";
	private static final FsSdkBasic instance = new FsSdkBasic();

	public static FsSdkBasic getInstance() {
		return instance;
	}

	public void dataSubmit(Context context, String type, String content, String extra1, String extra2, IDataSubmitCb callback) {
		int result = 0;
		try (OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_APPEND)) {
			JSONObject record = new JSONObject().put("type", type).put("content", content)
					.put("extra1", extra1).put("extra2", extra2).put("time", System.currentTimeMillis());
			out.write((record + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			result = 1;
		}
		callback.submitResult(result);
	}
}
