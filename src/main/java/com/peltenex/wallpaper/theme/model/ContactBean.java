package com.peltenex.wallpaper.theme.model;

/**
 * One row of the all-contacts list built by AllContactAsyncObserver.
 */
public class ContactBean {
    /**
     * Repeats across beans, one bean per phone number of a contact.
     */
    public String contactId;
    /**
     * Holds "Unknown" when the provider has no name.
     */
    public String displayName;
    public String phoneNumber;
}
