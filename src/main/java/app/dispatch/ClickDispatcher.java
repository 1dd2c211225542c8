package app.dispatch;

import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w3_2;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.textfield.TextInputLayout;
import com.peltenex.wallpaper.theme.activity.LanguageActivity;
import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.activity.PermissionActivity;
import com.peltenex.wallpaper.theme.activity.PermissionDefaultDialerActivity;
import com.peltenex.wallpaper.theme.activity.PrivacyPolicyActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.Utils;

import adapters.CallLogAdapter;
import ads.AdManager2;
import compat.ContextChecks;
import dialogs.LoadingDialog;
import fragments.NumbersFragment;
import menu.MenuEntry;
import swipe.SwipeStatus;
import tasks.DeferredAction;
import textfield.ClearTextHandler;
import textfield.DropdownHandler;
import textfield.PasswordToggleHandler;
import tracks.TrackOverrideEntry;

/**
 * Routes many unrelated click sources through one listener; kind picks the branch and target must
 * be the type that branch casts to, or the cast throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 15 falls to the default branch, which uses the static current main
        // menu activity rather than target.
        switch (kind){
            case 0:
            {
                DialogController controller = (DialogController) target ;
                Button firstButton = controller.firstButton;
                Button secondButton = controller.secondButton;
                Button thirdButton = controller.thirdButton;
                // Posts message 1 with the dialog to the controller's handler, so the work happens
                // later on the handler's thread, not inside this click.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }

            case 1:
            {
                Toolbar toolbar = ((Toolbar) target);
                w3_2 presenter = toolbar.n0;
                MenuEntry expandedItem = null;
                // The presenter may be null before any menu has been set up, so both null checks
                // are needed before collapsing.
                if (presenter != null) {
                    expandedItem = presenter.A;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;

            }

            case 2:
            {
                SwipeLayout swipeLayout = (SwipeLayout) target;
                // An open or half-open swipe item swallows the click so that tapping it does not
                // also select the row.
                if (swipeLayout.getOpenStatus() != SwipeStatus.Close) {
                    return;
                }
                // A closed item forwards the click to the list that holds it
                ViewParent parent = swipeLayout.getParent();
                if (parent instanceof AdapterView) {
                    AdapterView adapterView = (AdapterView) parent;
                    int position = adapterView.getPositionForView(swipeLayout);
                    // getPositionForView returns -1 when the view is no longer attached to the
                    // list, so nothing is forwarded.
                    if (position != -1) {
                        // getChildAt takes an index among visible children, so the adapter
                        // position is shifted by the first visible one; position 12 with first
                        // visible 10 gives child 2.
                        adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()), position, adapterView.getAdapter().getItemId(position));
                    }
                }
                return;

            }
            case 3:
            {
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                boolean noneSelected = false;
                // The first of the two fixed views turns on its flag and drops all entries in B;
                // the second turns the flag off and also drops them.
                if (view == trackSelectionView.z) {
                    trackSelectionView.E = true;
                    trackSelectionView.B.clear();
                } else if (view == trackSelectionView.A) {
                    trackSelectionView.E = false;
                    trackSelectionView.B.clear();
                } else {
                    trackSelectionView.E = false;
                    Pair pair = (Pair) view.getTag();
                    int groupIndex = ((Integer) pair.first).intValue();
                    int trackIndex = ((Integer) pair.second).intValue();
                    TrackOverrideEntry trackSelection = (TrackOverrideEntry) trackSelectionView.B.get(groupIndex);
                    throw null;
                }
                TrackSelectionView selectionView = (TrackSelectionView) target;
                selectionView.z.setChecked(selectionView.E);
                CheckedTextView checkedTextView = selectionView.A;
                // The second view is shown checked only when the flag is off and B is empty.
                if (!selectionView.E && selectionView.B.size() == 0) {
                    noneSelected = true;
                }
                checkedTextView.setChecked(noneSelected);
                throw null;
            }




            case 4:
            {
                LoadingDialog loadingDialog = (LoadingDialog) target;
                // Only a cancelable dialog that is on screen reacts to the click.
                if (loadingDialog.cancelable && loadingDialog.isShowing()) {
                    // The theme attribute is read once and cached; if the theme does not set it,
                    // the default is true.
                    if (!loadingDialog.cancelOnTouchOutsideLoaded) {
                        TypedArray obtainStyledAttributes = loadingDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        loadingDialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        loadingDialog.cancelOnTouchOutsideLoaded = true;
                    }
                    if (loadingDialog.cancelOnTouchOutside) {
                        loadingDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5:
            {
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) target;
                int mode = picker.z0;
                // Swaps mode 2 for 1 and 1 for 2; any other mode leaves the picker unchanged.
                if (mode == 2) {
                    picker.j0(1);
                    return;
                } else if (mode == 1) {
                    picker.j0(2);
                    return;
                } else {
                    return;
                }
            }
            case 6:
            {
                ClearTextHandler clearHandler = (ClearTextHandler) target;
                Editable editText = clearHandler.textInputLayout.getEditText().getText();
                // getText can return null, in which case only the layout refresh below runs.
                if (editText != null) {
                    editText.clear();
                }
                TextInputLayout textInputLayout = clearHandler.textInputLayout;
                textInputLayout.k(textInputLayout.H0, textInputLayout.J0);
                return;
            }
            case 7:
            {
                DropdownHandler dropdownHandler = (DropdownHandler) target;
                DropdownHandler.onDropdownClick(dropdownHandler, (AutoCompleteTextView) dropdownHandler.textInputLayout.getEditText());
                return;
            }
            case 8:
            {
                PasswordToggleHandler passwordHandler = (PasswordToggleHandler) target;
                EditText editText = passwordHandler.textInputLayout.getEditText();
                if (editText != null) {
                    // Changing the transformation method resets the cursor, so the old end is
                    // saved and restored; -1 means there was no selection.
                    int selectionEnd = editText.getSelectionEnd();
                    // If the text is masked now, the mask is removed; otherwise it is put back.
                    editText.setTransformationMethod(PasswordToggleHandler.isPasswordMasked(passwordHandler) ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordHandler.textInputLayout;
                    textInputLayout2.k(textInputLayout2.H0, textInputLayout2.J0);
                    return;
                }
                return;
            }

            case 9:
            {
                ((LanguageActivity) target).onBackPressed();
                return;
            }
            case 10:
            {
                ((LanguageListActivity) target).onBackPressed();
                return;
            }
            case 11:
            {

                PermissionActivity permissionActivity = (PermissionActivity) target;
                // Goes on only when all six permissions are granted, where 0 is
                // PERMISSION_GRANTED; if any one is missing, all six are asked for again.
                if (ContextChecks.checkPermission(permissionActivity, "android.permission.READ_PHONE_STATE") == 0 && ContextChecks.checkPermission(permissionActivity, "android.permission.READ_CALL_LOG") == 0 && ContextChecks.checkPermission(permissionActivity, "android.permission.WRITE_CALL_LOG") == 0 && ContextChecks.checkPermission(permissionActivity, "android.permission.READ_CONTACTS") == 0 && ContextChecks.checkPermission(permissionActivity, "android.permission.CALL_PHONE") == 0 && ContextChecks.checkPermission(permissionActivity, "android.permission.ANSWER_PHONE_CALLS") == 0) {
                    permissionActivity.getClass();
                    Intent intent = new Intent(permissionActivity, ViewMainMenuActivity.class);
                    permissionActivity.startActivity(intent);
                    permissionActivity.finish();
                    return;
                } else {
                    // Request code 200 must match the one checked in the activity's permission
                    // result handler.
                    permissionActivity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS"}, 200);
                    return;
                }
            }
            case 12:
            {
                PermissionDefaultDialerActivity permissionDefaultDialerActivity = (PermissionDefaultDialerActivity) target;
                Utils.requestDefaultDialer(permissionDefaultDialerActivity, permissionDefaultDialerActivity.dialerRequest);
                return;
            }
            case 13:
            {
                ((PrivacyPolicyActivity) target).onBackPressed();
                return;
            }
            case 14:{
                // The click is wrapped in a deferred action of kind 10 so that it runs after the
                // ad step.
                AdManager2.showAd((HostActivity) ((CallLogAdapter) target).host, new DeferredAction(this, 10, view));
                return;
            }

            case 15:
            {
                NumbersFragment numbersFragment = (NumbersFragment) target;
                // An empty list shows a toast; otherwise only the first number is called.
                if (numbersFragment.phoneNumbers.size() == 0) {
                    Toast.makeText(numbersFragment.r(), "No number found.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    PhoneBook.callNumber(numbersFragment.r(), (String) numbersFragment.phoneNumbers.get(0));
                    return;
                }
            }
            default:
            {
                ViewMainMenuActivity.currentActivity.onBackPressed();
                return;
            }
        }



    }

    /**
     * Shortcut for the track selection branch, kind 3.
     */
    public ClickDispatcher(TrackSelectionView trackSelectionView) {
        this(3, trackSelectionView);
    }
}
