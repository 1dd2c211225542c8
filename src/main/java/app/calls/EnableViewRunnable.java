/*
 * Re-enables a view when run. Every selector value, including the default, calls setEnabled(true),
 * so the selector changes nothing about the result.
 */
package app.calls;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final int selector;
    public final View view;

    public EnableViewRunnable(View view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        View view = this.view;
        switch (selector) {
            case 0:
                view.setEnabled(true);
                return;
            case 1:
                view.setEnabled(true);
                return;
            case 2:
                view.setEnabled(true);
                return;
            default:
                view.setEnabled(true);
                return;
        }
    }
}
