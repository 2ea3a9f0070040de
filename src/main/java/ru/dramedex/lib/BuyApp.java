package ru.dramedex.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import candy.lite.GlobalVar;

/**
 * Opens the full version's store page. Started from the GL thread; the page is opened on the UI
 * thread in onPostExecute.
 */
public class BuyApp extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		GlobalVar.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=ru.dramedex.runningsheep2")));
	}
}
