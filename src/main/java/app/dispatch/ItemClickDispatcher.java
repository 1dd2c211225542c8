/*
 * Item-click listener for two kinds of list. Kind 0 passes the picked position to a dialog's item
 * listener, then dismisses the dialog unless the params set keepOpen. Any other kind treats outer
 * as a popup: it selects the position on the popup's adapter view, reports the click, and closes
 * the popup.
 */
package app.dispatch;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final Object outer;
    public final Object inner;
    public final int kind;

    public ItemClickDispatcher(Object outer, int kind, Object inner) {
        this.kind = kind;
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0: {
                DialogParams params = (DialogParams) this.outer;
                params.itemListener.onClick(((DialogController) this.inner).dialog, position);
                if (!params.keepOpen) {
                    ((DialogController) this.inner).dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                androidx.appcompat.widget.n0_2 spinnerPopup = (androidx.appcompat.widget.n0_2) this.outer;
                spinnerPopup.e0.setSelection(position);
                // performItemClick is called only when the view has a listener, and it uses the id
                // from the popup's adapter for the same position.
                if (spinnerPopup.e0.getOnItemClickListener() != null) {
                    AdapterView spinner = spinnerPopup.e0;
                    spinner.performItemClick(view, position, spinnerPopup.b0.getItemId(position));
                }
                spinnerPopup.dismiss();
                return;
            }
        }
    }
}
