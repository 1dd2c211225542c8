package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.icontact.icalldialerpad.phonecall.R;

/**
 * Binding of row_call_btn: a call-button style row with its answer and decline previews.
 */
public final class RowCallBtnBinding {
    private final View root;
    public final ImageView ivAccept;
    public final ImageView ivDecline;
    public final ImageView ivDownload;
    public final ImageView ivSelected;

    /**
     * findViewById gives null for an id the inflated layout lacks, so that field is then null.
     */
    private RowCallBtnBinding(View root) {
        this.root = root;
        this.ivAccept = root.findViewById(R.id.iv_accept);
        this.ivDecline = root.findViewById(R.id.iv_decline);
        this.ivDownload = root.findViewById(R.id.iv_download);
        this.ivSelected = root.findViewById(R.id.iv_selected);
    }

    /**
     * With attach true, inflate returns parent instead of the row, so the lookups would search the
     * parent; list rows pass false.
     */
    public static RowCallBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowCallBtnBinding(inflater.inflate(R.layout.row_call_btn, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
