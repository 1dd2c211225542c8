/*
 * Holds the call-button row binding together with its owning CallBtnAdapter, which
 * onBindViewHolder uses to reach the context for image loading.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowCallBtnBinding;

public final class CallBtnViewHolder extends RecyclerView.ViewHolder {
    public final RowCallBtnBinding binding;
    public final CallBtnAdapter adapter;

    public CallBtnViewHolder(CallBtnAdapter callBtnAdapter,
                              RowCallBtnBinding rowCallBtnBinding) {
        // The binding's root becomes itemView, which receives the type 0 row click listener.
        super(rowCallBtnBinding.getRoot());
        this.adapter = callBtnAdapter;
        this.binding = rowCallBtnBinding;
    }


}
