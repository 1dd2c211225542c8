/*
 * Builds the help screen by inflating frag_layout_help, looking up each required child view by ID
 * and packing them into a FragLayoutHelpBinding. If a view is missing, it throws an exception that
 * names the first one not found. onCreateView must finish before onViewCreated, which reads
 * binding to wire the question rows and loads a banner into the container inside the created view.
 */
package recents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutHelpBinding;

import ads.AdManager2;
import app.core.ActivityTask;

/**
 * Help screen built from frag_layout_help. Q loads a banner into container_banner and gives four
 * RelativeLayouts from the binding one ExpandToggleListener each, indexed 0 to 3.
 */
public class HelpFragment extends Fragment {

    /**
     * Assigned only when every lookup in onCreateView succeeds; until then it is null, and
     * onViewCreated dereferences it without a check.
     */
    public FragLayoutHelpBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate1 = layoutInflater.inflate(R.layout.frag_layout_help, viewGroup, false);
        // i always holds the ID being looked up, so when a lookup returns null it still names the
        // failed view; for example, a layout without iv_qu_3 leaves i at R.id.iv_qu_3 and the
        // exception names that resource.
        int i = R.id.container_banner;
        View inflate = inflate1;
        View bannerView = inflate.findViewById(R.id.container_banner);
        if (bannerView != null) {
            FrameLayout frameLayout = (FrameLayout) bannerView;
            // The banner FrameLayout reaches the binding through this holder, passed as both of
            // its view arguments.
            ActivityTask bannerHolder = new ActivityTask(frameLayout, frameLayout, 12);
            i = R.id.iv_qu_1;
            ImageView imageView = inflate.findViewById(R.id.iv_qu_1);
            if (imageView != null) {
                i = R.id.iv_qu_2;
                ImageView imageView2 = inflate.findViewById(R.id.iv_qu_2);
                if (imageView2 != null) {
                    i = R.id.iv_qu_3;
                    ImageView imageView3 = inflate.findViewById(R.id.iv_qu_3);
                    if (imageView3 != null) {
                        i = R.id.iv_qu_4;
                        ImageView imageView4 = inflate.findViewById(R.id.iv_qu_4);
                        if (imageView4 != null) {
                            i = R.id.ll_ans_1;
                            LinearLayout linearLayout = inflate.findViewById(R.id.ll_ans_1);
                            if (linearLayout != null) {
                                i = R.id.ll_ans_2;
                                LinearLayout linearLayout2 = inflate.findViewById(R.id.ll_ans_2);
                                if (linearLayout2 != null) {
                                    i = R.id.ll_ans_3;
                                    LinearLayout linearLayout3 = inflate.findViewById(R.id.ll_ans_3);
                                    if (linearLayout3 != null) {
                                        i = R.id.ll_ans_4;
                                        LinearLayout linearLayout4 = inflate.findViewById(R.id.ll_ans_4);
                                        if (linearLayout4 != null) {
                                            i = R.id.ll_qu_1;
                                            RelativeLayout relativeLayout = inflate.findViewById(R.id.ll_qu_1);
                                            if (relativeLayout != null) {
                                                i = R.id.ll_qu_2;
                                                RelativeLayout relativeLayout2 = inflate.findViewById(R.id.ll_qu_2);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.ll_qu_3;
                                                    RelativeLayout relativeLayout3 = inflate.findViewById(R.id.ll_qu_3);
                                                    if (relativeLayout3 != null) {
                                                        i = R.id.ll_qu_4;
                                                        RelativeLayout relativeLayout4 = inflate.findViewById(R.id.ll_qu_4);
                                                        if (relativeLayout4 != null) {
                                                            i = R.id.rl_ads_lay;
                                                            RelativeLayout relativeLayout5 = inflate.findViewById(R.id.rl_ads_lay);
                                                            if (relativeLayout5 != null) {
                                                                i = R.id.view_lay_1;
                                                                // view_lay_1 is only checked for presence, so it is
                                                                // kept as a plain View without a cast.
                                                                View lineView = inflate.findViewById(R.id.view_lay_1);
                                                                if (lineView != null) {
                                                                    View view2 = inflate;
                                                                    // The root of frag_layout_help must be a
                                                                    // RelativeLayout; any other root type makes this
                                                                    // cast throw ClassCastException.
                                                                    RelativeLayout relativeLayout6 = (RelativeLayout) view2;
                                                                    // The binding receives sixteen values: the root, the
                                                                    // banner holder, four question icons, four answer
                                                                    // layouts, four question rows, the ad layout and the
                                                                    // line view.
                                                                    binding = new FragLayoutHelpBinding(relativeLayout6, bannerHolder, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, lineView);
                                                                    return relativeLayout6;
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
        // Reached only after some lookup returned null; getResourceName turns the numeric ID left
        // in i into its package:type/name form for the message.
        String resourceName = inflate1.getResources().getResourceName(i);
        // Throwing here keeps a half-bound view from ever reaching onViewCreated.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Adds nothing beyond the superclass; the view work happens in onCreateView and
        // onViewCreated.
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast requires the host to be an AppCompatActivity. The banner container is looked up in the
        // passed view, using the same ID that was used for bannerHolder.
        AdManager2.loadBannerInto((AppCompatActivity) requireActivity(), (ViewGroup) view.findViewById(R.id.container_banner));
        // The framework runs onCreateView before this method, so binding and its four rows are set
        // by now.
        binding.llQu1.setOnClickListener(new ExpandToggleListener(this, 0));
        binding.llQu2.setOnClickListener(new ExpandToggleListener(this, 1));
        binding.llQu3.setOnClickListener(new ExpandToggleListener(this, 2));
        binding.llQu4.setOnClickListener(new ExpandToggleListener(this, 3));
    }
}
