/*
 * Shows the permission screen: it inflates the layout, confirms that each required view exists,
 * builds the binding from them and makes its root the content view. It then tints the status bar
 * and routes the action button's click to ClickDispatcher. If any view is absent, onCreate throws
 * an exception naming that view's resource. A permission result for request code 200 rechecks six
 * phone, call log and contact permissions. When all six are held it opens ViewMainMenuActivity and
 * finishes; otherwise it may send the user to the app's system settings.
 */
package com.peltenex.wallpaper.theme.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.ActivityPermissionBinding;

import app.dispatch.ClickDispatcher;

import app.calls.BaseActivity;

public class PermissionActivity extends BaseActivity {
    /**
     * Set only in onCreate, after every view lookup succeeds; it stays null if onCreate throws.
     */
    public ActivityPermissionBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // A second, detached copy of the layout is inflated with a null parent so its views can be
        // checked one by one and then handed to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // id always holds the id of the view looked up next, so a failed lookup leaves it naming
        // that view; for example, if logo is absent, id is still R.id.logo when control reaches
        // the throw.
        int id = R.id.d2;
        TextView d2 = view.findViewById(R.id.d2);
        if (d2 != null) {
            id = R.id.lock2;
            ImageView lock2 = view.findViewById(R.id.lock2);
            if (lock2 != null) {
                id = R.id.logo;
                ImageView logo = view.findViewById(R.id.logo);
                if (logo != null) {
                    // The layout's top-level view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.permInfoLayout;
                    LinearLayout permInfoLayout = view.findViewById(R.id.permInfoLayout);
                    if (permInfoLayout != null) {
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
                                            binding = new ActivityPermissionBinding(root, d2, lock2, logo, root, permInfoLayout,
                                                    t2, titlePerm, tvAction, tvContent, tvTitle);
                                            // This replaces the view set from the layout resource
                                            // at the start of onCreate, so the views on screen are
                                            // the same objects the binding holds.
                                            setContentView((ConstraintLayout) binding.root);
                                            TypedValue typedValueStatus = new TypedValue();
                                            // With references followed, the color resource ends up
                                            // in resourceId; the attribute must point at a color
                                            // resource, because resourceId rather than the raw
                                            // data is passed to getColor.
                                            getTheme().resolveAttribute(R.attr.app_main_bg, typedValueStatus, true);
                                            getWindow().setStatusBarColor(ContextCompat.getColor(this, typedValueStatus.resourceId));
                                            ((MaterialButton) binding.tvAction).setOnClickListener(new ClickDispatcher(11, this));
                                            // Returning here is the only way to skip the exception
                                            // below.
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
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Back finishes this screen directly and does not call super.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes get only the default handling from super.
        if (requestCode == 200) {
            // The current grant state is read again rather than indexing grantResults. A cancelled
            // request, which can deliver an empty grantResults, or a partial grant leaves the user
            // on this screen; a refused first permission also opens the app's settings.
            boolean allPermissionsGranted = (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED);

            if (allPermissionsGranted) {
                // Permissions are granted, proceed to the main menu
                Intent intent = new Intent(PermissionActivity.this, ViewMainMenuActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing back in the main menu does not return
                // to it.
                finish();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Open settings only if the permission is not granted
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));

                // This activity is not finished, so coming back from the settings screen shows it
                // again.
                startActivity(intent);
            }
        }
    }
}
