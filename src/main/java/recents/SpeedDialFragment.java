/*
 * Lets the user assign phone numbers to dial-pad keys 1 to 9 and call them. Tapping a key stores
 * its preference key in Constant.speedDialKey and opens a dialog showing any number saved under
 * that key in the "speed_dial_prefs" file. Keys 0, * and # only show a toast. When the fragment
 * resumes with Constant.isSpeedDialSelected set, onResume saves the chosen contact's number under
 * that same key. Constant.speedDialKey is therefore state shared by the tap, the dialog and the
 * later save.
 */
package recents;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SpeedDialSharedPref;
import binding.NativeItemBinding;
import databinding.SpeedDialBinding;

/**
 * Acts as the single click listener for all twelve dial-pad keys, branching on the view id.
 */
public class SpeedDialFragment extends Fragment implements View.OnClickListener {
    public static final int ZERO_VALUE = 0;
    public SpeedDialBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_speed_dial, viewGroup, false);
        // i always holds the id of the view being looked up, so the exception below names the
        // first missing view in layout order.
        int i = R.id.btn0;
        ImageView imageView = inflate.findViewById(R.id.btn0);
        if (imageView != null) {
            i = R.id.btn1;
            ImageView imageView2 = inflate.findViewById(R.id.btn1);
            if (imageView2 != null) {
                i = R.id.btn2;
                ImageView imageView3 = inflate.findViewById(R.id.btn2);
                if (imageView3 != null) {
                    i = R.id.btn3;
                    ImageView imageView4 = inflate.findViewById(R.id.btn3);
                    if (imageView4 != null) {
                        i = R.id.btn4;
                        ImageView imageView5 = inflate.findViewById(R.id.btn4);
                        if (imageView5 != null) {
                            i = R.id.btn5;
                            ImageView imageView6 = inflate.findViewById(R.id.btn5);
                            if (imageView6 != null) {
                                i = R.id.btn6;
                                ImageView imageView7 = inflate.findViewById(R.id.btn6);
                                if (imageView7 != null) {
                                    i = R.id.btn7;
                                    ImageView imageView8 = inflate.findViewById(R.id.btn7);
                                    if (imageView8 != null) {
                                        i = R.id.btn8;
                                        ImageView imageView9 = inflate.findViewById(R.id.btn8);
                                        if (imageView9 != null) {
                                            i = R.id.btn9;
                                            ImageView imageView10 = inflate.findViewById(R.id.btn9);
                                            if (imageView10 != null) {
                                                i = R.id.btnHash;
                                                ImageView imageView11 = inflate.findViewById(R.id.btnHash);
                                                if (imageView11 != null) {
                                                    i = R.id.btnStar;
                                                    ImageView imageView12 = inflate.findViewById(R.id.btnStar);
                                                    if (imageView12 != null) {
                                                        i = R.id.container_native_item;
                                                        View nativeItemView = inflate.findViewById(R.id.container_native_item);
                                                        if (nativeItemView != null) {
                                                            NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItemView);
                                                            i = R.id.ll_dialpad;
                                                            LinearLayout linearLayout = inflate.findViewById(R.id.ll_dialpad);
                                                            if (linearLayout != null) {
                                                                i = R.id.rl_ads_lay;
                                                                RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_ads_lay);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.tv_des;
                                                                    TextView textView = inflate.findViewById(R.id.tv_des);
                                                                    if (textView != null) {
                                                                        // The inflated view is used as the binding root,
                                                                        // which assumes the layout's top view is a
                                                                        // RelativeLayout.
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate;

                                                                        binding = new SpeedDialBinding(relativeLayout2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, nativeItemBinding, linearLayout, relativeLayout, textView);
                                                                        // Returning the inflated root hands the view to the
                                                                        // framework. binding keeps the references used in
                                                                        // onViewCreated.
                                                                        return relativeLayout2;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, meaning the layout lacks one of the
        // expected ids.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        // Saves a contact that the picker chose for the pending slot. The range check keeps a
        // stale or out-of-range position from throwing.
        super.onResume();
        // The save uses whatever key the last tap stored, so the number lands on the slot whose
        // dialog was opened most recently.
        if (Constant.isSpeedDialSelected && Constant.speedDialContactPosition >= 0
                && Constant.speedDialContactPosition < Constant.contacts.size()) {

            // SpeedDialSharedPref is constructed first because its static context field is read a
            // few lines below.
            new SpeedDialSharedPref(getContext());

            String pref_name = Constant.speedDialKey;
            // Stores the chosen contact's phone number, not its name.
            String contact = ((ContactBean) Constant.contacts.get(Constant.speedDialContactPosition)).phoneNumber;
            Context mContext = SpeedDialSharedPref.context;
            // Opens the same "speed_dial_prefs" file in private mode as showSpeedDialDialog, so
            // the dialog sees the saved number next time.
            SharedPreferences sharedPreference =
                    mContext.getSharedPreferences("speed_dial_prefs",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putString(pref_name, contact);
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // value, so a dialog opened right after reads it.
            editor.apply();

            // Clearing the flag makes later resumes skip the save until it is set again.
            Constant.isSpeedDialSelected = false;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Every key, including 0, * and #, goes to onClick so those three can report that they
        // cannot be assigned.
        binding.btn0.setOnClickListener(this);
        binding.btn1.setOnClickListener(this);
        ((ImageView) binding.btn2).setOnClickListener(this);
        ((ImageView) binding.btn3).setOnClickListener(this);
        ((ImageView) binding.btn4).setOnClickListener(this);
        ((ImageView) binding.btn5).setOnClickListener(this);
        ((ImageView) binding.btn6).setOnClickListener(this);
        binding.btn7.setOnClickListener(this);
        ((ImageView) binding.btn8).setOnClickListener(this);
        ((ImageView) binding.btn9).setOnClickListener(this);
        ((ImageView) binding.btnHash).setOnClickListener(this);
        ((ImageView) binding.btnStar).setOnClickListener(this);
    }

    public void onClick(View view) {
        int id = view.getId();
        Context mContext;
        String pref_name;
        // Maps the tapped id to a preference key. For example, btn4 yields "speed_dial_num_4". Ids
        // that match no key return without doing anything.
        if (id != R.id.btn0) {
            if (id == R.id.btn1) {
                pref_name = "speed_dial_num_1";
            } else if (id == R.id.btn2) {
                pref_name = "speed_dial_num_2";
            } else if (id == R.id.btn3) {
                pref_name = "speed_dial_num_3";
            } else if (id == R.id.btn4) {
                pref_name = "speed_dial_num_4";
            } else if (id == R.id.btn5) {
                pref_name = "speed_dial_num_5";
            } else if (id == R.id.btn6) {
                pref_name = "speed_dial_num_6";
            } else if (id == R.id.btn7) {
                pref_name = "speed_dial_num_7";
            } else if (id == R.id.btn8) {
                pref_name = "speed_dial_num_8";
            } else {
                if (id != R.id.btn9) {
                    // * and # are checked only after btn9, and each just shows a short toast.
                    if (id == R.id.btnStar) {
                        mContext = getContext();
                        pref_name = "* can not be set on speed dial";
                        Toast.makeText(mContext,pref_name,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (id != R.id.btnHash) {
                        return;
                    }
                    mContext = getContext();
                    pref_name = "# can not be set on speed dial";
                    Toast.makeText(mContext,pref_name,Toast.LENGTH_SHORT).show();
                    return;
                }
                pref_name = "speed_dial_num_9";
            }
            // The key must be stored before showSpeedDialDialog runs, because it reads the key to
            // look up the saved number.
            Constant.speedDialKey = pref_name;
            showSpeedDialDialog();
            return;
        }
        // Reached only for btn0, which cannot hold a speed-dial number.
        mContext = getContext();
        pref_name = "0 can not be set on speed dial";
        Toast.makeText(mContext,pref_name,Toast.LENGTH_SHORT).show();
    }

    public final void showSpeedDialDialog() {
        // A new dialog is made for each tap, so its texts start from the layout defaults every
        // time.
        Dialog mDialog = new Dialog(getContext(), R.style.CustomDialog);
        // It must be requested before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so Back closes the dialog without either button's listener running.
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_view_speed_dial);
        // A transparent background lets the layout's own shape show.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These ids must exist in dialog_view_speed_dial. Otherwise findViewById returns null and
        // the setText calls below hit a null view.
        TextView tvNumber = mDialog.findViewById(R.id.tv_number);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        TextView tvSet = mDialog.findViewById(R.id.tv_set);

        new SpeedDialSharedPref(getContext());

        String pref_name = Constant.speedDialKey;
        Context mContext = SpeedDialSharedPref.context;
        SharedPreferences sharedPreference =
                mContext.getSharedPreferences("speed_dial_prefs",
                        Context.MODE_PRIVATE);
        // An empty string means nothing is saved for the slot, and the dialog then keeps the texts
        // from its layout.
        String contact_number_pref = sharedPreference.getString(pref_name,
                "");

        // With a saved number, the left button becomes Edit and the right one Call, and the header
        // shows the number after the speed_dial_for text.
        if (!contact_number_pref.equals("")) {
            tvCancel.setText(getString(R.string.edit));
            tvSet.setText(getString(R.string.call));
            tvNumber.setText(getString(R.string.speed_dial_for) + contact_number_pref);

        }

        tvCancel.setOnClickListener(
                new ContactActionClickListener(this,
                        tvCancel, mDialog, 2));


        // SpeedDialCallClickListener is given tvCancel, not tvSet, because it chooses between
        // calling and picking a contact from that button's label. An empty saved number is passed
        // through as "".
        tvSet.setOnClickListener(
                new SpeedDialCallClickListener(this,
                        tvCancel,mDialog,contact_number_pref));

        mDialog.show();
    }

}
