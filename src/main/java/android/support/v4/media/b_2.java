package android.support.v4.media;

import android.view.View;

/**
 * The app's merged view binding (not the media-compat class): a = the layout it binds (12
 * activity_view_select_ringtone, 14 frag_layout_ringtone_list, 15 frag_layout_wall_paper; 13 comes
 * back with its screen), b = the root, c..i = the layout's views in its lookup order.
 */
public final class b_2 {
    public final int a;
    public final View b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public b_2(View b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public View c() {
        return b;
    }
}
