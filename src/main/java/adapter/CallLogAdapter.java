/*
 * Binds grouped recent calls into swipeable rows. Each row shows a contact photo or initial
 * letter, a name with the group's call count, a label, and the type icon and time of the group's
 * first history entry. Taps on the info area, the swipe delete action and the view button go to
 * CallLogItemClickListener types 0 to 2. The edit-mode delete icon goes to ItemClickListener type
 * 6, which removes the number from the system call log and drops the row from items. The
 * mItemManger inherited from RecyclerSwipeAdapter tracks each position's swipe state, and
 * Constant.isEditMode chooses between the delete and view buttons.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.model.HistoryDetailBean;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for grouped recent calls. Each item is a ContactHistoryBean, and the first entry of its
 * historyDetails decides the icon and the time shown.
 */
public final class CallLogAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Set only when a non-null activity is passed in. onCreateViewHolder inflates every row with
     * it.
     */
    public LayoutInflater inflater;
    /**
     * Despite its name, this controls whether the last row shows the show-all-history button.
     */
    public final boolean showLastDivider;
    public final Activity activity;
    /**
     * A copy of the list passed in, so row removals by ItemClickListener type 6 leave the caller's
     * list untouched.
     */
    public ArrayList items;

    public CallLogAdapter(FragmentActivity context, ArrayList arrayList, boolean showLastDivider) {
        this.activity = context;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
        items = new ArrayList(arrayList);
        this.showLastDivider = showLastDivider;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new RecentCallViewHolder(inflater.inflate(R.layout.row_recent_list, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int i = position;
        final RecentCallViewHolder h = (RecentCallViewHolder) holder;
        final Context context = this.activity;

        NoOpSwipeListener listener = new NoOpSwipeListener();
        h.swipe.addSwipeListener(listener);

        String phone = ((ContactHistoryBean) items.get(i)).number;
        // The number is resolved to a contact id and then to a photo URI. A null URI means no
        // photo, and the row falls back to the letter avatar.
        String contactId = Utils.lookupContactId(context, phone);
        Uri fetchedUri = Utils.findUriForNumber(contactId);

        if (fetchedUri != null) {
            h.userImgOut.setImageURI(fetchedUri);
            h.txtLetterOut.setVisibility(View.GONE);
        } else {
            h.userImgOut.setImageResource(R.drawable.bg_contact);
            h.txtLetterOut.setVisibility(View.VISIBLE);
        }

        ContactHistoryBean item = (ContactHistoryBean) items.get(i);
        String contactName = item.name;
        // A null or empty name is treated as "Unknown" in all the checks below.
        if (contactName == null || contactName.equals("")) {
            contactName = "Unknown";
        }


        // Unknown callers get "#". Otherwise the first character of the first word is used, so
        // "Home Office" shows "H".
        h.txtLetterOut.setText(contactName.equals("Unknown") ? "#" : "" + contactName.split(" ")[0].substring(0, 1));

        // With the flag set, only the final position shows the show-all button. Every other row
        // hides it, which also resets recycled holders.
        if (showLastDivider && i == items.size() - 1) {
            h.showAllButton.setVisibility(View.VISIBLE);
        } else {
            h.showAllButton.setVisibility(View.GONE);
        }

        h.showAllButton.setOnClickListener(new ClickDispatcher(14, this));

        if (contactName.equals("Unknown")) {
            // The letter was already set above, so an unknown caller keeps "#". Only the displayed
            // name switches to the number, formatted for the default locale's country, or the raw
            // number when formatting gives null.
            String formatted = PhoneNumberUtils.formatNumber(item.number, Locale.getDefault().getCountry());
            contactName = "" + (formatted != null ? formatted : item.number);
        }
        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved to a color resource on every bind. This resets the red
        // applied to missed calls when a holder is recycled for another row.
        context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
        int resourceId = typedValue.resourceId;
        h.contactNameTxt.setTextColor(ContextCompat.getColor(context, resourceId));

        ArrayList history = item.historyDetails;
        // Only the group's first history entry decides the icon and the time, so historyDetails
        // must not be empty.
        if (((HistoryDetailBean) history.get(0)).callType == CallLog.Calls.OUTGOING_TYPE) {
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_out_going);
        } else if (((HistoryDetailBean) history.get(0)).callType == CallLog.Calls.MISSED_TYPE) {
            // A missed call turns the name red, overriding the theme color set just above.
            h.contactNameTxt.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.simple_red, null));
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_misscall);
        } else {
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_incoming);
        }

        // A group of three calls shows "Name (3) ". A single call shows the name alone.
        if (history.size() >= 2) {
            h.contactNameTxt.setText(contactName + " (" + history.size() + ") ");
        } else
            h.contactNameTxt.setText(contactName);

        String contactInfo = item.label;
        // A null or empty label shows "unknown".
        if (!TextUtils.isEmpty(contactInfo)) {
            h.contactTxt.setText(contactInfo);
        } else
            h.contactTxt.setText("unknown");

        String format = PhoneBook.formatCallDate(((HistoryDetailBean) history.get(0)).date);
        h.timeTxt.setText(format);

        // Types 0, 1 and 2 of CallLogItemClickListener handle the info area, the swipe delete
        // action and the view button.
        CallLogItemClickListener callLogItemClickListener = new CallLogItemClickListener(this, h, 0);
        h.infoLayout.setOnClickListener(callLogItemClickListener);

        CallLogItemClickListener callLogItemClickListener2 = new CallLogItemClickListener(this, h, 1);
        h.delete.setOnClickListener(callLogItemClickListener2);

        // Bind the row's swipe layout to the swipe item manager
        mItemManger.bindView(h.itemView, i);

        CallLogItemClickListener callLogItemClickListener3 = new CallLogItemClickListener(this, h, 2);
        h.viewBtn.setOnClickListener(callLogItemClickListener3);

        // The delete icon's listener captures position i, which ItemClickListener type 6 uses to
        // find the number and the row to remove.
        ItemClickListener listener2 = new ItemClickListener(this, i, 6);
        h.deleteRecentCall.setOnClickListener(listener2);

        // The static flag is read only at bind time, so switching edit mode takes effect once the
        // rows are bound again.
        if (Constant.isEditMode) {
            h.deleteRecentCall.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view button's space, so the row layout does not shift while the
            // delete icon is shown.
            h.viewBtn.setVisibility(View.INVISIBLE);
        } else {
            h.deleteRecentCall.setVisibility(View.GONE);
            h.viewBtn.setVisibility(View.VISIBLE);
        }


    }
}
