/*
 * Backs a sectioned, filterable list of ContactBean rows for ViewContactListNewActivity. The
 * constructor keeps the given list and builds a ContactSectionIndexer from it once. getItems and
 * filterItem feed the base ContactListAdapter, and getView fills a recycled row with a photo or
 * initial, the name, a click handler and the section header. The activity is also the Context, so
 * the photo lookup casts it back to the activity.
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
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import java.util.ArrayList;
import java.util.Locale;

import recents.ActionClickListener;
import section.ContactSectionIndexer;
import section.Section;
import listeners.ContactListOwner;

public final class ActivityContactAdapter extends ContactListAdapter {
    /**
     * The same list object that was passed in, not a copy. The indexer is built from it only in
     * the constructor, so assigning a new list here leaves the sections as they were.
     */
    public ArrayList contacts;
    public final Context context;
    public final LayoutInflater inflater;
    public final ContactListOwner listener;

    public ActivityContactAdapter(ViewContactListNewActivity viewContactListNewActivity, ArrayList arrayList, ContactListOwner contactListOwner) {
        new ArrayList();
        this.context = viewContactListNewActivity;
        this.listener = contactListOwner;
        this.contacts = arrayList;
        this.sectionIndexer = new ContactSectionIndexer(ContactListAdapter.getSections(arrayList));
        this.inflater = LayoutInflater.from(viewContactListNewActivity);
    }

    @Override
    public final String getSectionTitle(int i) {
        // i must be a valid index into getSections(), and its entries must be Section objects.
        return ((Section) getSections()[i]).title;
    }

    @Override
    public final ArrayList getItems() {
        return this.contacts;
    }

    @Override
    public final boolean filterItem(Object obj, CharSequence charSequence) {
        // An empty query keeps every contact. Otherwise a contact stays when its name or number
        // contains the query, ignoring case in the default locale. Query "ann" keeps "Anna Lee"
        // and "555" keeps number "+1 555 0100", but for "ann" a contact with an empty name and
        // number "123" is dropped.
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
        ContactRowViewHolder contactCardViewHolder;
        // A new row is inflated, its views are looked up once and the holder is stored as its tag.
        // A recycled row reuses that holder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.listview_item, viewGroup, false);
            contactCardViewHolder = new ContactRowViewHolder();
            contactCardViewHolder.nameView = (TextView) view.findViewById(R.id.listview_item__friendNameTextView);
            contactCardViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.root_click);
            contactCardViewHolder.headerView = (TextView) view.findViewById(R.id.header_text);
            contactCardViewHolder.avatarView = (ImageView) view.findViewById(R.id.userImgOut);
            contactCardViewHolder.letterView = (TextView) view.findViewById(R.id.txtLetterOut);
            contactCardViewHolder.rowView = view.findViewById(R.id.dividerView);
            view.setTag(contactCardViewHolder);
        } else {
            contactCardViewHolder = (ContactRowViewHolder) view.getTag();
        }
        ContactBean contactBean = (ContactBean) getItem(i);
        // The photo is looked up by phone number. With none, the default drawable shows and the
        // initial letter is made visible.
        String photoUri = PhoneBook.lookupContactPhotoUri((ViewContactListNewActivity) this.context, contactBean.phoneNumber);
        Uri b = photoUri == null ? null : Uri.parse(photoUri);
        if (b != null) {
            contactCardViewHolder.avatarView.setImageURI(b);
            contactCardViewHolder.letterView.setVisibility(View.GONE);
        } else {
            contactCardViewHolder.avatarView.setImageResource(R.drawable.bg_contact);
            contactCardViewHolder.letterView.setVisibility(View.VISIBLE);
        }
        String str = contactBean.displayName;
        // Exactly "Unknown" gets "#". Any other name shows the first character of its first
        // space-separated word, so "Anna Lee" gives "A".
        if (str.equals("Unknown")) {
            contactCardViewHolder.letterView.setText("#");
        } else {
            contactCardViewHolder.letterView.setText("" + str.split(" ")[0].substring(0, 1));
        }
        contactCardViewHolder.nameView.setText(contactBean.displayName);

        // Only a click listener is set here, rebuilt on every bind with the current contact and its
        // position in the whole list (Constant.contacts, which the picker's callers index), not
        // its row in a filtered view.
        contactCardViewHolder.contentLayout.setOnClickListener(new ActionClickListener(this, contactBean, this.contacts.indexOf(contactBean)));
        // The header and divider views go to the base class with the same position used for
        // getItem.
        bindHeader(contactCardViewHolder.headerView, contactCardViewHolder.rowView, i);
        return view;
    }
}
