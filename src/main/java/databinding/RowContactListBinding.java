package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;

/**
 * Binding of row_contact_list: one matching contact under the dialpad, its name and number.
 */
public final class RowContactListBinding {
    public final View root;
    public final TextView tvName;
    public final TextView tvNumber;

    private RowContactListBinding(View root) {
        this.root = root;
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvNumber = root.findViewById(R.id.tv_number);
    }

    /**
     * With attach true, inflate returns parent, not the row, so the lookups would search the
     * parent; rows pass false.
     */
    public static RowContactListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowContactListBinding(inflater.inflate(R.layout.row_contact_list, parent, attach));
    }

    /**
     * A null name or number shows as empty text; contact itself must not be null.
     */
    public void setContact(ContactBean contact) {
        tvName.setText(contact.displayName);
        tvNumber.setText(contact.phoneNumber);
    }
}
