/*
 * Shows the privacy policy page bundled in the app's assets in a WebView that fills the layout.
 */
package com.quaravio.kickboxingworkout.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravio.kickboxingworkout.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/private_policy.html");
    }
}
