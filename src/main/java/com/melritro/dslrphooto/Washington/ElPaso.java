/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, covering it with a progress
 * dialog from the start of loading until a page finishes. Link taps load inside the same WebView,
 * and a load error is logged, shown as a toast and shown again in an alert dialog with an OK
 * button.
 */
package com.melritro.dslrphooto.Washington;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melritro.dslrphooto.R;

public class ElPaso extends Fragment {
    private static final String TAG = "Main";
    private ProgressDialog progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        getActivity().setTitle("Privacy Policy");
        WebView webView = (WebView) view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // One alert dialog is built up front and reused; each error overwrites its title, message
        // and button before showing it again.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // ACTIVATE PROGRESS BAR
        progressBar = ProgressDialog.show(getActivity(), "Privacy Policy", "Loading...");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // onPageFinished runs for every page, including later link taps, so the isShowing
                // check avoids dismissing a dialog that is already gone.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    // The OK handler is empty; pressing the button only closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        webView.loadUrl("https://privacy.example/home");

        return view;
    }
}
