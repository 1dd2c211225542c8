package adapter;

import androidx.recyclerview.widget.f1_2;

import databinding.PageItemBinding;

/**
 * Holds one page's PageItemBinding and nothing else.
 */
public final class PageItemHolder extends f1_2 {
    public final PageItemBinding binding;

    public PageItemHolder(PageItemBinding zVar) {
        super(zVar.g);
        this.binding = zVar;
    }
}
