package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenex.wallpaper.theme.model.BlockedContactList;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.util.List;

import binding.RowBlockedContactBinding;

/**
 * One adapter serves several row kinds, chosen by viewType: 0 blocked contacts. The other kinds
 * (1 languages, 2 ringtones, 3 favourite contacts, any other value songs) come back with their
 * screens. viewType is final, so every row in one adapter is the same kind.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;
    public final Object owner;
    public final int viewType;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                BlockedContactViewHolder blockedContactViewHolder = (BlockedContactViewHolder) holder;
                BlockedContactList blockedContactList = (BlockedContactList) this.items.get(i);
                RowBlockedContactBinding rowBlockedContactBinding = blockedContactViewHolder.binding;
                rowBlockedContactBinding.getClass();
                MultiTypeAdapter multiTypeAdapter = blockedContactViewHolder.adapter;
                // If no contact name is found, the number is shown as the name and the second line
                // is cleared.
                if (UtilsIos.getContactName(multiTypeAdapter.context, blockedContactList.number).isEmpty()) {
                    rowBlockedContactBinding.nameText.setText(blockedContactList.number);
                    rowBlockedContactBinding.numberText.setText("");
                } else {
                    rowBlockedContactBinding.nameText.setText(UtilsIos.getContactName(multiTypeAdapter.context, blockedContactList.number));
                    rowBlockedContactBinding.numberText.setText(blockedContactList.number);
                }
                rowBlockedContactBinding.unblockButton.setOnClickListener(new UnblockContactListener(blockedContactViewHolder, i, blockedContactList));
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        switch (this.viewType) {
            default:
                return new BlockedContactViewHolder(this, RowBlockedContactBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
        }
    }

    /**
     * The list is kept as given, not copied, so changes made to it elsewhere change what the
     * adapter shows.
     */
    public MultiTypeAdapter(Context context, List list, Object obj, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = list;
        this.owner = obj;
    }
}
