/*
 * Shows the recent-calls screen with an all-calls tab and a missed-calls tab, each a
 * RecyclerViewAutoFit inside its own frame. onCreateView inflates the layout and builds the
 * binding, which every later method reads, so none of them can run before it. onViewCreated stores
 * the fragment in the static instance field, starts a call-log load and attaches click listeners
 * to the two tab rows and the edit row. loadCallLog shows the progress bar and hands a
 * RecentsLoadListener to a CallLogAsyncObserverRecent, and that listener fills both lists and
 * hides the progress views. onResume reloads only when the shared UtilsIos.reloadRecents flag is
 * set.
 */
package recents;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutRecentsMainBinding;
import com.peltenex.wallpaper.theme.custom.RecyclerViewAutoFit;
import com.peltenex.wallpaper.theme.utils.CallLogAsyncObserverRecent;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.util.ArrayList;

import adapter.CallLogAdapter;

public class RecentsFragment extends Fragment {

    /**
     * Assigned in onViewCreated, so it holds the fragment whose view was created most recently.
     */
    public static RecentsFragment instance;
    /**
     * Adapter for the all-calls list; RecentsLoadListener replaces it on each completed load, and
     * it stays null until the first load finishes.
     */
    public CallLogAdapter adapter;
    /**
     * Built in onCreateView; onResume, selectTab and loadCallLog dereference it directly, so they
     * rely on the view having been created.
     */
    public FragLayoutRecentsMainBinding binding;

    public RecentsFragment() {
        new ArrayList();
        new ArrayList();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the edit label was left showing the done text, it is reset to the edit text and the
        // edit icon is shown again; the comparison ignores case and uses the localized strings.
        if (binding.tvEditRecentCalls.getText().toString()
                .equalsIgnoreCase(getResources().getText(R.string.done).toString())) {
            binding.tvEditRecentCalls.setText(getResources().getText(R.string.edit));
            binding.ivEdit.setVisibility(View.VISIBLE);
        }
        // Reload when the call log was flagged as changed elsewhere.
        if (UtilsIos.reloadRecents) {
            // The flag is cleared right after the load is started, not when it completes; the
            // results arrive later through RecentsLoadListener.
            loadCallLog();
            UtilsIos.reloadRecents = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflated without attaching to the parent, because the framework attaches the returned
        // view itself.
        View view = layoutInflater.inflate(R.layout.frag_layout_recents_main
                , viewGroup, false);
        // Before each lookup, id is set to the view about to be looked up, so a failed lookup
        // leaves id naming exactly that view. For example, if frame_all is found but frame_missed
        // is not, id is frame_missed when control falls through to the exception.
        int id = R.id.frame_all;
        FrameLayout child = view.findViewById(R.id.frame_all);
        if (child != null) {
            id = R.id.frame_missed;
            FrameLayout child2 = view.findViewById(R.id.frame_missed);
            if (child2 != null) {
                id = R.id.ivAll;
                ImageView child3 = view.findViewById(R.id.ivAll);
                if (child3 != null) {
                    id = R.id.iv_edit;
                    ImageView child4 = view.findViewById(R.id.iv_edit);
                    if (child4 != null) {
                        id = R.id.ivMissed;
                        ImageView child5 = view.findViewById(R.id.ivMissed);
                        if (child5 != null) {
                            id = R.id.layout_recent;
                            RelativeLayout child6 = view.findViewById(R.id.layout_recent);
                            if (child6 != null) {
                                id = R.id.llAll;
                                LinearLayout child7 = view.findViewById(R.id.llAll);
                                if (child7 != null) {
                                    id = R.id.ll_edit;
                                    LinearLayout child8 = view.findViewById(R.id.ll_edit);
                                    if (child8 != null) {
                                        id = R.id.ll_main_lay;
                                        LinearLayout child10 = view.findViewById(R.id.ll_main_lay);
                                        if (child10 != null) {
                                            id = R.id.llMissed;
                                            LinearLayout child11 = view.findViewById(R.id.llMissed);
                                            if (child11 != null) {
                                                id = R.id.loutProgressBar;
                                                RelativeLayout child12 = view.findViewById(R.id.loutProgressBar);
                                                if (child12 != null) {
                                                    id = R.id.progress_bar;
                                                    ProgressBar child13 = view.findViewById(R.id.progress_bar);
                                                    if (child13 != null) {
                                                        id = R.id.recent_all_emptyLayout;
                                                        LinearLayout child14 = view.findViewById(R.id.recent_all_emptyLayout);
                                                        if (child14 != null) {
                                                            id = R.id.recent_all_recycler_view;
                                                            RecyclerViewAutoFit child15 = view.findViewById(R.id.recent_all_recycler_view);
                                                            if (child15 != null) {
                                                                id = R.id.recent_missed_emptyLayout;
                                                                LinearLayout child16 = view.findViewById(R.id.recent_missed_emptyLayout);
                                                                if (child16 != null) {
                                                                    id = R.id.recent_missed_recycler_view;
                                                                    RecyclerViewAutoFit child17 = view.findViewById(R.id.recent_missed_recycler_view);
                                                                    if (child17 != null) {
                                                                        id = R.id.tvAll;
                                                                        TextView child18 = view.findViewById(R.id.tvAll);
                                                                        if (child18 != null) {
                                                                            id = R.id.tvEditRecentCalls;
                                                                            TextView child19 = view.findViewById(R.id.tvEditRecentCalls);
                                                                            if (child19 != null) {
                                                                                id = R.id.tvMissed;
                                                                                TextView child20 = view.findViewById(R.id.tvMissed);
                                                                                if (child20 != null) {
                                                                                    // Reached only when all nineteen child lookups
                                                                                    // succeeded; the root view is cast to
                                                                                    // RelativeLayout, so the layout's root must be one.
                                                                                    binding = new FragLayoutRecentsMainBinding(((RelativeLayout) view), child
                                                                                            , child2, child3, child4, child5, child6, child7, child8, child10, child11, child12, child13, child14, child15
                                                                                            , child16, child17, child18, child19, child20);
                                                                                    return view;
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
                    }
                }
            }
        }
        // Any null lookup falls out of every enclosing block to here, and getResourceName expands
        // id into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        instance = this;
        loadCallLog();
        // The integer given to each listener tells the rows apart: 0 for the all tab, 1 for the
        // missed tab, 2 for the edit row.
        binding.llAll.setOnClickListener(new EditToggleListener(this, 0));
        binding.llMissed.setOnClickListener(new EditToggleListener(this, 1));
        binding.llEdit.setOnClickListener(new EditToggleListener(this, 2));
    }

    /**
     * Any value other than 0 selects the missed tab, so 1 and 5 behave the same. The selected
     * label gets app_main_color and its marker icon, while the other label takes the theme's
     * textColor attribute. The edit row is visible only on the all tab.
     */
    public final void selectTab(int tab) {
        if (tab == 0) {
            binding.frameAll.setVisibility(View.VISIBLE);
            binding.frameMissed.setVisibility(View.GONE);
            binding.ivAll.setVisibility(View.VISIBLE);
            binding.ivMissed.setVisibility(View.GONE);
            binding.llEdit.setVisibility(View.VISIBLE);
            binding.tvAll.setTextColor(getResources().getColor(R.color.app_main_color));
            TypedValue value = new TypedValue();
            // resolveAttribute is told to follow references (third argument true), and value.data
            // is then used directly as a packed color.
            requireActivity().getTheme()
                    .resolveAttribute(R.attr.textColor, value, true);
            binding.tvMissed.setTextColor(value.data);
        } else {
            binding.frameMissed.setVisibility(View.VISIBLE);
            binding.frameAll.setVisibility(View.GONE);
            binding.ivMissed.setVisibility(View.VISIBLE);
            binding.ivAll.setVisibility(View.GONE);
            binding.llEdit.setVisibility(View.GONE);
            binding.tvMissed.setTextColor(getResources().getColor(R.color.app_main_color));
            TypedValue value = new TypedValue();
            requireActivity().getTheme()
                    .resolveAttribute(R.attr.textColor, value, true);
            binding.tvAll.setTextColor(value.data);
        }
    }

    public final void loadCallLog() {
        // This progress bar is hidden again by RecentsLoadListener when the load reports back;
        // requireContext throws if the fragment is not attached.
        binding.progressBar.setVisibility(View.VISIBLE);
        new CallLogAsyncObserverRecent(requireContext())
                .setCallback(new RecentsLoadListener(this));
    }
}
