/*
 * Wraps one inflated blocked-number row and looks up its name, number and unblock views once, so
 * the row can be filled without repeated lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;

/**
 * Binding of row_blocked_contact_list: a blocked number's name, number and unblock button.
 */
public final class RowBlockedContactBinding {
    public final View root;
    public final TextView nameText;
    public final TextView numberText;
    public final View unblockButton;

    private RowBlockedContactBinding(View root) {
        this.root = root;
        this.nameText = root.findViewById(R.id.tv_name);
        this.numberText = root.findViewById(R.id.tv_number);
        this.unblockButton = root.findViewById(R.id.tv_unblock_row);
    }

    /**
     * Builds the row from row_blocked_contact_list under parent; attach goes straight to
     * LayoutInflater, and with false the row is returned without being added to parent.
     */
    public static RowBlockedContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowBlockedContactBinding(inflater.inflate(R.layout.row_blocked_contact_list, parent, attach));
    }
}
