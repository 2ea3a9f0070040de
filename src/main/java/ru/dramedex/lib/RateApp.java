package ru.dramedex.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import candy.lite.GlobalVar;

/**
 * Opens this app's store page for a rating. Started from the GL thread; the page is opened on the
 * UI thread in onPostExecute.
 */
public class RateApp extends AsyncTask<Void, Void, Void> {

	/** The package whose store page is opened. */
	protected String storePackage() {
		return GlobalVar.getActivity().getPackageName();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No background work is done; the task is only a way to reach onPostExecute on the UI
		// thread.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Opens the store page of whatever storePackage returns.
		GlobalVar.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + storePackage())));
	}
}
