/*
 * Immutable holder of the main menu's views: each argument goes into the field of the same name,
 * and nothing is checked or looked up here.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltenex.wallpaper.theme.custom.KeyboardEditText;

/**
 * The views of activity_view_main_menu: the header (mainToolbar) with its search entry
 * (relSearch, shown on the contacts tab), the search bar (searchLyt), the tab bar (rlMain), the
 * pager and the container that covers them (the keypad).
 */
public final class MainMenuBinding {
    public final LinearLayout root;
    /**
     * Several fields share one declaration line, but they are still separate views, each set by
     * its own constructor argument.
     */
    public final ImageView imgCancel, imgDownloads, imgKeyPad, imgSetting;
    public final RelativeLayout llContacts, llFavourite, llRecent;
    public final FrameLayout mainLayContainer;
    public final RelativeLayout mainToolbar, relSearch, rlMain;
    public final LinearLayout rvMain11;
    public final KeyboardEditText searchContact;
    public final RelativeLayout searchLyt;
    public final TextView tempTextView, tvClear, tvContacts, tvFavourite, tvRecent;
    public final ViewPager viewpager;

    /**
     * The 21 arguments are assigned in the order they are listed. Seven are RelativeLayouts and
     * five are TextViews, so two neighbours swapped by a caller would still compile and bind the
     * wrong views without any error.
     */
    public MainMenuBinding(LinearLayout root, ImageView imgCancel, ImageView imgDownloads, ImageView imgKeyPad, ImageView imgSetting,
            RelativeLayout llContacts, RelativeLayout llFavourite, RelativeLayout llRecent, FrameLayout mainLayContainer,
            RelativeLayout mainToolbar, RelativeLayout relSearch, RelativeLayout rlMain, LinearLayout rvMain11,
            KeyboardEditText searchContact, RelativeLayout searchLyt, TextView tempTextView, TextView tvClear, TextView tvContacts,
            TextView tvFavourite, TextView tvRecent, ViewPager viewpager) {
        this.root = root;
        this.imgCancel = imgCancel;
        this.imgDownloads = imgDownloads;
        this.imgKeyPad = imgKeyPad;
        this.imgSetting = imgSetting;
        this.llContacts = llContacts;
        this.llFavourite = llFavourite;
        this.llRecent = llRecent;
        this.mainLayContainer = mainLayContainer;
        this.mainToolbar = mainToolbar;
        this.relSearch = relSearch;
        this.rlMain = rlMain;
        this.rvMain11 = rvMain11;
        this.searchContact = searchContact;
        this.searchLyt = searchLyt;
        // tempTextView is stored like every other view; this class gives it no role of its own.
        this.tempTextView = tempTextView;
        this.tvClear = tvClear;
        this.tvContacts = tvContacts;
        this.tvFavourite = tvFavourite;
        this.tvRecent = tvRecent;
        this.viewpager = viewpager;
    }
}
