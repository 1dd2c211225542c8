package com.peltenex.wallpaper.theme.model;

/**
 * One number from the system blocked-numbers list.
 */
public class BlockedContactList {
    /**
     * Kept exactly as passed in, with no formatting.
     */
    public String number;

    public BlockedContactList(String number) {
        this.number = number;
    }
}
