/*
 * Theme picker screen offering light, dark or system-default mode. onCreateView inflates the
 * layout and binds each required view by id into a FragLayoutDarkModeBinding, throwing if any view
 * is absent. onViewCreated then shows the icon for the stored "dark_light_mode" value and attaches
 * a DarkModeClickListener to each row. The binding is shared with those listeners, which toggle
 * its icons when a row is clicked.
 */
package recents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutDarkModeBinding;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import binding.NativeItemBinding;

public class DarkModeFragment extends Fragment {

    public static final int MODE_DARK;
    /**
     * Set in onCreateView; read by onViewCreated and by DarkModeClickListener on every click.
     */
    public FragLayoutDarkModeBinding binding;

    static {
        MODE_DARK = 0;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_layout_dark_mode, container, false);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = R.id.container_native_item;
        // Each successful lookup moves missingId to the next id before that view is looked up. For
        // example, if iv_light is absent, the chain stops with missingId equal to R.id.iv_light.
        View nativeItem = view.findViewById(R.id.container_native_item);
        if (nativeItem != null) {
            // The native item container is wrapped in its own nested binding, which is passed into
            // the screen binding below.
            NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItem);
            missingId = R.id.iv_dark;
            ImageView ivDark = view.findViewById(R.id.iv_dark);
            if (ivDark != null) {
                missingId = R.id.iv_light;
                ImageView ivLight = view.findViewById(R.id.iv_light);
                if (ivLight != null) {
                    missingId = R.id.iv_system_default;
                    ImageView ivSystemDefault = view.findViewById(R.id.iv_system_default);
                    if (ivSystemDefault != null) {
                        missingId = R.id.ll_dark;
                        LinearLayout llDark = view.findViewById(R.id.ll_dark);
                        if (llDark != null) {
                            missingId = R.id.ll_light;
                            LinearLayout llLight = view.findViewById(R.id.ll_light);
                            if (llLight != null) {
                                missingId = R.id.ll_system_default;
                                LinearLayout llSystemDefault = view.findViewById(R.id.ll_system_default);
                                if (llSystemDefault != null) {
                                    missingId = R.id.rl_ads_lay;
                                    RelativeLayout rlAdsLay = view.findViewById(R.id.rl_ads_lay);
                                    if (rlAdsLay != null) {
                                        missingId = R.id.tv_dark;
                                        TextView tvDark = view.findViewById(R.id.tv_dark);
                                        if (tvDark != null) {
                                            missingId = R.id.tv_light;
                                            TextView tvLight = view.findViewById(R.id.tv_light);
                                            if (tvLight != null) {
                                                missingId = R.id.tv_system_default;
                                                TextView tvSystemDefault = view.findViewById(R.id.tv_system_default);
                                                if (tvSystemDefault != null) {
                                                    // The inflated root is cast to RelativeLayout, so
                                                    // the layout's root element must be a RelativeLayout
                                                    // or this throws ClassCastException.
                                                    binding = new FragLayoutDarkModeBinding((RelativeLayout) view,
                                                            nativeItemBinding, ivDark, ivLight, ivSystemDefault, llDark, llLight,
                                                            llSystemDefault, rlAdsLay, tvDark, tvLight, tvSystemDefault);
                                                    return binding.root;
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
        // Reached only when one lookup returned null. getResourceName gives the full
        // "package:id/name" form used in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView imageView;
        new SharedPref(requireContext());

        // A stored 0 selects the light icon and 1 the dark icon. Any other value, including 2,
        // selects the system-default icon.
        if (SharedPref.getInt("dark_light_mode") == 0) {
            imageView = binding.ivLight;
        } else {
            new SharedPref(requireContext());
            if (SharedPref.getInt("dark_light_mode") == 1) {
                imageView = binding.ivDark;
            } else {
                imageView = binding.ivSystemDefault;
            }
        }
        // Only the chosen icon is made visible here; the other two keep the visibility set in the
        // layout.
        imageView.setVisibility(View.VISIBLE);

        // These modes match the values each listener stores: 0 light, 1 dark, and 2, which falls
        // to the listener's default branch and stores 2.
        binding.llLight.setOnClickListener(new DarkModeClickListener(this, 0));
        binding.llDark.setOnClickListener(new DarkModeClickListener(this, 1));
        binding.llSystemDefault.setOnClickListener(new DarkModeClickListener(this, 2));

    }
}
