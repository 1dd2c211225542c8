package binding;

import android.view.View;

/**
 * View binding of the included native ad layout: its root view, which the ad code fills.
 */
public final class NativeItemBinding {
    public final View root;

    public NativeItemBinding(View root) {
        this.root = root;
    }

    /**
     * There is no lookup or check: any view, even null, is wrapped as it is.
     */
    public static NativeItemBinding bind(View view) {
        return new NativeItemBinding(view);
    }
}
