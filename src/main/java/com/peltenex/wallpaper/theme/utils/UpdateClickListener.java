/*
 * Positive button of the update dialog: opens the app's store page with an ACTION_VIEW intent and
 * shows a toast when no installed app can handle it. In both cases it then finishes every activity
 * in the task, so the app closes whether or not the page opened.
 */
package com.peltenex.wallpaper.theme.utils;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp"));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        this.activity.finishAffinity();
    }

    public UpdateClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
