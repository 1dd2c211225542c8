package section;

/**
 * One letter of the A-Z index: its title and the first list position that carries it.
 */
public final class Section {
    public final String title;
    public final int position;

    public Section(String title, int position) {
        this.title = title;
        this.position = position;
    }

    /**
     * SectionScroller turns sections into titles with String.valueOf, so this returns only the
     * title.
     */
    @Override
    public String toString() {
        return title;
    }
}
