package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import java.util.List;

import compat.ColorCompat;
import databinding.BaseRowQuickResponse1Binding;
import databinding.BaseRowQuickResponseBinding;
import databinding.RowQuickResponse1Binding;
import databinding.RowQuickResponseBinding;

/**
 * Binds QuickResponseList items. A viewType of 0 uses row_quick_response1, and any other value
 * uses row_quick_response.
 */
public final class QuickResponseAdapter extends androidx.recyclerview.widget.f0_2 {
    public final List<QuickResponseList> items;
    public final Context context;
    public final boolean enabled;
    public final int viewType;
    public final Object host;

    @Override
    public int a() {
        List<?> list;
        switch (viewType) {
            case 0: {
                list = items;
                return list.size();

            }
            default: {
                list = items;
                return list.size();
            }
        }
    }

    @Override
    public void e(f1_2 holder, int position) {
        switch (viewType) {
            case 0: {
                QuickResponseViewHolder bindingHolder = (QuickResponseViewHolder) holder;
                QuickResponseList item = (QuickResponseList) items.get(position);
                RowQuickResponse1Binding rowBinding = (RowQuickResponse1Binding) bindingHolder.binding;
                rowBinding.item = item;
                // Bit 1 of dirtyFlags is set while holding the binding's own monitor, before k()
                // and W() run.
                synchronized (rowBinding) {
                    rowBinding.dirtyFlags |= 1L;
                }
                rowBinding.k();
                rowBinding.W();
                
                // The listener captures the position from bind time. If the list shifts without a
                // rebind, it refers to the old index.
                bindingHolder.z.setOnClickListener(new ItemClickListener(this, position, 5));
                break;
            }

            default: {
                RowViewHolder bindingHolder = (RowViewHolder) holder;
                QuickResponseList item = (QuickResponseList) items.get(position);
                RowQuickResponseBinding rowBinding = (RowQuickResponseBinding) bindingHolder.binding;
                rowBinding.item = item;
                synchronized (rowBinding) {
                    rowBinding.dirtyFlags |= 1L;
                }
                rowBinding.k();
                rowBinding.W();
                
                // The row and its delete icon share one listener class. The last argument tells
                // them apart: 0 for the row and 1 for the icon.
                bindingHolder.z.setOnClickListener(new QuickResponseDeleteListener(this, position, 0));
                // The first four responses are built in and cannot be deleted
                if (position <= 3) {
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
                    bindingHolder.binding.responseText.setTextColor(ColorCompat.getColor(context, typedValue.resourceId));
                    bindingHolder.binding.defaultIcon.setVisibility(View.VISIBLE);
                    // INVISIBLE still reserves the icon's space in the layout, unlike GONE.
                    bindingHolder.binding.deleteIcon.setVisibility(View.INVISIBLE);
                } else {
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
                    bindingHolder.binding.responseText.setTextColor(ColorCompat.getColor(context, typedValue.resourceId));
                    bindingHolder.binding.defaultIcon.setVisibility(View.INVISIBLE);
                    bindingHolder.binding.deleteIcon.setVisibility(View.VISIBLE);
                }
                if (items.size() == position)
                {
                    bindingHolder.binding.divider.setVisibility(View.GONE);
                }
                bindingHolder.binding.deleteIcon.setOnClickListener(new QuickResponseDeleteListener(this, position, 1));
                break;
            }
        }
    }

    @Override
    public f1_2 f(RecyclerView parent) {
        // The holder type created here must match the cast in e() for the same viewType, or
        // binding throws ClassCastException.
        switch (viewType) {
            case 0: {
                BaseRowQuickResponse1Binding binding = (BaseRowQuickResponse1Binding) androidx.databinding.b_2.a(LayoutInflater.from(parent.getContext()),
                        R.layout.row_quick_response1, parent);
                return new QuickResponseViewHolder( binding);
            }
            default: {
                BaseRowQuickResponseBinding binding = (BaseRowQuickResponseBinding) androidx.databinding.b_2.a(LayoutInflater.from(parent.getContext()),
                        R.layout.row_quick_response, parent);
                return new RowViewHolder( binding);
            }
        }
    }

    public QuickResponseAdapter(Context context, List<QuickResponseList> items, boolean enabled, Object host, int viewType) {
        this.viewType = viewType;
        this.enabled = enabled;
        this.context = context;
        this.items = items;
        this.host = host;
    }
}
