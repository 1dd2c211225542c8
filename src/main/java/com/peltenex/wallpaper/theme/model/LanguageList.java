package com.peltenex.wallpaper.theme.model;

/**
 * One text-to-speech language for the caller name announcer.
 */
public class LanguageList {
    // e.g. "English(United States)"
    public String languageName;
    // e.g. "en-US"
    public String languageCode;

    /**
     * Both values are stored as given; the code is not checked here.
     */
    public LanguageList(String languageName, String languageCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
    }
}
