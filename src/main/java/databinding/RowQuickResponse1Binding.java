package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

/**
 * Binding of row_quick_response1, a quick reply offered to pick: its text.
 */
public final class RowQuickResponse1Binding {
    public final View root;
    public final TextView responseText;

    /**
     * Uses the same tv_response id as row_quick_response, so both row kinds find their text alike.
     */
    private RowQuickResponse1Binding(View root) {
        this.root = root;
        this.responseText = root.findViewById(R.id.tv_response);
    }

    /**
     * With attach true, inflate returns parent, so the lookup would search it; rows pass false.
     */
    public static RowQuickResponse1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowQuickResponse1Binding(inflater.inflate(R.layout.row_quick_response1, parent, attach));
    }

    /** Shows the reply's title. */
    public void setItem(QuickResponseList item) {
        responseText.setText(item.title);
    }
}
