package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of frag_layout_keypad_main, the dialpad.
 */
public final class KeypadBinding {
    /**
     * The digit keys are ImageViews with no text, so a key's digit comes from which field it is,
     * not from the view.
     */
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
    public final ImageView btnCall;
    public final ImageView btnHash;
    public final ImageView btnStar;
    public final ImageView btnClear;
    public final EditText edPad;
    public final ImageView ivBack;
    public final RecyclerView rvContactList;
    public final TextView tvFirstName;
    public final TextView tvMoreName;

    /**
     * root is taken but not stored, so this binding exposes no root view. The caller must keep its
     * own reference.
     */
    public KeypadBinding(RelativeLayout root, ImageView btn0, ImageView btn1, ImageView btn2, ImageView btn3,
            ImageView btn4, ImageView btn5, ImageView btn6, ImageView btn7, ImageView btn8, ImageView btn9,
            ImageView btnCall, ImageView btnHash, ImageView btnStar, ImageView btnClear, EditText edPad,
            ImageView ivBack, RecyclerView rvContactList, TextView tvFirstName, TextView tvMoreName) {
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
        this.btnCall = btnCall;
        this.btnHash = btnHash;
        this.btnStar = btnStar;
        this.btnClear = btnClear;
        this.edPad = edPad;
        this.ivBack = ivBack;
        this.rvContactList = rvContactList;
        this.tvFirstName = tvFirstName;
        this.tvMoreName = tvMoreName;
    }
}
