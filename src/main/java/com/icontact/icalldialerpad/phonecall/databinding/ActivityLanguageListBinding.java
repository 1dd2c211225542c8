/*
 * Holds the language screen's root, its back button and the language list in final fields set once
 * by the constructor.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_language_list: the back button and the list of announcer languages.
 */
public final class ActivityLanguageListBinding {
    public final RelativeLayout root;
    public final AppCompatImageView backLayout;
    public final RecyclerView rvLanguage;

    /**
     * Only the root, back button and list become fields; the toolbar and title arguments are not
     * stored.
     */
    public ActivityLanguageListBinding(RelativeLayout root, AppCompatImageView backLayout, RecyclerView rvLanguage,
            RelativeLayout toolbar, AppCompatTextView tvTitle) {
        this.root = root;
        this.backLayout = backLayout;
        this.rvLanguage = rvLanguage;
    }
}
