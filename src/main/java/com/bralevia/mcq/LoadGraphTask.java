/*
 * Loads the user's tests and shows them either as a chart or as a message in the fragment's empty
 * view. The constructor builds the request URI from the stored user id and version code, and a
 * loading dialog that cannot be cancelled covers the call. A LoadGraphRunnable on a joined thread
 * fills fragment.tests and sets errorCode, and handleResult then picks which view to show.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.view.View;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class LoadGraphTask extends AsyncTask<Void, Void, Void> {
	final GraphFragment fragment;
	int errorCode = 0;
	private LoadingDialog progressDialog;
	String request, response;
	
	public LoadGraphTask(GraphFragment fragment) {
		this.fragment = fragment;
		String appVersion = fragment.common.getVersionCode();
		request = RestApi.historyUri("" + fragment.login.getUserId(), appVersion).toString();
	}
	
	// runs the request on its own thread and waits for it
    protected Void runInBackground(Void... params) {
		try {
			Thread t = new Thread(new LoadGraphRunnable(this));
			t.start();
			// Joining before return makes the runnable's writes to errorCode and fragment.tests
			// visible to handleResult.
			t.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }


	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}


	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(fragment.getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setTypeface(fragment.typeface);
		progressDialog.setMessageId(R.string.loading_msg);	
		progressDialog.show();
		super.onPreExecute();
	}


	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
	
	protected void handleResult(Void result) {
		if (progressDialog.isShowing())
        	progressDialog.dismiss();
		if (errorCode == 0) {
			// With code 0 the chart is shown even when no tests came back; it is populated and its
			// legend set up only when the list holds at least one test.
			if (fragment.tests != null && fragment.tests.size() > 0) {
				fragment.populateChart();
				// chart legend styling
				com.github.mikephil.charting.d.d legend = fragment.chart.K();
				legend.a(fragment.typeface);
				legend.e(15f);
				legend.k();
				legend.a(com.github.mikephil.charting.d.f.RIGHT_OF_CHART);
			}
			fragment.emptyView.setVisibility(View.GONE);
			fragment.chart.setVisibility(View.VISIBLE);
		} else if (errorCode == 100) {
			fragment.emptyView.setText(R.string.no_user_msg);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.chart.setVisibility(View.GONE);
		} else if (errorCode == 109) {
			fragment.emptyView.setText(R.string.no_result_msg);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.chart.setVisibility(View.GONE);
		} else if (errorCode == 903) {	
			fragment.emptyView.setText(R.string.internal_error_msg);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.chart.setVisibility(View.GONE);
		} else if (errorCode == 902) {
			fragment.emptyView.setText(R.string.server_connection_msg);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.chart.setVisibility(View.GONE);
		}
		super.onPostExecute(result);
	}  
}
