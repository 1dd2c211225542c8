/*
 * Hosts the Photo and Video wallpaper pages in a ViewPager and switches between that pager and a
 * permission panel depending on media-read permissions. onCreateView binds the required views into
 * a MergedScreenBinding, or throws an exception naming the first missing one. onViewCreated fills
 * the pager and registers a page-change callback and a click listener on the grant button. It also
 * picks the panel title from the saved dark_light_mode value. onResume rechecks the permissions on
 * every resume, so granting them and coming back shows the pager again.
 */
package recents;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import adapter.TabPagerAdapter;
import app.calls.TabSelectedCallback;
import binding.MergedScreenBinding;
import binding.NativeItemBinding;
import listeners.ScreenClickListener;

public class WallpaperTabsFragment extends Fragment {
    /**
     * Holds the two child pages added in onViewCreated, in Photo then Video order.
     */
    public TabPagerAdapter pagerAdapter;
    public MergedScreenBinding binding;

    /**
     * Set in onViewCreated to the latest instance. Nothing here resets it, so it can outlive the
     * fragment's view.
     */
    public static WallpaperTabsFragment current = null;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.frag_layout_wall_paper, viewGroup, false);
        // i tracks the ID currently being looked up, so the exception below names whichever view
        // was missing.
        int i = R.id.anim_iv_decline;
        final View inflate1 = inflate;
        View animView = inflate1.findViewById(R.id.anim_iv_decline);
        if (animView != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) animView;
            i = R.id.btn_grant_permission;
            MaterialButton materialButton = inflate1.findViewById(R.id.btn_grant_permission);
            if (materialButton != null) {
                i = R.id.container_native_item;
                View nativeItemView = inflate1.findViewById(R.id.container_native_item);
                if (nativeItemView != null) {
                    // The native ad container is bound as a nested NativeItemBinding instead of
                    // being kept as one view.
                    NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItemView);
                    i = R.id.ll_permission;
                    LinearLayout linearLayout = inflate1.findViewById(R.id.ll_permission);
                    if (linearLayout != null) {
                        i = R.id.rl_ads_lay;
                        RelativeLayout relativeLayout = inflate1.findViewById(R.id.rl_ads_lay);
                        if (relativeLayout != null) {
                            i = R.id.tv_per_title;
                            TextView textView = inflate1.findViewById(R.id.tv_per_title);
                            if (textView != null) {
                                i = R.id.viewpager;
                                ViewPager viewPager = inflate1.findViewById(R.id.viewpager);
                                if (viewPager != null) {
                                    // The root must be a RelativeLayout for this cast to succeed.
                                    binding = new MergedScreenBinding((RelativeLayout) inflate1, lottieAnimationView, materialButton, nativeItemBinding, linearLayout, relativeLayout, textView, viewPager, 15);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message uses the resource name of the ID
        // left in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33 (TIRAMISU) media access is checked with READ_MEDIA_VIDEO and
        // READ_MEDIA_IMAGES; older releases use the external storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; one denial gives -1 and shows the panel.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_VIDEO") + ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_IMAGES") != 0){
                ((ViewPager) binding.i).setVisibility(View.GONE);
                ((LinearLayout) binding.f).setVisibility(View.VISIBLE);
                ((RelativeLayout) binding.g).setVisibility(View.GONE);
                // The views cast to ViewPager and RelativeLayout stay hidden until a later resume
                // finds both permissions granted.
                return;
            }
        }else {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0){
                ((ViewPager) binding.i).setVisibility(View.GONE);
                ((LinearLayout) binding.f).setVisibility(View.VISIBLE);
                ((RelativeLayout) binding.g).setVisibility(View.GONE);
                return;
            }
        }
        ((ViewPager) binding.i).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.f).setVisibility(View.GONE);
        ((RelativeLayout) binding.g).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view makes this instance the one reachable through current.
        current = this;
        // The child fragment manager ties the two pages' lifecycle to this fragment.
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), 0);
        // Add order sets the page indices: Photo is page 0 and Video is page 1.
        pagerAdapter.addFragment(new PhotoWallpaperFragment(), "Photo");
        pagerAdapter.addFragment(new VideoWallpaperFragment(), "Video");
        ((ViewPager) binding.i).setAdapter(pagerAdapter);

        // Register the page-change callback on the pager's listener list
        ViewPager viewPager = (ViewPager) binding.i;
        TabSelectedCallback tabSelectedCallback = new TabSelectedCallback(1, this);
        viewPager.addOnPageChangeListener(tabSelectedCallback);

        ((MaterialButton) binding.d).setOnClickListener(new ScreenClickListener(10, this));

        new SharedPref(this.requireContext());
        // Mode 0 picks permission_title and mode 1 picks permission_title1; any other stored value
        // leaves the title as the layout sets it.
        if (SharedPref.getInt("dark_light_mode") == 0){
            ((TextView) binding.h).setText(R.string.permission_title);
        }else {
            new SharedPref(this.requireContext());
            if (SharedPref.getInt("dark_light_mode") == 1){
                ((TextView) binding.h).setText(R.string.permission_title1);
            }
        }
    }
}
