/*
 * Backs the sectioned, filterable contact list. Filtering and row layout work as in
 * ActivityContactAdapter, but any Context is accepted and new rows inflate through
 * LayoutInflater.from. The initial letter is guarded, and each row gets both a long-press menu and
 * a click handler. The listener's owner must be a ContactsFragment for the long-press menu to
 * open.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import java.util.ArrayList;
import java.util.Locale;

import listeners.ContactListOwner;
import listeners.ContactOrExitClickListener;

import section.ContactSectionIndexer;
import section.Section;

public final class ContactArrayAdapter extends ContactListAdapter {
    /**
     * Held by reference and returned by getItems. Reassigning it does not rebuild the section
     * indexer built in the constructor.
     */
    public ArrayList contacts;
    public final Context context;
    public final ContactListOwner listener;

    public ContactArrayAdapter(Context context2, ArrayList arrayList, ContactListOwner contactListOwner) {
        new ArrayList();
        this.context = context2;
        this.listener = contactListOwner;
        this.contacts = arrayList;

        this.sectionIndexer = new ContactSectionIndexer(ContactListAdapter.getSections(arrayList));
    }

    @Override
    public final String getSectionTitle(int i) {
        return ((Section) getSections()[i]).title;
    }

    @Override
    public final ArrayList getItems() {
        return this.contacts;
    }

    @Override
    public final boolean filterItem(Object obj, CharSequence charSequence) {
        // An empty query keeps every contact. Otherwise a contact stays when its display name or
        // number contains the query, case ignored in the default locale, and an empty field never
        // matches. Query "lee" keeps "Anna Lee".
        ContactBean contactBean = (ContactBean) obj;
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        }
        if ((TextUtils.isEmpty(contactBean.displayName) || !contactBean.displayName.toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault()))) && (TextUtils.isEmpty(contactBean.phoneNumber) || !contactBean.phoneNumber.toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault())))) {
            return false;
        }
        return true;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ContactRowViewHolder contactRowViewHolder;
        // Views are looked up only when a row is inflated; recycled rows get them back from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_item, viewGroup, false);
            contactRowViewHolder = new ContactRowViewHolder();
            contactRowViewHolder.nameView = (TextView) view.findViewById(R.id.listview_item__friendNameTextView);
            contactRowViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.root_click);
            contactRowViewHolder.headerView = (TextView) view.findViewById(R.id.header_text);
            contactRowViewHolder.avatarView = (ImageView) view.findViewById(R.id.userImgOut);
            contactRowViewHolder.letterView = (TextView) view.findViewById(R.id.txtLetterOut);
            contactRowViewHolder.rowView = view.findViewById(R.id.dividerView);
            view.setTag(contactRowViewHolder);
        } else {
            contactRowViewHolder = (ContactRowViewHolder) view.getTag();
        }
        ContactBean contactBean = (ContactBean) getItem(i);
        // With no photo for the number, the default drawable shows and the initial letter stays
        // visible.
        String photoUri = PhoneBook.lookupContactPhotoUri(this.context, contactBean.phoneNumber);
        Uri b = photoUri == null ? null : Uri.parse(photoUri);
        if (b != null) {
            contactRowViewHolder.avatarView.setImageURI(b);
            contactRowViewHolder.letterView.setVisibility(View.GONE);
        } else {
            contactRowViewHolder.avatarView.setImageResource(R.drawable.bg_contact);
            contactRowViewHolder.letterView.setVisibility(View.VISIBLE);
        }
        String str = contactBean.displayName;
        if (str.equals("Unknown")) {
            contactRowViewHolder.letterView.setText("#");
        } else {
            // Takes the first character of the first space-separated word, so "Anna Lee" gives
            // "A". If that throws, for example for a name that starts with a space and so has an
            // empty first word, "#" is shown.
            try {
                contactRowViewHolder.letterView.setText("" + str.split(" ")[0].substring(0, 1));
            } catch (Exception e) {
                contactRowViewHolder.letterView.setText("#");
            }
        }
        contactRowViewHolder.nameView.setText(contactBean.displayName);


        // Both listeners are replaced on every bind, so a recycled row never acts on the contact
        // it showed before.
        contactRowViewHolder.contentLayout.setOnLongClickListener(new ContactLongClickListener(this, contactBean, i));
        contactRowViewHolder.contentLayout.setOnClickListener(new ContactOrExitClickListener(this, 3, contactBean));

        bindHeader(contactRowViewHolder.headerView, contactRowViewHolder.rowView, i);

        return view;
    }
}
