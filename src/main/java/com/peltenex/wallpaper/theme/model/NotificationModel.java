/*
 * Plain holder for the title, subtitle and photo that a call notification shows.
 */
package com.peltenex.wallpaper.theme.model;

import android.graphics.Bitmap;

/**
 * Content of the ongoing-call notification.
 */
public class NotificationModel {
    public String title;
    public String subtitle;
    public Bitmap photo;

    public NotificationModel() {
    }
}
