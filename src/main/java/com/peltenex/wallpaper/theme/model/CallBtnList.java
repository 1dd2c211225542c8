package com.peltenex.wallpaper.theme.model;

/**
 * One call-button style pack from the "call_button" JSON.
 */
public class CallBtnList {
    // Pack id; also the folder name under files/call_btn/unzip/.
    public String name;
    public String acceptImage;
    public String declineImage;
    /**
     * The archive behind this url unpacks into the folder named by name.
     */
    public String zipUrl;

    public CallBtnList() {
    }
}
