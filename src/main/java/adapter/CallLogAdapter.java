package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;

import app.dispatch.ClickDispatcher;

import com.daimajia.swipe.SwipeLayout;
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
 * historyList decides the icon and the time shown.
 */
public final class CallLogAdapter extends q3.a_2 {

    public LayoutInflater inflater;
    public final boolean showLastDivider;
    public final Activity activity;
    public ArrayList items;

    public CallLogAdapter(androidx.fragment.app.x_2 context, ArrayList arrayList, boolean showLastDivider) {
        this.activity = context;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
        // A copy, so deletions made through ItemClickListener change only this list, not the
        // caller's.
        items = new ArrayList(arrayList);
        this.showLastDivider = showLastDivider;
    }

    @Override
    public final f1_2 f(RecyclerView viewGroup) {
        return new RecentCallViewHolder(inflater.inflate(R.layout.row_recent_list, viewGroup, false));
    }

    @Override
    public final int a() {
        return this.items.size();
    }


    @Override
    public final void e(f1_2 holder, int position) {
        final int i = position;
        final RecentCallViewHolder h = (RecentCallViewHolder) holder;
        final Context context = this.activity;

        NoOpSwipeListener listener = new NoOpSwipeListener();
        h.swipe.G.add(listener);

        String phone = ((ContactHistoryBean) items.get(i)).number;
        long contactId = Utils.lookupContactId(context, phone);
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
        // A null or empty name becomes "Unknown". That string then acts as the marker for the "#"
        // avatar and for showing the number instead. A contact really named Unknown is treated the
        // same way.
        if (contactName == null || contactName.equals("")) {
            contactName = "Unknown";
        }


        // The avatar letter is the first character of the first word, e.g. "Anna Lee" gives "A".
        h.txtLetterOut.setText(contactName.equals("Unknown") ? "#" : "" + contactName.split(" ")[0].substring(0, 1));

        if (showLastDivider && i == items.size() - 1) {
            h.showAllButton.setVisibility(View.VISIBLE);
        } else {
            h.showAllButton.setVisibility(View.GONE);
        }

        h.showAllButton.setOnClickListener(new ClickDispatcher(14, this));

        if (contactName.equals("Unknown")) {
            // formatNumber returns null when it cannot format the number, so the raw number is
            // used then.
            String formatted = PhoneNumberUtils.formatNumber(item.number, Locale.getDefault().getCountry());
            contactName = "" + (formatted != null ? formatted : item.number);
        }
        TypedValue typedValue = new TypedValue();
        // The theme color is set on every bind because missed calls turn the name red and rows are
        // recycled.
        context.getTheme().resolveAttribute(R.attr.app_txt_color, typedValue, true);
        int resourceId = typedValue.resourceId;
        h.contactNameTxt.setTextColor(a0.d_2.a(context, resourceId));

        ArrayList history = item.historyList;
        // history must hold at least one entry. Only entry 0 chooses the direction icon and the
        // date.
        if (((HistoryDetailBean) history.get(0)).callType == CallLog.Calls.OUTGOING_TYPE) {
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_out_going);
        } else if (((HistoryDetailBean) history.get(0)).callType == CallLog.Calls.MISSED_TYPE) {
            h.contactNameTxt.setTextColor(b0.j_2.a(context.getResources(), R.color.simple_red, null));
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_misscall);
        } else {
            h.outgoingImg.setVisibility(View.VISIBLE);
            h.outgoingImg.setImageResource(R.drawable.ic_incoming);
        }

        // The count is shown only for groups of two or more, e.g. "Anna (3) ".
        if (history.size() >= 2) {
            h.contactNameTxt.setText(contactName + " (" + history.size() + ") ");
        } else
            h.contactNameTxt.setText(contactName);

        String contactInfo = item.label;
        if (!TextUtils.isEmpty(contactInfo)) {
            h.contactTxt.setText(contactInfo);
            Color.alpha(item.color);
        } else
            h.contactTxt.setText("unknown");

        String format = PhoneBook.formatCallDate(((HistoryDetailBean) history.get(0)).date);
        h.timeTxt.setText(format);

        CallLogItemClickListener callLogItemClickListener = new CallLogItemClickListener(this, h, 0);
        h.infoLayout.setOnClickListener(callLogItemClickListener);

        CallLogItemClickListener callLogItemClickListener2 = new CallLogItemClickListener(this, h, 1);
        h.delete.setOnClickListener(callLogItemClickListener2);

        // Bind the row's swipe layout to the swipe item manager
        r3.d_2 itemManager = B;
        androidx.recyclerview.widget.f0_2 adapter = itemManager.B;
        q3.a_2 baseAdapter;
        int swipeLayoutResourceId;
        if (adapter != null) {
            baseAdapter = (q3.a_2) adapter;
            swipeLayoutResourceId = R.id.swipe;
        } else {
            baseAdapter = null;
            swipeLayoutResourceId = -1;
        }
        r3.a_2 onLayoutListener = new r3.a_2(itemManager, i);

        // The id is R.id.swipe only when the item manager has an adapter. With -1 the lookup finds
        // nothing and the exception below fires.
        SwipeLayout swipeLayout = h.z.findViewById(swipeLayoutResourceId);

        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // The first bind of a layout attaches the listeners and tags them. Later binds of the
        // recycled layout only update the stored position, so listeners are not added twice.
        if (swipeLayout.getTag(swipeLayoutResourceId) == null) {
            r3.b_2 swipeListener = new r3.b_2(itemManager, i);
            swipeLayout.G.add(swipeListener);
            if (swipeLayout.O == null) {
                swipeLayout.O = new ArrayList();
            }
            swipeLayout.O.add(onLayoutListener);
            r3.c_2 listeners = new r3.c_2(swipeListener, onLayoutListener);
            swipeLayout.setTag(swipeLayoutResourceId, listeners);
            itemManager.A.add(swipeLayout);
        } else {
            r3.c_2 listeners = (r3.c_2) swipeLayout.getTag(swipeLayoutResourceId);
            listeners.b.a = i;
            listeners.a.a = i;
        }

        CallLogItemClickListener callLogItemClickListener3 = new CallLogItemClickListener(this, h, 2);
        h.viewBtn.setOnClickListener(callLogItemClickListener3);

        ItemClickListener listener2 = new ItemClickListener(this, i, 6);
        h.deleteRecentCall.setOnClickListener(listener2);

        // In delete mode viewBtn is INVISIBLE rather than GONE, so it keeps its space and the row
        // does not shift.
        if (Constant.deleteMode) {
            h.deleteRecentCall.setVisibility(View.VISIBLE);
            h.viewBtn.setVisibility(View.INVISIBLE);
        } else {
            h.deleteRecentCall.setVisibility(View.GONE);
            h.viewBtn.setVisibility(View.VISIBLE);
        }


    }
}
