package control;

import recents.DialpadFragment;

/**
 * Actions that a touch helper runs; kind picks the screen. 27: holding the dialpad's clear key
 * clears the whole number.
 */
public final class ClearNumberAction implements Runnable {
    public final int kind;
    public final Object target;

    public ClearNumberAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // For kind 27 the target must be a DialpadFragment, or the cast throws. Any other kind
        // does nothing.
        switch (kind) {
            case 27:
                ((DialpadFragment) target).binding.edPad.setText("");
                return;
        }
    }
}
