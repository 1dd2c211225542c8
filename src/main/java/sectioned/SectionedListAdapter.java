/*
 * Base adapter for sectioned lists. Its three index methods hand over to sectionIndexer, which a
 * subclass must assign before the list asks for sections or binds rows. Rows call bindHeader to
 * show or hide their title and divider. The pinned header is filled through configurePinnedHeader.
 * Each scroll passes the first visible row to PinnedHeaderListView.updatePinnedHeader.
 */
package sectioned;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;

import section.ContactSectionIndexer;

/**
 * Base of the A-Z lists that PinnedHeaderListView shows: sections, row headers and the pinned
 * header, driven by the list's scrolling.
 */
public abstract class SectionedListAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    public ContactSectionIndexer sectionIndexer;
    public boolean pinnedHeadersEnabled = true;

    public abstract String getSectionTitle(int section);

    @Override
    public final Object[] getSections() {
        return sectionIndexer.getSections();
    }

    @Override
    public final int getPositionForSection(int section) {
        return sectionIndexer.getPositionForSection(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row of a section shows its title; the last row of a section hides its divider.
     */
    public final void bindHeader(TextView header, View divider, int position) {
        int section = getSectionForPosition(position);
        header.setVisibility(getPositionForSection(section) == position ? View.VISIBLE : View.GONE);
        header.setText(getSectionTitle(section));
        // With sections starting at 0 and 3, row 2 is in section 0 and 3 - 1 = 2, so its divider
        // hides. In the last section the next start is -1, so no row matches and the final row
        // keeps its divider.
        divider.setVisibility(getPositionForSection(section + 1) - 1 == position ? View.GONE : View.VISIBLE);
    }

    public final void configurePinnedHeader(View header, int position, int alpha) {
        ((TextView) header).setText(getSectionTitle(getSectionForPosition(position)));
        // Alpha arrives as 0 to 255: 255 is fully opaque and 128 about half.
        header.setAlpha(alpha / 255f);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
