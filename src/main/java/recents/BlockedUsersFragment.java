/*
 * Lists the numbers held in the system blocked-number provider, and shows that list only once the
 * app holds the default-dialer role. Above API 30 it also requires the BLUETOOTH_CONNECT
 * permission. onCreateView builds the view binding, and onViewCreated sets up the banner, the list
 * and the two gate buttons. Every onResume re-checks the gates and shows either a permission
 * panel, a make-default panel, or the list after reloading it. The static instance, blockedList
 * and adapter are shared with listener classes that remove rows and refresh the adapter. A
 * successful default-dialer request reloads the list.
 */
package recents;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterCallback;
import adapter.MultiTypeAdapter;
import ads.AdManager2;
import app.core.ActivityTask;
import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.BlockedContactList;
import com.peltenex.wallpaper.theme.utils.Utility;
import holders.BlockedUsersBinding;

import java.util.ArrayList;

public class BlockedUsersFragment extends Fragment implements AdapterCallback {
    /**
     * Set to this fragment in onViewCreated so other classes can reach the most recently created
     * one.
     */
    public static BlockedUsersFragment instance;
    /**
     * Holds BlockedContactList rows built from the provider. It is cleared and refilled on each
     * load, and unblock listeners shrink it in place by adapter position.
     */
    public ArrayList blockedList;
    /**
     * Replaced on every loadBlockedNumbers call. Other classes call notifyDataSetChanged on it
     * after editing blockedList.
     */
    public MultiTypeAdapter adapter;
    public BlockedUsersBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_blocked_users_list, viewGroup, false);
        // missingId always holds the id being looked up at that moment. If a lookup returns null,
        // the exception at the end names the first required view that was absent.
        int missingId = R.id.btn_grant_permission;
        MaterialButton materialButton = inflate.findViewById(R.id.btn_grant_permission);
        if (materialButton != null) {
            missingId = R.id.btn_make_default;
            MaterialButton materialButton2 = inflate.findViewById(R.id.btn_make_default);
            if (materialButton2 != null) {
                missingId = R.id.container_banner;
                View bannerContainer = inflate.findViewById(R.id.container_banner);
                if (bannerContainer != null) {
                    ActivityTask bannerBinding = ActivityTask.bind(bannerContainer);
                    missingId = R.id.ll_default_lay;
                    LinearLayout linearLayout = inflate.findViewById(R.id.ll_default_lay);
                    if (linearLayout != null) {
                        missingId = R.id.ll_permission_lay;
                        LinearLayout linearLayout2 = inflate.findViewById(R.id.ll_permission_lay);
                        if (linearLayout2 != null) {
                            missingId = R.id.rl_ads_lay;
                            RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_ads_lay);
                            if (relativeLayout != null) {
                                missingId = R.id.rv_blocked_contact;
                                RecyclerView recyclerView = inflate.findViewById(R.id.rv_blocked_contact);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_empty_block_list;
                                    TextView textView = inflate.findViewById(R.id.tv_empty_block_list);
                                    if (textView != null) {
                                        // Built only when all eight child views were found. The
                                        // banner container gets its own nested binding.
                                        this.binding = new BlockedUsersBinding((RelativeLayout) inflate, materialButton, materialButton2, bannerBinding, linearLayout, linearLayout2, relativeLayout, recyclerView, textView);
                                        return this.binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without
        // tv_empty_block_list fails here with that view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Up to API 30 only the default-dialer role is checked. Above 30 the BLUETOOTH_CONNECT
        // runtime permission is checked first, so a missing permission shows the permission panel
        // even when the app is not the default dialer.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= 30) {
            if (!Utility.isDefaultDialer((AppCompatActivity) requireActivity())) {
                this.binding.permissionLayout.setVisibility(View.GONE);
                this.binding.defaultLayout.setVisibility(View.VISIBLE);
                this.binding.blockedRecycler.setVisibility(View.GONE);
                this.binding.adsLayout.setVisibility(View.GONE);
                return;
            }
        } else if (sdkInt > 30) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                this.binding.permissionLayout.setVisibility(View.VISIBLE);
                this.binding.defaultLayout.setVisibility(View.GONE);
                this.binding.blockedRecycler.setVisibility(View.GONE);
                this.binding.adsLayout.setVisibility(View.GONE);
                return;
            } else if (!Utility.isDefaultDialer((AppCompatActivity) requireActivity())) {
                this.binding.permissionLayout.setVisibility(View.GONE);
                this.binding.defaultLayout.setVisibility(View.VISIBLE);
                this.binding.blockedRecycler.setVisibility(View.GONE);
                this.binding.adsLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when every gate for this API level passed. The list is reloaded on each
        // resume, so blocks changed elsewhere show up on return.
        this.binding.permissionLayout.setVisibility(View.GONE);
        this.binding.blockedRecycler.setVisibility(View.VISIBLE);
        this.binding.defaultLayout.setVisibility(View.GONE);
        this.binding.adsLayout.setVisibility(View.VISIBLE);
        loadBlockedNumbers();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The banner goes into the container_banner view found on the root passed in, not through
        // the binding.
        AdManager2.loadBannerInto((AppCompatActivity) requireActivity(), (ViewGroup) view.findViewById(R.id.container_banner));
        // Created here rather than in onCreate. onResume follows onViewCreated, so its
        // loadBlockedNumbers call finds the list already present.
        this.blockedList = new ArrayList();
        instance = this;
        RecyclerView recyclerView = (RecyclerView) this.binding.blockedRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Both buttons use the same listener class, told apart by code 0 for make-default and 1
        // for grant-permission.
        this.binding.makeDefaultButton.setOnClickListener(new BlockedUsersClickListener(this, 0));
        this.binding.grantPermissionButton.setOnClickListener(new BlockedUsersClickListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code sent by setAsDefaultDialer. Only a RESULT_OK reply reloads,
        // and an exception during that reload becomes a toast.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    loadBlockedNumbers();
                } catch (Exception unused) {
                    Toast.makeText(requireContext(), "Error: Blocked Users", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void setAsDefaultDialer() {
        // TelecomManager reports the current default dialer package. If that is this app, only a
        // toast is shown and no request starts.
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService("telecom");
        if (requireContext().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            Toast.makeText(requireContext(), "Your App Is Already Default", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // From Android 10 (Q) the dialer role is requested through RoleManager. The request is
        // skipped without a toast when the role is unavailable or already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = requireContext().getSystemService(RoleManager.class);
            if (!roleManager.isRoleAvailable("android.app.role.DIALER")
                    || roleManager.isRoleHeld("android.app.role.DIALER")) {
                return;
            }
            intent = roleManager.createRequestRoleIntent("android.app.role.DIALER");
        } else {
            // Below Q the legacy CHANGE_DEFAULT_DIALER action is sent, with this package named as
            // the requested dialer.
            if (requireContext().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                return;
            }
            intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", requireContext().getPackageName());
        }
        // The reply comes back to onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }

    public final void loadBlockedNumbers() {
        // Clearing first makes a reload replace the list rather than append to it. A null cursor
        // or an empty provider leaves the list empty.
        this.blockedList.clear();
        // Reads every blocked-number row with no filter or sort order. Of each row only
        // original_number (column 1) is kept.
        Cursor query = requireContext().getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"_id", "original_number", "e164_number"}, (String) null, (String[]) null, (String) null);
        if (query != null) {
            while (query.moveToNext()) {
                query.getString(0);
                String string = query.getString(1);
                query.getString(2);
                this.blockedList.add(new BlockedContactList(string));
            }
            query.close();
        }
        // A fresh adapter is built and attached on each load, with this fragment passed as its
        // AdapterCallback.
        MultiTypeAdapter blockedAdapter = new MultiTypeAdapter(requireContext(), this.blockedList, this, 0);
        this.adapter = blockedAdapter;
        this.binding.blockedRecycler.setAdapter(blockedAdapter);
        // An empty list shows the empty-state text and hides the ad area; otherwise the reverse.
        // This overrides the ad visibility onResume set just before.
        if (this.blockedList.isEmpty()) {
            this.binding.emptyText.setVisibility(View.VISIBLE);
            this.binding.adsLayout.setVisibility(View.GONE);
            return;
        }
        this.binding.emptyText.setVisibility(View.GONE);
        this.binding.adsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Not cancelable, so the dialog can only be left through its two buttons. Code 0 just
     * dismisses; code 1 requests the default-dialer role, then dismisses.
     */
    public final void showMakeDefaultDialog() {
        Dialog dialog = new Dialog(requireContext(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_view_make_default);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = dialog.findViewById(R.id.tv_cancel);
        TextView textView2 = dialog.findViewById(R.id.tv_set_default);
        textView.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
        textView2.setOnClickListener(new DialogButtonClickListener(this, dialog, 1));
        dialog.show();
    }
}
