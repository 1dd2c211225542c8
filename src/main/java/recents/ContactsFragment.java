/*
 * Shows the device contacts in a pinned-header list with a section sidebar. Every onResume starts
 * an AllContactAsyncObserver load whose listener calls showContacts. showContacts builds a new
 * ContactArrayAdapter and wires the list, empty views and sidebar to it. onViewCreated records the
 * static instance, clears the shared Constant.contactsList and runs a separate background task.
 * The contacts and searchQuery fields are filled from outside by ContactDetailsListener.
 */
package recents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.core.ActivityTask;

import adapter.ContactArrayAdapter;

import listeners.ContactListOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.FragLayoutContactsMainBinding;
import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.Constant;

import java.util.ArrayList;

public class ContactsFragment extends Fragment {
    /**
     * Kept from onAttach so onResume can still start a load when requireActivity throws.
     */
    public Activity activity;
    public ContactArrayAdapter adapter;
    public static ContactsFragment instance = null;
    /**
     * Phone numbers gathered by ContactDetailsListener, which adds each number only once.
     */
    public final ArrayList contacts = new ArrayList<>();
    public FragLayoutContactsMainBinding binding;
    public int sectionIndex = 0;
    public boolean loaded = false;
    /**
     * Written by ContactDetailsListener together with contacts.
     */
    public String searchQuery;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        // Same lookup chain as in CallAnnouncerFragment: i follows each id, so the throw below can
        // name the first view that is missing.
        View v = layoutInflater.inflate(R.layout.frag_layout_contacts_main, viewGroup, false);
        int i = R.id.contactEmptyLayout;
        LinearLayout contactEmptyLayout = v.findViewById(R.id.contactEmptyLayout);
        if (contactEmptyLayout != null) {
            // The layout's root must be a RelativeLayout; otherwise this cast throws
            // ClassCastException before any lookup after the first.
            RelativeLayout relativeLayout = (RelativeLayout) v;
            i = R.id.layoutOption;
            LinearLayout layoutOption = v.findViewById(R.id.layoutOption);
            if (layoutOption != null) {
                i = R.id.ll_empty_list;
                LinearLayout llEmptyList = v.findViewById(R.id.ll_empty_list);
                if (llEmptyList != null) {
                    i = R.id.ll_main_lay;
                    RelativeLayout llMainLay = v.findViewById(R.id.ll_main_lay);
                    if (llMainLay != null) {
                        i = R.id.rv_contacts;
                        PinnedHeaderListView rvContacts = v.findViewById(R.id.rv_contacts);
                        if (rvContacts != null) {
                            i = R.id.section_sidebar;
                            EasyRecyclerViewSidebar easyRecyclerViewSidebar = v.findViewById(R.id.section_sidebar);
                            if (easyRecyclerViewSidebar != null) {
                                // All six lookups succeeded; binding is assigned and its root
                                // becomes the view.
                                return (binding = new FragLayoutContactsMainBinding(relativeLayout, contactEmptyLayout,
                                        layoutOption, llEmptyList, llMainLay, rvContacts, easyRecyclerViewSidebar)).getRoot();
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking ll_empty_list leaves i at that id, and the message ends
        // with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // catch also receives any exception thrown while starting the load.
        try {
            // A fresh load on every call to onResume, each rebuilding the adapter through
            // showContacts.
            new AllContactAsyncObserver(requireActivity()).load(new ContactsLoadedListener(this));
        } catch (final Exception e) {
            // retry with the attached activity when no activity is available here
            if (activity != null) {
                new AllContactAsyncObserver(activity).load(new ContactsLoadedListener(this));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        instance = this;
        // Constant.contactsList is static and shared, so clearing it here empties it for any other
        // code holding the same list.
        if (Constant.contactsList != null) {
            Constant.contactsList.clear();
        }
        // Five columns are requested; the array is handed both to Observable.just and to the
        // ActivityTask.
        String[] projection = {
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The chain runs on the IO scheduler and delivers on the main thread, where the result is
        // dropped.
        Observable.just(projection).flatMap((Function) new ActivityTask(this, 13, projection))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears for request code 101 whatever resultCode is; other codes only reach
        // super.
        if (requestCode == 101) {
            Toast.makeText(getContext(), "Added Contact", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from the load listeners each time a load finishes. Every call replaces the adapter,
     * so the list and sidebar reflect the most recently delivered list.
     */
    public final void showContacts(ArrayList contacts) {
        binding.rvContacts.setEmptyView(binding.contactEmptyLayout);
        binding.rvContacts.setSideBarView(binding.sectionSidebar);
        binding.rvContacts.setEnableHeaderTransparencyChanges(false);
        // For example, an empty list makes ll_empty_list visible, while three contacts hide it.
        if (contacts.size() > 0) {
            binding.llEmptyList.setVisibility(View.GONE);
        } else {
            binding.llEmptyList.setVisibility(View.VISIBLE);
        }
        adapter = new ContactArrayAdapter(requireContext(), contacts, new ContactListOwner(this));
        binding.rvContacts.setAdapter(adapter);
        // The adapter keeps the pinned header in step with the scroll.
        binding.rvContacts.setOnScrollListener(adapter);
        binding.rvContacts.setEnableHeaderTransparencyChanges(false);
        // The sidebar's sections come from the adapter just built, so they match the list now
        // shown. ActivityTask 14 then receives sidebar touches together with that adapter.
        binding.sectionSidebar.setSections(adapter.getSections());
        binding.sectionSidebar.setOnTouchSectionListener(new ActivityTask(this, 14, adapter));
    }
}
