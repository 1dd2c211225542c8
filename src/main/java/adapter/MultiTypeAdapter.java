/*
 * Binds RecyclerView rows from one list. The final viewType decides, for the whole adapter, which
 * holder onCreateViewHolder builds and which cast and binding onBindViewHolder applies. Row clicks
 * go to small listener objects that receive the adapter or holder along with the position given at
 * bind time. Both the items list and the owner are kept by reference, so changes made to the list
 * elsewhere appear only after a notify call. For blocked contacts, UnblockContactListener reads
 * the owner back as a BlockedUsersFragment.
 */
package adapter;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.BlockedContactList;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.LanguageList;
import com.peltenex.wallpaper.theme.model.RingtoneItemItem;
import com.peltenex.wallpaper.theme.model.SongList;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.File;
import java.util.List;

import binding.RowBlockedContactBinding;
import binding.RowFavouriteContactBinding;
import binding.RowLanguageAnnouncerBinding;
import binding.RowRingtoneListBinding;
import binding.RowSongListBinding;

import listeners.ScreenClickListener;

/**
 * One adapter serves several row kinds, chosen by viewType: 0 blocked contacts, 1 announcer
 * languages, 2 ringtones, 3 favourite contacts, any other value songs.
 * viewType is final, so every row in one adapter is the same kind.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for contact-name lookups, shared preferences, the ringtone manager, the files directory
     * and Glide loads.
     */
    public final Context context;
    /**
     * Raw list whose element type must match viewType. For example, BlockedContactList for 0 and
     * SongList for the default. Any other element type fails the cast in onBindViewHolder.
     */
    public final List items;
    /**
     * Not read in this class itself. Holders reach it through the adapter, and for viewType 0 it
     * must be a BlockedUsersFragment.
     */
    public final Object owner;
    /**
     * Used by both onCreateViewHolder and onBindViewHolder. Because of this, the holder cast in
     * binding always matches the holder that was created.
     */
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
                // When no contact name is found, the number moves into the name slot and the
                // number line is cleared. Otherwise the name shows above the number. The lookup
                // runs a second time to fetch the name for display.
                if (UtilsIos.getContactName(multiTypeAdapter.context, blockedContactList.number).isEmpty()) {
                    rowBlockedContactBinding.nameText.setText(blockedContactList.number);
                    rowBlockedContactBinding.numberText.setText("");
                } else {
                    rowBlockedContactBinding.nameText.setText(UtilsIos.getContactName(multiTypeAdapter.context, blockedContactList.number));
                    rowBlockedContactBinding.numberText.setText(blockedContactList.number);
                }
                // The unblock listener gets the row's item and bind-time position, which later
                // feed the confirmation dialog.
                rowBlockedContactBinding.unblockButton.setOnClickListener(new UnblockContactListener(blockedContactViewHolder, i, blockedContactList));
                return;
            case 1: {
                boolean selected = true;
                int visibility = View.VISIBLE;
                AnnouncerLanguageViewHolder announcerLanguageViewHolder = (AnnouncerLanguageViewHolder) holder;
                LanguageList languageList = (LanguageList) this.items.get(i);
                RowLanguageAnnouncerBinding rowLanguageAnnouncerBinding = announcerLanguageViewHolder.binding;
                rowLanguageAnnouncerBinding.setLanguage(languageList);
                // Action 3 of ItemClickListener handles taps on a language row.
                announcerLanguageViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 3));
                String languageName = ((LanguageList) this.items.get(i)).languageName;
                // The SharedPref is constructed with the context before the static getString call.
                // The instance itself is not kept.
                new SharedPref(this.context);
                // The tick shows only for the language whose name equals the stored
                // selected_language_name.
                if (!languageName.equals(SharedPref.getString("selected_language_name"))) {
                    selected = false;
                }
                if (!selected) {
                    visibility = View.GONE;
                }
                announcerLanguageViewHolder.binding.checkIcon.setVisibility(visibility);
                return;
            }
            case 2:
                RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) holder;
                RingtoneItemItem ringtoneItemItem = (RingtoneItemItem) this.items.get(i);
                RowRingtoneListBinding rowRingtoneListBinding = ringtoneViewHolder.binding;
                rowRingtoneListBinding.setRingtone(ringtoneItemItem);
                // Mark the row whose file name matches the current default ringtone, if there is one
                Ringtone defaultRingtone = RingtoneManager.getRingtone(ringtoneViewHolder.adapter.context, RingtoneManager.getActualDefaultRingtoneUri(ringtoneViewHolder.adapter.context, RingtoneManager.TYPE_RINGTONE));
                // The file name with ".mp3" removed is compared to the ringtone's title. For
                // example, ".../bell.mp3" matches a default whose title is "bell". Note that
                // replace removes every ".mp3" occurrence, not only a trailing one.
                if (defaultRingtone != null && new File(ringtoneItemItem.path).getName().replace(".mp3", "").equals(defaultRingtone.getTitle(ringtoneViewHolder.adapter.context))) {
                    rowRingtoneListBinding.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    rowRingtoneListBinding.selectedIcon.setVisibility(View.GONE);
                }
                rowRingtoneListBinding.playButton.setOnClickListener(new ScreenClickListener(6, ringtoneViewHolder));
                // Only positions 0 to 4 receive a fixed duration text and icon here. Rows at
                // higher positions get neither set in this method.
                if (i == 0) {
                    rowRingtoneListBinding.durationText.setText("00:14");
                    rowRingtoneListBinding.ringtoneIcon.setImageResource(R.drawable.ic_ringtones_01);
                } else if (i == 1) {
                    rowRingtoneListBinding.durationText.setText("00:13");
                    rowRingtoneListBinding.ringtoneIcon.setImageResource(R.drawable.ic_ringtones_02);
                } else if (i == 2) {
                    rowRingtoneListBinding.durationText.setText("00:29");
                    rowRingtoneListBinding.ringtoneIcon.setImageResource(R.drawable.ic_ringtones_03);
                } else if (i == 3) {
                    rowRingtoneListBinding.durationText.setText("00:10");
                    rowRingtoneListBinding.ringtoneIcon.setImageResource(R.drawable.ic_ringtones_04);
                } else if (i == 4) {
                    rowRingtoneListBinding.durationText.setText("00:28");
                    rowRingtoneListBinding.ringtoneIcon.setImageResource(R.drawable.ic_ringtones_05);
                }
                String pathForName = ((RingtoneItemItem) this.items.get(i)).path;
                // The download icon is hidden once the file exists in internal storage
                if (new File(this.context.getFilesDir(), Uri.encode(pathForName)).exists()) {
                    rowRingtoneListBinding.downloadIcon.setVisibility(View.GONE);
                    return;
                } else {
                    rowRingtoneListBinding.downloadIcon.setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                FavouriteContactViewHolder favouriteContactViewHolder = (FavouriteContactViewHolder) holder;
                ContactsList contactsList = (ContactsList) this.items.get(i);
                RowFavouriteContactBinding rowFavouriteContactBinding = favouriteContactViewHolder.binding;
                rowFavouriteContactBinding.setContact(contactsList);
                // The third argument picks the ContactActionListener action: 0 for the call
                // button, 1 for the message button.
                rowFavouriteContactBinding.callButton.setOnClickListener(new ContactActionListener(favouriteContactViewHolder, i, 0));
                rowFavouriteContactBinding.messageButton.setOnClickListener(new ContactActionListener(favouriteContactViewHolder, i, 1));
                // With a photo URI, Glide loads it, showing the avtar placeholder until the image
                // arrives, and the initial is hidden. Without one, the bg_contact drawable is
                // shown and the initial letter is displayed over it.
                if (favouriteContactViewHolder.owner.items.get(i) != null) {
                    if (((ContactsList) favouriteContactViewHolder.owner.items.get(i)).photoUri != null) {
                        Glide.with(favouriteContactViewHolder.owner.context)
                                .load(((ContactsList) favouriteContactViewHolder.owner.items.get(i)).photoUri).placeholder(R.drawable.avtar)
                                .fitCenter().into(rowFavouriteContactBinding.avatarImage);
                        rowFavouriteContactBinding.initialText.setVisibility(View.GONE);
                    } else {
                        rowFavouriteContactBinding.avatarImage.setImageResource(R.drawable.bg_contact);
                        rowFavouriteContactBinding.initialText.setVisibility(View.VISIBLE);
                    }
                }
                String name = contactsList.contactName;
                TextView textView = rowFavouriteContactBinding.initialText;
                // "Unknown" is shown as "#". Any other name shows the first character of its first
                // space-separated word, so "Anna Lee" gives "A".
                textView.setText(name.equals("Unknown") ? "#" : "" + name.split(" ")[0].substring(0, 1));
                return;
            default:
                SongViewHolder songViewHolder = (SongViewHolder) holder;
                SongList songList = (SongList) this.items.get(i);
                RowSongListBinding rowSongListBinding = songViewHolder.binding;
                rowSongListBinding.setSong(songList);
                // The third argument selects the ItemClickListener action; songs pass 8.
                songViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 8));
                // The song cover is loaded from imageUrl, center-cropped, with ic_ringtone shown
                // until it arrives.
                Glide.with(this.context)
                        .load(((SongList) this.items.get(i)).imageUrl).centerCrop().placeholder(R.drawable.ic_ringtone).into(rowSongListBinding.cover);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        switch (this.viewType) {
            case 0:
                // Each row is inflated with attachToParent false, because RecyclerView attaches
                // item views itself. The blocked-contact, ringtone and favourite holders receive
                // this adapter; the announcer and song holders do not.
                return new BlockedContactViewHolder(this, RowBlockedContactBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
            case 1:
                return new AnnouncerLanguageViewHolder(RowLanguageAnnouncerBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
            case 2:
                return new RingtoneViewHolder(this, RowRingtoneListBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
            case 3:
                return new FavouriteContactViewHolder(this, RowFavouriteContactBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
            default:
                return new SongViewHolder(RowSongListBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
        }
    }

    /**
     * The list is stored as given, not copied, so its later contents are what getItemCount and
     * binding see.
     */
    public MultiTypeAdapter(Context context, List list, Object obj, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = list;
        this.owner = obj;
    }
}
