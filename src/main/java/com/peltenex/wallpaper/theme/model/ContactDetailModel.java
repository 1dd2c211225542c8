package com.peltenex.wallpaper.theme.model;

/**
 * One detail row of a contact: a phone number or an email address.
 */
public class ContactDetailModel {
    // The number or the address.
    public String value;
    // Type label, e.g. "Mobile" or "Work".
    public String type;
    // Only meaningful for phone rows.
    public boolean blocked;
}
