/*
 * Builds the general settings screen's view binding by hand, checking that each required child
 * view exists. The native-ad slot is a nested CardView whose own layoutAds frame is checked
 * separately, so a missing frame throws naming layoutAds. onViewCreated reads the binding stored
 * here, so it depends on onCreateView having run first. Only the call-back-screen row gets a click
 * listener.
 */
package recents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutGeneralSettignBinding;

import binding.NativeItemBinding;

import listeners.ScreenClickListener;

public class GeneralSettingsFragment extends Fragment {

    public FragLayoutGeneralSettignBinding binding;
    public static final int flags = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                 Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_general_settign, viewGroup, false);
        // i always holds the id being looked up at that moment, so the final exception names the
        // first one missing. For example, if iv_view_2 is absent, i is iv_view_2 when its check
        // fails.
        int i = R.id.call_back_screen;
        RelativeLayout relativeLayout = inflate.findViewById(R.id.call_back_screen);
        if (relativeLayout != null) {
            i = R.id.container_native_view;
            View nativeContainer = inflate.findViewById(R.id.container_native_view);
            if (nativeContainer != null) {
                // Looked up inside the ad container rather than the root, since the frame belongs
                // to that card.
                FrameLayout frameLayout = nativeContainer.findViewById(R.id.layoutAds);
                if (frameLayout == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(nativeContainer.getResources().getResourceName(R.id.layoutAds)));
                } else {
                    // Assumes container_native_view is a CardView; any other view type throws
                    // ClassCastException here.
                    CardView cardView = (CardView) nativeContainer;
                    NativeItemBinding adBinding = new NativeItemBinding(frameLayout);

                    i = R.id.iv_view_1;
                    ImageView imageView = inflate.findViewById(R.id.iv_view_1);
                    if (imageView != null) {
                        i = R.id.iv_view_2;
                        ImageView imageView2 = inflate.findViewById(R.id.iv_view_2);
                        if (imageView2 != null) {
                            i = R.id.rl_ads_lay;
                            RelativeLayout relativeLayout2 = inflate.findViewById(R.id.rl_ads_lay);
                            if (relativeLayout2 != null) {
                                i = R.id.sim_preference;
                                RelativeLayout relativeLayout3 = inflate.findViewById(R.id.sim_preference);
                                if (relativeLayout3 != null) {
                                    // Reached only with all six children present. The binding
                                    // keeps the ad, image and sim_preference views as well, though
                                    // only callBackScreen is wired below.
                                    this.binding = new FragLayoutGeneralSettignBinding((RelativeLayout) inflate, relativeLayout, adBinding, imageView, imageView2, relativeLayout2, relativeLayout3);
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }

        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Code 7 and this fragment are handed to ScreenClickListener, which decides what the tap
        // does.
        binding.callBackScreen.setOnClickListener(new ScreenClickListener(7, this));
    }
}
