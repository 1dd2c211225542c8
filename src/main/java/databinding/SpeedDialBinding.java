/*
 * Holds the twelve key images of the speed-dial keypad, passed in already built; it does no
 * inflating or lookup of its own.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.NativeItemBinding;

/**
 * View binding of frag_layout_speed_dial, the speed-dial keypad; the screen sets up the keys.
 */
public final class SpeedDialBinding {
    public final RelativeLayout root;
    public final ImageView btn0;
    public final ImageView btn1;
    public final ImageView btn2;
    public final ImageView btn3;
    public final ImageView btn4;
    public final ImageView btn5;
    public final ImageView btn6;
    public final ImageView btn7;
    public final ImageView btn8;
    public final ImageView btn9;
    public final ImageView btnHash;
    public final ImageView btnStar;

    /**
     * The twelve key parameters are all ImageView and come in the order 0 to 9, then hash, then
     * star. Because they share one type, passing two in the wrong order still compiles and ties a
     * key to the wrong symbol.
     */
    public SpeedDialBinding(RelativeLayout root, ImageView btn0, ImageView btn1, ImageView btn2, ImageView btn3,
            ImageView btn4, ImageView btn5, ImageView btn6, ImageView btn7, ImageView btn8, ImageView btn9,
            ImageView btnHash, ImageView btnStar, NativeItemBinding nativeItem, LinearLayout llDialpad,
            RelativeLayout rlAdsLay, TextView tvDes) {
        // The fields are assigned one for one from the parameters of the same name.
        this.root = root;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnHash = btnHash;
        this.btnStar = btnStar;
    }
}
