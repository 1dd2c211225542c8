/*
 * Yes button of the exit dialog: finishes every activity in the task, then dismisses the dialog.
 */
package com.peltenex.wallpaper.theme.utils;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.activity.finishAffinity();
        this.dialog.dismiss();
    }

    public ExitClickListener(AppCompatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
