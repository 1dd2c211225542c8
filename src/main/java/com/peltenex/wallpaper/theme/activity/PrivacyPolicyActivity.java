package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.icontact.icalldialerpad.phonecall.R;

import app.calls.BaseActivity;
import app.dispatch.ClickDispatcher;
import helpers.AppSettingsPrefs;

/**
 * The privacy policy that the intro's privacy text opens: the page at the remote setting
 * key_policy_url, with a back button.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // setContentView must run first, because findViewById returns null before the layout is
        // set.
        findViewById(R.id.image_back).setOnClickListener(new ClickDispatcher(13, this));
        ((WebView) findViewById(R.id.webView)).loadUrl(AppSettingsPrefs.getString(this, "key_policy_url", ""));
    }
}
