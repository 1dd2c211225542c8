package com.peltenex.wallpaper.theme.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The calls of one number grouped together; entry 0 of historyDetails is the one the list
 * row shows. Passed as the intent extra "contact".
 */
public class ContactHistoryBean implements Serializable {
    /**
     * Kept fixed so that an intent extra still deserializes while fields change.
     */
    private static final long serialVersionUID = 1L;

    public String number;
    public String name;
    // Phone type label from the contact, e.g. "Mobile".
    public String label;
    public int color;
    /**
     * Starts empty, never null. Fill entry 0 before a list row reads it.
     */
    public ArrayList<HistoryDetailBean> historyDetails = new ArrayList<>();
}
