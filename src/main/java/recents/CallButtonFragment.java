/*
 * Shows the selectable call-button styles and hides them behind a permission panel until access is
 * granted: media access on Android 13 and up, storage access below. onCreateView binds the layout.
 * onViewCreated loads a native ad, fills the shared Constant.callBtnList from the JSON returned by
 * UtilsIos.readCallButtonJson through loadCallButtons, and attaches an adapter over that list.
 * onResume switches between the list and the permission panel on every return to the screen. When
 * request 100 comes back granted, the list is rebuilt and a new adapter is set, while the grant
 * button, slide row and slider pass their events to separate listener objects that receive this
 * fragment.
 */
package recents;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.CallBtnList;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;
import com.ncorti.slidetoact.SlideToActView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.CallBtnAdapter;
import adapter.CallButtonHost;
import ads.AdManager;
import app.calls.BaseActivity;
import binding.NativeItemBinding;
import listener.SlideToActListener;
import helpers.AppSettingsPrefs;
import viewbinding.CallButtonBinding;

/**
 * Lists the entries of Constant.callBtnList. While media or storage access is missing, a
 * permission panel replaces the list, the ads row and the slide row.
 */
public class CallButtonFragment extends Fragment implements CallButtonHost {
    /**
     * Set in onCreateView. Every later method reads views through it, so none of them may run
     * before the view exists.
     */
    public CallButtonBinding binding;

    public static final int INITIAL_POSITION = 0;
    public Dialog dialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn, and id is advanced before each lookup so that,
        // if one is missing, id names the view that failed.
        View inflate = inflater.inflate(R.layout.frag_layout_change_call_btn, container, false);

        int id = R.id.anim_iv_decline;
        LottieAnimationView animIvDecline = inflate.findViewById(R.id.anim_iv_decline);
        if (animIvDecline != null) {
            id = R.id.btn_grant_permission;
            MaterialButton btnGrantPermission = inflate.findViewById(R.id.btn_grant_permission);
            if (btnGrantPermission != null) {
                id = R.id.container_native_item;
                View containerNativeItem = inflate.findViewById(R.id.container_native_item);
                if (containerNativeItem != null) {
                    NativeItemBinding nativeItemBinding = NativeItemBinding.bind(containerNativeItem);
                    id = R.id.iv_default_selected;
                    ImageView ivDefaultSelected = inflate.findViewById(R.id.iv_default_selected);
                    if (ivDefaultSelected != null) {
                        id = R.id.ll_permission;
                        LinearLayout llPermission = inflate.findViewById(R.id.ll_permission);
                        if (llPermission != null) {
                            id = R.id.rl_ads_lay;
                            RelativeLayout rlAdsLay = inflate.findViewById(R.id.rl_ads_lay);
                            if (rlAdsLay != null) {
                                id = R.id.rl_slide_to_ans;
                                RelativeLayout rlSlideToAns = inflate.findViewById(R.id.rl_slide_to_ans);
                                if (rlSlideToAns != null) {
                                    id = R.id.rv_call_btn;
                                    RecyclerView rvCallBtn = inflate.findViewById(R.id.rv_call_btn);
                                    if (rvCallBtn != null) {
                                        id = R.id.shimmer_view_container;
                                        ShimmerFrameLayout shimmerViewContainer = inflate.findViewById(R.id.shimmer_view_container);
                                        if (shimmerViewContainer != null) {
                                            id = R.id.slider;
                                            SlideToActView slider = inflate.findViewById(R.id.slider);
                                            if (slider != null) {
                                                id = R.id.tv_per_title;
                                                TextView tvPerTitle = inflate.findViewById(R.id.tv_per_title);
                                                if (tvPerTitle != null) {
                                                    // Only reached when all eleven required views were
                                                    // found.
                                                    CallButtonBinding binding = new CallButtonBinding((RelativeLayout) inflate, animIvDecline, btnGrantPermission, nativeItemBinding,
                                                            ivDefaultSelected, llPermission, rlAdsLay, rlSlideToAns, rvCallBtn, shimmerViewContainer, slider,
                                                            tvPerTitle, 2);
                                                    this.binding = binding;
                                                    RelativeLayout root = (RelativeLayout) binding.getRoot();
                                                    return root;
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
        // For example, with rv_call_btn absent, id is still R.id.rv_call_btn and the message ends
        // with that view's full resource name.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) requireActivity();
        ViewGroup container = view.findViewById(R.id.container_native_item);
        // The stored "key_enc_key" value decides which ad loader fills the native container
        if (AppSettingsPrefs.getString(activity, "key_enc_key", "V1").equals("M1")) {
            AdManager.loadNativeAd(container, activity, false);
        } else {
            AdsManager.MyAdsManager.loadNative(container, activity, false);
        }

        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(requireContext());
        ((RecyclerView) this.binding.rvCallBtn).setLayoutManager(layoutManager);

        ((ShimmerFrameLayout) this.binding.shimmerViewContainer).startShimmer();
        // Constant.callBtnList must be filled before the adapter below is built from it. The list
        // is shared static state, so each call clears it and refills it.
        loadCallButtons();

        CallBtnAdapter callBtnAdapter = new CallBtnAdapter(requireContext(), Constant.callBtnList, this);
        ((RecyclerView) this.binding.rvCallBtn).setAdapter(callBtnAdapter);

        ((MaterialButton) this.binding.btnGrantPermission).setOnClickListener(new ButtonClickListener(this, 0));
        ((RelativeLayout) this.binding.rlSlideToAns).setOnClickListener(new ButtonClickListener(this, 1));

        // The instance is not kept; it is created before the static SharedPref reads that follow.
        new SharedPref(requireContext());
        // The check mark is shown only when the default-style flag is stored as true.
        if (SharedPref.getBoolean("default_call_btn_style")) {
            ((ImageView) this.binding.ivDefaultSelected).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) this.binding.ivDefaultSelected).setVisibility(View.GONE);
        }

        // Modes 0 and 1 pick different permission titles, and any other stored value leaves the
        // title from the layout.
        if (SharedPref.getInt("dark_light_mode") == 0) {
            ((TextView) this.binding.tvPerTitle).setText(R.string.permission_title);

        } else {
            if (SharedPref.getInt("dark_light_mode") == 1) {
                ((TextView) this.binding.tvPerTitle).setText(R.string.permission_title1);

            }
        }

        ((SlideToActView) this.binding.slider).setOnSlideToActAnimationEventListener(new SlideToActListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a settings screen or a permission dialog
        // re-evaluates which view is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, one denial gives -1 and shows the panel.
            if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) +
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO)
                    != PackageManager.PERMISSION_GRANTED)
            ) {
                ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.GONE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.GONE);
                ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.GONE);
            } else {
                ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.VISIBLE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.VISIBLE);
            }
        } else {
            // Below Android 13 the same test uses the read and write storage permissions.
            if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
            ) {
                ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.GONE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.GONE);
                ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.GONE);
            } else {
                ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.VISIBLE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.VISIBLE);
            }
        }
    }

    // Rebuilds Constant.callBtnList from the "call_button" JSON groups
    public final void loadCallButtons() {
        // Clearing first keeps repeated calls, from view creation and from each granted permission
        // result, from duplicating entries.
        Constant.callBtnList.clear();
        try {
            // The expected shape is an object whose "call_button" array holds arrays of button
            // objects. For example, [[a, b], [c]] yields entries a, b and c in that order.
            JSONObject jsonObject = new JSONObject(UtilsIos.readCallButtonJson(requireContext()));

            JSONArray jsonArrayMain = jsonObject.getJSONArray("call_button");
            for (int i = 0; i < jsonArrayMain.length(); i++) {
                JSONArray buttonGroup = jsonArrayMain.getJSONArray(i);
                for (int j = 0; j < buttonGroup.length(); j++) {
                    JSONObject ringtoneObject = buttonGroup.getJSONObject(j);
                    String id = ringtoneObject.getString("id");
                    // The value is unused, but getString throws if "type" is absent, so such an
                    // entry ends the load like any other missing key.
                    ringtoneObject.getString("type");
                    String answer = ringtoneObject.getString("answer");
                    String decline = ringtoneObject.getString("decline");
                    String zip = ringtoneObject.getString("zip");

                    CallBtnList callBtnList = new CallBtnList();
                    // The JSON "id" becomes the entry's name.
                    callBtnList.name = id;
                    callBtnList.acceptImage = answer;
                    callBtnList.declineImage = decline;
                    callBtnList.zipUrl = zip;

                    Constant.callBtnList.add(callBtnList);
                }
            }
        } catch (JSONException e) {
            // A malformed or incomplete document stops parsing at the failing entry, and entries
            // added before it stay in the list.
            e.printStackTrace();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 100 is handled, and other codes are ignored.
        if (requestCode == 100) {
            HashMap<String, Integer> perms = new HashMap<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both permissions default to granted before the reported results overwrite them,
                // so a permission absent from the results counts as granted. For example, an empty
                // result array passes the check.
                perms.put(Manifest.permission.READ_MEDIA_VIDEO, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    // permissions and grantResults are read at the same index, so they must be the
                    // same length.
                    perms.put(permissions[i], grantResults[i]);
                }
                if ((perms.get(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)
                        && (perms.get(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)) {
                    ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                    ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                    ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.VISIBLE);

                    // The list is reloaded and a new adapter is attached, so the view shows
                    // freshly parsed entries.
                    loadCallButtons();
                    ((RecyclerView) this.binding.rvCallBtn).setAdapter(new CallBtnAdapter(requireContext(), Constant.callBtnList, this));
                } else {
                    // If either permission is denied, the panel stays visible.
                    UtilsIos.showPermissionDenied(requireContext());
                }
            } else {
                // Below Android 13 the same defaulting applies to the two storage permissions.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    ((RecyclerView) this.binding.rvCallBtn).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                    ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                    ((RelativeLayout) this.binding.rlSlideToAns).setVisibility(View.VISIBLE);

                    loadCallButtons();
                    ((RecyclerView) this.binding.rvCallBtn).setAdapter(new CallBtnAdapter(requireContext(), Constant.callBtnList, this));
                } else {
                    UtilsIos.showPermissionDenied(requireContext());
                }
            }
        }
    }

}
