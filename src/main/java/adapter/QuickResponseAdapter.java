/*
 * Shows QuickResponseList items in a RecyclerView with one of two row layouts. The layout is
 * chosen once for the whole list by the viewType given to the constructor, not per row.
 * onCreateViewHolder inflates the layout for that viewType, and onBindViewHolder casts the holder
 * back, sets the item on its binding and attaches click listeners that carry this adapter, the row
 * position and a number. In the second layout the first four rows get a default icon and later
 * rows get a delete icon.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import java.util.List;

import databinding.RowQuickResponse1Binding;
import databinding.RowQuickResponseBinding;

public final class QuickResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, held as passed in and not copied; the count and both bind branches
     * index this list by adapter position.
     */
    public final List<QuickResponseList> items;
    public final Context context;
    public final boolean enabled;
    public final int viewType;
    public final Object host;

    @Override
    public int getItemCount() {
        List<?> list;
        // Both branches return the same size, so the count does not depend on viewType.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                QuickResponseViewHolder bindingHolder = (QuickResponseViewHolder) holder;
                QuickResponseList item = (QuickResponseList) items.get(position);
                bindingHolder.binding.setItem(item);

                // The listener keeps the position from bind time together with the number 5; rows
                // in layout 0 get no other listener.
                bindingHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 5));
                break;
            }

            default: {
                RowViewHolder bindingHolder = (RowViewHolder) holder;
                QuickResponseList item = (QuickResponseList) items.get(position);
                bindingHolder.binding.setItem(item);

                // The row and its delete icon get QuickResponseDeleteListener objects that differ
                // only in the last argument, 0 here and 1 for the icon.
                bindingHolder.itemView.setOnClickListener(new QuickResponseDeleteListener(this, position, 0));
                // The first four responses are built in and cannot be deleted
                if (position <= 3) {
                    // Both branches set the colour and both icons because holders are recycled: a
                    // holder last bound at row 2 may be rebound at row 6 and must not keep its
                    // default icon. resolveAttribute with true follows references, so resourceId
                    // names the colour that ContextCompat.getColor reads.
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
                    bindingHolder.binding.responseText.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
                    bindingHolder.binding.defaultIcon.setVisibility(View.VISIBLE);
                    bindingHolder.binding.deleteIcon.setVisibility(View.INVISIBLE);
                } else {
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
                    bindingHolder.binding.responseText.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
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

    /**
     * The type argument is ignored; every holder follows the viewType field.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The holder type created here must match the cast in onBindViewHolder for the same viewType, or
        // binding throws ClassCastException.
        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row view to its parent
                // itself.
                RowQuickResponse1Binding binding = RowQuickResponse1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new QuickResponseViewHolder( binding);
            }
            default: {
                RowQuickResponseBinding binding = RowQuickResponseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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
