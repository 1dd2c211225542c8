/*
 * Holds the views of one favourite-contact row, each found once by id in the constructor. inflate
 * builds the row, and setContact keeps the shown contact and writes its name and number. The
 * photo, the initial and the call and message buttons are only exposed here, for the caller to
 * fill and wire.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactsList;

/**
 * Binding of row_favourite_contact: a favourite's photo or initial, name and number, with call
 * and message buttons; setContact shows its name and number.
 */
public final class RowFavouriteContactBinding {
    private final View root;
    public final ImageView avatarImage;
    public final TextView initialText;
    public final TextView nameText;
    public final TextView numberText;
    public final ImageView callButton;
    public final ImageView messageButton;
    /**
     * The contact last passed to setContact; null until then.
     */
    public ContactsList contact;

    private RowFavouriteContactBinding(View root) {
        this.root = root;
        this.avatarImage = root.findViewById(R.id.iv_favourite_avatar);
        this.initialText = root.findViewById(R.id.tv_favourite_initial);
        this.nameText = root.findViewById(R.id.tv_favourite_name);
        this.numberText = root.findViewById(R.id.tv_favourite_number);
        this.callButton = root.findViewById(R.id.iv_favourite_call);
        this.messageButton = root.findViewById(R.id.iv_favourite_message);
    }

    public static RowFavouriteContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowFavouriteContactBinding(inflater.inflate(R.layout.row_favourite_contact, parent, attach));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Only name and number are written; the avatar, the initial and both buttons are left as they
     * were by this call.
     */
    public void setContact(ContactsList contact) {
        this.contact = contact;
        nameText.setText(contact.contactName);
        numberText.setText(contact.contactNumber);
    }
}
