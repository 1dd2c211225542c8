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

import androidx.appcompat.widget.g2_2;
import androidx.fragment.app.Fragment;

import app.core.ActivityTask;

import adapter.ContactArrayAdapter;

import listeners.SlideListener;

import looper.MainThreadScheduler;
import observers.EmptyObserver;
import reactive.TaskChain;
import schedulers.WorkerScheduler;

import com.bumptech.glide.c_2;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.Constant;

import java.util.ArrayList;

/**
 * Contact list screen; M starts a load and either load listener ends in showContacts.
 */
public class ContactsFragment extends Fragment {
    public Activity activity;
    public ContactArrayAdapter adapter;
    public static ContactsFragment instance = null;
    /**
     * Filled by ContactDetailsListener, which only appends.
     */
    public final ArrayList contacts = new ArrayList<>();
    public android.support.v4.media.b_2 binding;
    public int sectionIndex = 0;
    public boolean loaded = false;
    public String searchQuery;

    @Override
    public final void onAttach(Activity activity) {
        d0 = true;
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.frag_layout_contacts_main, viewGroup, false);
        // i holds the id being checked, so the exception below names the first missing view.
        int i = R.id.contactEmptyLayout;
        LinearLayout contactEmptyLayout = (LinearLayout) c_2.d(v, R.id.contactEmptyLayout);
        if (contactEmptyLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) v;
            i = R.id.layoutOption;
            LinearLayout layoutOption = (LinearLayout) c_2.d(v, R.id.layoutOption);
            if (layoutOption != null) {
                i = R.id.ll_empty_list;
                LinearLayout llEmptyList = (LinearLayout) c_2.d(v, R.id.ll_empty_list);
                if (llEmptyList != null) {
                    i = R.id.ll_main_lay;
                    RelativeLayout llMainLay = (RelativeLayout) c_2.d(v, R.id.ll_main_lay);
                    if (llMainLay != null) {
                        i = R.id.rv_contacts;
                        PinnedHeaderListView rvContacts = (PinnedHeaderListView) c_2.d(v, R.id.rv_contacts);
                        if (rvContacts != null) {
                            i = R.id.section_sidebar;
                            EasyRecyclerViewSidebar easyRecyclerViewSidebar = (EasyRecyclerViewSidebar) c_2.d(v, R.id.section_sidebar);
                            if (easyRecyclerViewSidebar != null) {
                                // All six c_2.d calls succeeded; binding is assigned and its c()
                                // result becomes the view.
                                return (binding = new android.support.v4.media.b_2(relativeLayout, contactEmptyLayout, relativeLayout,
                                        layoutOption, llEmptyList, llMainLay, rvContacts, easyRecyclerViewSidebar, 13)).c();
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
    }

    @Override
    public final void M() {
        d0 = true;
        try {
            // A fresh load on every call to M, each rebuilding the adapter through showContacts.
            new AllContactAsyncObserver(Y()).load(new ContactsLoadedListener(this));
        } catch (final Exception e) {
            // retry with the attached activity when no activity is available here
            if (activity != null) {
                // If activity is also null, the exception is dropped and nothing loads this time.
                new AllContactAsyncObserver(activity).load(new ContactsFallbackListener(this));
            }
        }
    }

    @Override
    public final void Q(View view) {
        instance = this;
        // The shared static list is emptied before the background query below; null is tolerated.
        if (Constant.contactArrayList != null) {
            Constant.contactArrayList.clear();
        }
        String[] projection = {
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The chain runs on WorkerScheduler.IO and delivers on the main thread to EmptyObserver.
        new TaskChain().source(new ActivityTask(this, 13, projection))
            .subscribeOn(WorkerScheduler.IO).observeOn(MainThreadScheduler.get()).subscribe(new EmptyObserver());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 shows the toast; resultCode is not checked.
        if (requestCode == 101) {
            Toast.makeText(r(), "Added Contact", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter on every call; sidebar sections come from that adapter, so they are set
     * after it.
     */
    public final void showContacts(ArrayList contacts) {
        ((PinnedHeaderListView) binding.h)
            .setEmptyView((LinearLayout) binding.c);
        ((PinnedHeaderListView) binding.h).setSideBarView((EasyRecyclerViewSidebar) binding.i);
        ((PinnedHeaderListView) binding.h).setEnableHeaderTransparencyChanges(false);
        if (contacts.size() > 0) {
            ((LinearLayout) binding.f).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.f).setVisibility(View.VISIBLE);
        }
        adapter = new ContactArrayAdapter(Z(), contacts, new SlideListener(this));
        ((PinnedHeaderListView) binding.h).setAdapter(adapter);
        ((PinnedHeaderListView) binding.h).setOnScrollListener(new g2_2(1, this));
        ((PinnedHeaderListView) binding.h).setEnableHeaderTransparencyChanges(false);
        ((EasyRecyclerViewSidebar) binding.i).setSections(adapter.getSections());
        ((EasyRecyclerViewSidebar) binding.i).setOnTouchSectionListener(new ActivityTask(this, 14, adapter));
    }
}
