/*
 * Asks the user to make this app the default dialer. The constructor registers
 * defaultDialerLauncher with a StartActivityForResult contract whose results go to
 * DefaultDialerResultCallback. onCreate inflates the layout, checks each required view, builds the
 * binding and shows it, tints the status bar, and hands the action button's click to
 * ClickDispatcher. onResume then sets the button, title and content texts each time the screen
 * comes to the foreground.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;

import bindings.PermissionDefaultDialerBinding;

import app.calls.BaseActivity;

import app.dispatch.ClickDispatcher;

import listeners.DefaultDialerResultCallback;

public class PermissionDefaultDialerActivity extends BaseActivity {

    /**
     * Null until onCreate finishes; onResume reads it and relies on onCreate having built it,
     * since onCreate throws before returning when a view is absent.
     */
    public PermissionDefaultDialerBinding binding;
    /**
     * Declared public and without a type argument, so code holding this activity can call launch
     * with any input at compile time.
     */
    public final ActivityResultLauncher defaultDialerLauncher;

    public PermissionDefaultDialerActivity() {
        // Registration happens during construction because registerForActivityResult must be
        // called before the activity reaches STARTED; a later registration throws
        // IllegalStateException.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The callback is given the code 25 and this activity.
        DefaultDialerResultCallback callback = new DefaultDialerResultCallback(25, this);
        defaultDialerLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated detached, with a null parent, so each view can be checked before
        // anything is shown.
        View view = getLayoutInflater().inflate(R.layout.activity_permission_default_dialer, null, false);
        // id tracks the view under lookup, so on a failure it still names that view; for example,
        // it is R.id.lock1 when lock1 is absent.
        int id = R.id.d1;
        TextView d1 = view.findViewById(R.id.d1);
        if (d1 != null) {
            id = R.id.d2;
            TextView d2 = view.findViewById(R.id.d2);
            if (d2 != null) {
                id = R.id.lock1;
                ImageView lock1 = view.findViewById(R.id.lock1);
                if (lock1 != null) {
                    id = R.id.lock2;
                    ImageView lock2 = view.findViewById(R.id.lock2);
                    if (lock2 != null) {
                        id = R.id.logo;
                        ImageView logo = view.findViewById(R.id.logo);
                        if (logo != null) {
                            // The top-level view must be a ConstraintLayout, or this cast throws.
                            ConstraintLayout root = (ConstraintLayout) view;
                            id = R.id.permInfoLayout;
                            LinearLayout permInfoLayout = view.findViewById(R.id.permInfoLayout);
                            if (permInfoLayout != null) {
                                id = R.id.t1;
                                TextView t1 = view.findViewById(R.id.t1);
                                if (t1 != null) {
                                    id = R.id.t2;
                                    TextView t2 = view.findViewById(R.id.t2);
                                    if (t2 != null) {
                                        id = R.id.titlePerm;
                                        TextView titlePerm = view.findViewById(R.id.titlePerm);
                                        if (titlePerm != null) {
                                            id = R.id.tvAction;
                                            MaterialButton tvAction = view.findViewById(R.id.tvAction);
                                            if (tvAction != null) {
                                                id = R.id.tvContent;
                                                TextView tvContent = view.findViewById(R.id.tvContent);
                                                if (tvContent != null) {
                                                    id = R.id.tvTitle;
                                                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                                                    if (tvTitle != null) {
                                                        // root is passed for two of the constructor's
                                                        // parameters.
                                                        binding = new PermissionDefaultDialerBinding(root, d1, d2, lock1, lock2, logo,
                                                                root, permInfoLayout, t1, t2, titlePerm, tvAction, tvContent, tvTitle);
                                                        // setContentView runs only after the binding exists,
                                                        // so the binding's views are exactly the ones shown.
                                                        setContentView(root);

                                                        TypedValue typedValueStatus = new TypedValue();
                                                        getTheme().resolveAttribute(R.attr.app_main_bg, typedValueStatus, true);
                                                        // app_main_bg must reference a color resource,
                                                        // because its resourceId is passed to getColor.
                                                        getWindow().setStatusBarColor(ContextCompat.getColor(this, typedValueStatus.resourceId));

                                                        ((MaterialButton) binding.tvAction).setOnClickListener(new ClickDispatcher(12, this));
                                                        return;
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
        // Reached only when some lookup returned null; the message names the resource recorded in
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate and again on each return to the foreground, including when the activity
     * started through defaultDialerLauncher finishes. The three texts are therefore reapplied
     * every time, and the button and the title share the set_as_default string.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((MaterialButton) binding.tvAction).setText(R.string.set_as_default);
        ((TextView) binding.tvContent).setText(R.string.default_content);
        ((TextView) binding.tvTitle).setText(R.string.set_as_default);
    }
}
