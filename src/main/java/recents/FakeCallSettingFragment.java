/*
 * Builds the fake-call settings screen from a manually bound layout and switches it between a
 * permission prompt and the feature content. onCreateView looks up every required view, fails fast
 * if one is absent, and stores them in binding, which every later lifecycle method reads. onResume
 * and the permission callback decide visibility: the content and ad layout show only once media or
 * storage access is granted, and onResume also demands overlay access. onViewCreated attaches four
 * click listeners and picks the prompt title from the saved dark_light_mode value.
 */
package recents;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutFakeCallSettingBinding;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.util.HashMap;

import binding.NativeItemBinding;

public class FakeCallSettingFragment extends Fragment {
    /**
     * Assigned in onCreateView; onResume, onViewCreated and onRequestPermissionsResult dereference
     * it, so they depend on that having run first.
     */
    public FragLayoutFakeCallSettingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_layout_fake_call_setting, container, false);
        // id is updated before each lookup so that, when one returns null, it still names that
        // view for the exception at the end.
        int id = R.id.anim_iv_decline;
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.anim_iv_decline);
        if (lottieAnimationView != null) {
            id = R.id.btn_grant_permission;
            MaterialButton materialButton = view.findViewById(R.id.btn_grant_permission);
            if (materialButton != null) {
                id = R.id.container_native_item;
                View v1 = view.findViewById(R.id.container_native_item);
                if (v1 != null) {

                    // The included container is wrapped in its own binding, which is passed into
                    // the screen binding below.
                    NativeItemBinding nativeItemBinding = NativeItemBinding.bind(v1);
                    id = R.id.ll_lay;
                    LinearLayout linearLayout1 = view.findViewById(R.id.ll_lay);
                    if (linearLayout1 != null) {
                        id = R.id.ll_permission;
                        LinearLayout linearLayout2 = view.findViewById(R.id.ll_permission);
                        if (linearLayout2 != null) {
                            id = R.id.rl_ads_lay;
                            RelativeLayout relativeLayout = view.findViewById(R.id.rl_ads_lay);
                            if (relativeLayout != null) {
                                id = R.id.tv_caller_info;
                                LinearLayout linearLayout3 = view.findViewById(R.id.tv_caller_info);
                                if (linearLayout3 != null) {
                                    id = R.id.tv_per_title;
                                    TextView textView = view.findViewById(R.id.tv_per_title);
                                    if (textView != null) {
                                        id = R.id.tv_schedule_call;
                                        LinearLayout linearLayout4 = view.findViewById(R.id.tv_schedule_call);
                                        if (linearLayout4 != null) {
                                            id = R.id.tv_set_ringtone;
                                            LinearLayout linearLayout5 = view.findViewById(R.id.tv_set_ringtone);
                                            if (linearLayout5 != null) {
                                                // Only reached when all ten lookups succeed; the
                                                // inflated root, cast to RelativeLayout, becomes the
                                                // fragment's view.
                                                this.binding = new FragLayoutFakeCallSettingBinding((RelativeLayout) view, lottieAnimationView, materialButton, nativeItemBinding, linearLayout1, linearLayout2, relativeLayout, linearLayout3, textView, linearLayout4, linearLayout5);
                                                return (RelativeLayout) this.binding.root;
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

        // Falls through here on the first null lookup; e.g. if ll_permission is missing, id is
        // R.id.ll_permission and the message ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        int resultSum;
        int firstResult;
        // API 33 and later check the two media permissions; older versions check read and write
        // external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            firstResult = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_MEDIA_VIDEO);
            // checkSelfPermission yields 0 for granted and -1 for denied, so the sum is 0 only
            // when both are granted; images granted (0) plus video denied (-1) gives -1.
            resultSum = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_MEDIA_IMAGES) + firstResult;
            // Missing either media permission or overlay access hides the content and ad layout
            // and shows the permission panel, then stops.
            if (resultSum != 0 || !Settings.canDrawOverlays(this.requireContext())) {
                ((LinearLayout) this.binding.llLay).setVisibility(View.GONE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.GONE);
                return;
            }
        } else {
            firstResult = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            resultSum = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) + firstResult;
            if (resultSum != 0 || !Settings.canDrawOverlays(this.requireContext())) {
                ((LinearLayout) this.binding.llLay).setVisibility(View.GONE);
                ((LinearLayout) this.binding.llPermission).setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.GONE);
                return;
            }
        }

        ((LinearLayout) this.binding.llLay).setVisibility(View.VISIBLE);
        ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
        ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HashMap map;
        // Request 101 reveals the content without reading grantResults.
        if (requestCode == 101) {
            ((LinearLayout) this.binding.llLay).setVisibility(View.VISIBLE);
            ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
            ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
        }

        // Request 100 shows the content only if both permissions for this API level were granted;
        // overlay access is not re-checked here.
        if (requestCode == 100) {
            int i;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both keys are seeded with 0 so the unboxing lookups below cannot hit null; a
                // permission absent from the results therefore stays at 0, the granted value.
                map = new HashMap();
                map.put("android.permission.READ_MEDIA_IMAGES", 0);
                map.put("android.permission.READ_MEDIA_VIDEO", 0);

                // Results are paired with permissions by index, overwriting the seeds; e.g. a
                // denied video permission stores -1 under READ_MEDIA_VIDEO.
                for(i = 0; i < permissions.length; ++i) {
                    map.put(permissions[i], grantResults[i]);
                }

                if ((Integer)map.get("android.permission.READ_MEDIA_IMAGES") == 0 && (Integer)map.get("android.permission.READ_MEDIA_VIDEO") == 0) {
                    ((LinearLayout) this.binding.llLay).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                    ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // Same seeding for the storage pair on versions before API 33.
                map = new HashMap();
                map.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
                map.put("android.permission.READ_EXTERNAL_STORAGE", 0);

                for(i = 0; i < permissions.length; ++i) {
                    map.put(permissions[i], grantResults[i]);
                }

                if ((Integer)map.get("android.permission.READ_EXTERNAL_STORAGE") == 0 && (Integer)map.get("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    ((LinearLayout) this.binding.llLay).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.binding.llPermission).setVisibility(View.GONE);
                    ((RelativeLayout) this.binding.rlAdsLay).setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Reached when request 100 left either permission denied; visibility is left as it
            // was.
            UtilsIos.showPermissionDenied(this.requireContext());
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((LinearLayout) this.binding.tvCallerInfo).setOnClickListener(new PermissionClickListener(this, 0));
        ((LinearLayout) this.binding.tvSetRingtone).setOnClickListener(new PermissionClickListener(this, 1));
        ((LinearLayout) this.binding.tvScheduleCall).setOnClickListener(new PermissionClickListener(this, 2));
        ((MaterialButton) this.binding.btnGrantPermission).setOnClickListener(new PermissionClickListener(this, 3));
        int titleRes;
        Context context;
        // Labeled blocks choose the title: mode 0 breaks out of firstTitle and sets
        // permission_title, mode 1 breaks out of secondTitle and sets permission_title1, and any
        // other value returns, leaving the layout's own text.
        secondTitle: {
            firstTitle: {
                context = this.requireContext();
                // The SharedPref instance is created from the context before the static read and
                // then dropped.
                new SharedPref(context);
                if (SharedPref.getInt("dark_light_mode") == 0) {
                    break firstTitle;
                }

                context = this.requireContext();
                new SharedPref(context);
                // Only a stored 1 continues; anything else ends the method here.
                if (SharedPref.getInt("dark_light_mode") != 1) {
                    return;
                }
                break secondTitle;
            }

            titleRes = R.string.permission_title;
            ((TextView) this.binding.tvPerTitle).setText(titleRes);
            return;
        }

        titleRes = R.string.permission_title1;
        ((TextView) this.binding.tvPerTitle).setText(titleRes);

    }
}
