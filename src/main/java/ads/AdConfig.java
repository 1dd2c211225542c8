/*
 * Holds ad settings as public, mutable fields with defaults, and is Serializable so an instance
 * can be written as a whole. Ad unit ids come in three sets, prefixed adx, fb and google, each
 * with the same seven placements, and every id starts empty. The other fields are switches,
 * counters, contact and policy strings, the fb app id and token, and network_order. Callers read
 * and write them directly because there are no accessors.
 */
package ads;

import java.io.Serializable;

public final class AdConfig implements Serializable {
    public boolean enable_ad = true;
    public boolean enable_back_ad = false;
    public boolean enable_exit_dialog = true;
    public boolean enable_splash_open = false;
    public String id_adx_appopen = "";
    public String id_adx_banner = "";
    public String id_adx_inter = "";
    public String id_adx_native = "";
    public String id_adx_splash = "";
    public String id_adx_splash_open = "";
    public String id_adx_start_inter = "";
    public String id_fb_appopen = "";
    public String id_fb_banner = "";
    public String id_fb_inter = "";
    public String id_fb_native = "";
    public String id_fb_splash = "";
    public String id_fb_splash_open = "";
    public String id_fb_start_inter = "";
    public String id_google_appopen = "";
    public String id_google_banner = "";
    public String id_google_inter = "";
    public String id_google_native = "";
    public String id_google_splash = "";
    public String id_google_splash_open = "";
    public String id_google_start_inter = "";
    public int inter_count = 3;
    public int inter_start_count = 1;
    public String dev_email = "";
    public String dev_name = "";
    public String msg = "";
    public String policy_url = "";
    /**
     * Defaults to 4, the same number that AdManager2.checkVersionUpdate compares the stored
     * key_app_version_code against.
     */
    public int version_code = 4;
    public int total_inter = 50;
    public int native_preload_count = 2;
    public String fb_appId = "";
    public String fb_appToken = "";
    public String network_order = "";
    public boolean showExitLargeNative = false;
    public boolean showIntroNative = false;
    public boolean showLanguageNative = false;
    public boolean showLanguageInter = true;
    public boolean showLanguage = false;
    public int native_counter = 1;
    public int native_start_count = 1;
}
