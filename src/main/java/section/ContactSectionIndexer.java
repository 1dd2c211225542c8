package section;

import android.widget.SectionIndexer;

import java.util.ArrayList;

/**
 * Section index over one key per row (a name, or "#"): a section starts wherever the upper-cased
 * first character changes, e.g. "Ann", "Bob", "bert" give sections A (0) and B (1).
 */
public final class ContactSectionIndexer implements SectionIndexer {
    public final Section[] sections;
    private final int[] sectionOfPosition;

    public ContactSectionIndexer(String[] keys) {
        ArrayList<Section> list = new ArrayList<>();
        // With no keys there are no sections, and every lookup returns -1.
        sectionOfPosition = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // toUpperCase uses the default locale.
            String title = keys[i].isEmpty() ? "#" : keys[i].substring(0, 1).toUpperCase();
            // Only neighbouring rows are compared, so keys must be sorted: a title that reappears
            // later opens a second section.
            if (list.isEmpty() || !list.get(list.size() - 1).title.equals(title)) {
                list.add(new Section(title, i));
            }
            // Each row maps to the section opened most recently.
            sectionOfPosition[i] = list.size() - 1;
        }
        sections = list.toArray(new Section[0]);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * -1 past the last section.
     */
    @Override
    public int getPositionForSection(int section) {
        return section >= 0 && section < sections.length ? sections[section].position : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position >= 0 && position < sectionOfPosition.length ? sectionOfPosition[position] : -1;
    }
}
