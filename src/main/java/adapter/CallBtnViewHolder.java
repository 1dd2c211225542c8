package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.RowCallBtnBinding;

/**
 * Row holder for a call-button style. It keeps its adapter so binding can reach the adapter's
 * context.
 */
public final class CallBtnViewHolder extends f1_2 {
    public final RowCallBtnBinding binding;
    public final CallBtnAdapter adapter;

    public CallBtnViewHolder(CallBtnAdapter callBtnAdapter,
                              RowCallBtnBinding rowCallBtnBinding) {
        super(rowCallBtnBinding.g);
        this.adapter = callBtnAdapter;
        this.binding = rowCallBtnBinding;
    }


}
