/*
 * Holds the state and geometry of the fast-scroll sidebar; it draws nothing and reads no touches
 * itself. Callers switch state through setState, test a touch with contains, and map its y to a
 * section index with getSectionForY, which uses the titles that setAdapter copies from the list's
 * adapter.
 */
package sectioned;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The drawn fast-scroll index of PinnedHeaderListView: state 0 hidden, 1 showing, 2 shown (being
 * dragged), 3 hiding. Sizes are in pixels, taken from the display density.
 */
public final class SectionScroller {
    public int state;
    public boolean dragging;
    public int selectedSection = -1;
    public float alpha;
    public final float density, scaledDensity, sidebarWidth, margin, previewPadding, rightOffset;
    public int width, height;
    public RectF sidebarRect;
    public final ListView listView;
    public SectionIndexer sectionIndex;
    public String[] sections;

    public SectionScroller(Context context, ListView listView) {
        this.listView = listView;
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        sidebarWidth = 20 * density;
        margin = 10 * density;
        previewPadding = 5 * density;
        rightOffset = 0;
        setAdapter(listView.getAdapter());
    }

    public void setState(int state) {
        this.state = state;
        // Every state except hidden is drawn fully opaque.
        alpha = state == 0 ? 0f : 1f;
        listView.invalidate();
    }

    public boolean contains(float x, float y) {
        // Only the left edge is tested for x, and until sidebarRect is set no point counts as
        // inside.
        return sidebarRect != null && x >= sidebarRect.left && y >= sidebarRect.top && y <= sidebarRect.bottom;
    }

    public int getSectionForY(float y) {
        if (sections == null || sections.length == 0 || sidebarRect == null) {
            return 0;
        }
        // The sidebar, minus a margin at top and bottom, is split into equal slots. With top 0,
        // height 220, margin 10 and 5 sections, each slot is 40, so y 95 gives 85 / 40 = 2. The
        // clamp sends touches in the margins to the first or last section.
        int section = (int) ((y - sidebarRect.top - margin) / ((sidebarRect.height() - 2 * margin) / sections.length));
        return Math.max(0, Math.min(sections.length - 1, section));
    }

    public void setAdapter(ListAdapter adapter) {
        // A null adapter, or one that is not a SectionIndexer, leaves the previous index and
        // titles in place.
        if (adapter instanceof SectionIndexer) {
            sectionIndex = (SectionIndexer) adapter;
            Object[] all = sectionIndex.getSections();
            sections = new String[all.length];
            for (int i = 0; i < all.length; i++) {
                sections[i] = String.valueOf(all[i]);
            }
        }
    }
}
