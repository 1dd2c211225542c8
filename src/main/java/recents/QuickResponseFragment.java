/*
 * Shows the saved quick-response messages in a list backed by the Room database. On first view
 * creation it seeds four default messages, guarded by the "quick_response_static" preference. It
 * then loads all rows from the DAO into a QuickResponseAdapter, passing itself as the
 * QuickResponseListener. It also publishes itself in the static instance field.
 */
package recents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.QuickResponseList;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import adapter.QuickResponseAdapter;
import adapter.QuickResponseListener;
import app.contacts.DialogHolder;
import binding.NativeItemBinding;
import bindings.QuickResponseBinding;

import java.util.ArrayList;

public class QuickResponseFragment extends Fragment implements QuickResponseListener {
    /**
     * Holds the most recent fragment whose view was created. It is set in onViewCreated and never
     * cleared here.
     */
    public static QuickResponseFragment instance;
    public QuickResponseBinding binding;
    public QuickResponseAdapter quickResponseAdapter;
    public ArrayList quickResponses;
    public DialogHolder quickResponseDao;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_layout_quick_response, viewGroup, false);
        // i tracks the id of the view being looked up, so the exception at the end names the first
        // one that is missing.
        int i = R.id.container_native_item;
        View nativeItemView = inflate.findViewById(R.id.container_native_item);
        if (nativeItemView != null) {
            NativeItemBinding nativeItemBinding = NativeItemBinding.bind(nativeItemView);
            i = R.id.rl_ads_lay;
            RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_ads_lay);
            if (relativeLayout != null) {
                i = R.id.rv_quick_response_list;
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_quick_response_list);
                if (recyclerView != null) {

                    // The root cast assumes the layout's top view is a RelativeLayout.
                    binding = new QuickResponseBinding((RelativeLayout) inflate, nativeItemBinding, relativeLayout, recyclerView);
                    return binding.root;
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
        instance = this;
        quickResponseDao = DBDataBase.getInstance(requireContext()).getDao();

        new SharedPref(requireContext());

        // The flag is written only after all four inserts. The defaults are therefore added on the
        // first run and skipped afterwards while the flag stays set.
        if (!SharedPref.getBoolean("quick_response_static")) {
            quickResponseDao.insertQuickResponse(new QuickResponseList("Can't talk right now.."));
            quickResponseDao.insertQuickResponse(new QuickResponseList("I'll Call you later"));
            quickResponseDao.insertQuickResponse(new QuickResponseList("I'm on my way"));
            quickResponseDao.insertQuickResponse(new QuickResponseList("Can't talk now. Call me later."));


            new SharedPref(requireContext());

            SharedPref.putBoolean("quick_response_static", true);
        }

        setupRecyclerView();
    }

    /**
     * Reads the full list from the DAO each time and replaces both the layout manager and the
     * adapter, so calling it again shows the current rows.
     */
    public void setupRecyclerView() {
        quickResponses = quickResponseDao.getAllQuickResponses();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        quickResponseAdapter = new QuickResponseAdapter(requireContext(),quickResponses,false,this,1);
        binding.recyclerView.setAdapter(quickResponseAdapter);
    }
}
