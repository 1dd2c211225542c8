package binding;

import android.view.View;

/**
 * The app's merged view binding: layout = the layout it binds (12
 * activity_view_select_ringtone, 14 frag_layout_ringtone_list, 15 frag_layout_wall_paper; 13 comes
 * back with its screen), root = the root, c..i = the layout's views in its lookup order.
 */
public final class MergedScreenBinding {
    public final int layout;
    public final View root;
    /**
     * The slots are typed Object; callers cast each slot to the view that the layout puts there,
     * so the order must match the layout.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public MergedScreenBinding(View root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int layout) {
        this.layout = layout;
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public View getRoot() {
        return root;
    }
}
