package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

/**
 * Binding of row_quick_response, an editable quick reply: its text, the built-in mark, the delete
 * icon and the divider.
 */
public final class RowQuickResponseBinding {
    public final View root;
    public final TextView responseText;
    public final ImageView defaultIcon;
    public final ImageView deleteIcon;
    public final View divider;

    /**
     * All four children are looked up once here, so binding a row needs no further searches.
     */
    private RowQuickResponseBinding(View root) {
        this.root = root;
        this.responseText = root.findViewById(R.id.tv_response);
        this.defaultIcon = root.findViewById(R.id.iv_default);
        this.deleteIcon = root.findViewById(R.id.iv_delete);
        this.divider = root.findViewById(R.id.view_divider);
    }

    /**
     * With attach true, inflate returns parent instead of the row, so the lookups would search the
     * parent; list rows pass false.
     */
    public static RowQuickResponseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowQuickResponseBinding(inflater.inflate(R.layout.row_quick_response, parent, attach));
    }

    /** Shows the reply's title. */
    public void setItem(QuickResponseList item) {
        responseText.setText(item.title);
    }
}
