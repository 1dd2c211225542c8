/*
 * Shows favourite contacts in a RecyclerView. On each resume it loads the saved favourites from
 * the DAO, queries the contacts provider's phone table for each contact id, and rebuilds the
 * shared Constant.favouriteContactList. refreshList drops null entries from that list into
 * favouriteList and hands it to a new MultiTypeAdapter. The binding comes from onCreateView and
 * the DAO from onViewCreated, and both are used by onResume and onActivityResult.
 */
package recents;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ContactListCallback;
import adapter.MultiTypeAdapter;
import app.contacts.DialogHolder;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.Constant;
import databinding.FavouriteBinding;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment implements ContactListCallback {

    /**
     * Static, so it is shared by every instance; each onResume replaces it with the database
     * contents.
     */
    public static ArrayList favouriteContacts = new ArrayList();

    public FavouriteBinding binding;
    /**
     * Instance list emptied and refilled by every refreshList. The adapter is given this same list
     * object.
     */
    public final ArrayList favouriteList = new ArrayList();
    public DialogHolder dao;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_layout_favourite_main, container, false);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = R.id.ll_empty_list;
        // If ll_empty_list is found but ll_main_lay is not, the exception reports
        // R.id.ll_main_lay.
        LinearLayout llEmptyList = view.findViewById(R.id.ll_empty_list);
        if (llEmptyList != null) {
            missingId = R.id.ll_main_lay;
            RelativeLayout llMainLay = view.findViewById(R.id.ll_main_lay);
            if (llMainLay != null) {
                missingId = R.id.rv_favourite_list;
                RecyclerView rvFavouriteList = view.findViewById(R.id.rv_favourite_list);
                if (rvFavouriteList != null) {
                    binding = new FavouriteBinding((RelativeLayout) view, llEmptyList, llMainLay, rvFavouriteList);
                    return (RelativeLayout) binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onResume() {
        super.onResume();
        ((RelativeLayout) binding.llMainLay).setVisibility(View.VISIBLE);

        // Replaces the shared static list with the DAO's current contents; this list only supplies
        // the contact ids for the lookups below.
        FavouriteFragment.favouriteContacts = dao.getAllContacts();

        // Cleared first so that repeated resumes do not append duplicate entries to the shared
        // list.
        Constant.favouriteContactList.clear();
        // Look up each favourite's phone details; the last matching row wins
        for (int i = 0; i < favouriteContacts.size(); i++) {
            // Phone.CONTENT_URI has one row per phone number. A contact with two numbers therefore
            // gives two rows, and the entry built below holds the number and name from the second
            // row.
            Cursor phones = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{((ContactsList) FavouriteFragment.favouriteContacts.get(i)).contactId}, null);
            // Stays null when the provider has no phone row for the id; that null is still added
            // below and later skipped by refreshList.
            ContactsList contact = null;
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                String name = phones.getString(phones.getColumnIndex("display_name"));
                String id = phones.getString(phones.getColumnIndex("photo_thumb_uri"));
                contact = new ContactsList();
                contact.contactNumber = phoneNumber;
                contact.contactName = name;
                contact.photoUri = id;
                contact.contactId = ((ContactsList) FavouriteFragment.favouriteContacts.get(i)).contactId;
            }
            // The cursor is closed before the next contact's query, so at most one cursor is open
            // at a time.
            phones.close();
            // One entry, possibly null, is added per favourite, so the shared list keeps the DAO's
            // order and length.
            Constant.favouriteContactList.add(contact);
        }
        refreshList();
    }

    public final void refreshList() {
        ((RecyclerView) binding.rvFavouriteList).setLayoutManager(new LinearLayoutManager(getContext()));
        favouriteList.clear();

        ArrayList<ContactsList> callerModelList = Constant.favouriteContactList;

        // Null entries from contacts with no phone rows are skipped. For example, 3 favourites
        // with one unmatched id show 2 rows.
        for (int i = 0; callerModelList.size() > i; i++) {
            if (callerModelList.get(i) != null) {
                favouriteList.add(callerModelList.get(i));
            }
        }

        // The empty-state layout and the list are toggled so that exactly one of them is visible.
        if (favouriteList.isEmpty()) {
            ((LinearLayout) binding.llEmptyList).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.rvFavouriteList).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.llEmptyList).setVisibility(View.GONE);
            ((RecyclerView) binding.rvFavouriteList).setVisibility(View.VISIBLE);
        }

        // This fragment is passed to the adapter as its ContactListCallback.
        MultiTypeAdapter myAdapter = new MultiTypeAdapter(getContext(), favouriteList, this, 3);
        ((RecyclerView) binding.rvFavouriteList).setAdapter(myAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 with RESULT_OK, the DAO result goes straight into the shared list
        // without the provider lookup that onResume does. The adapter then shows the DAO's own
        // ContactsList objects.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                Constant.favouriteContactList = dao.getAllContacts();
                refreshList();
            } catch (Exception unused) {
                Toast.makeText(getContext(), "Error: Blocked Users", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // dao is assigned only here, so onResume and onActivityResult rely on this having run
        // first.
        dao = DBDataBase.getInstance(getContext()).getDao();
    }
}
