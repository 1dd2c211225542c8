/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members the app calls, under the library's own names; it plays nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * These setters do nothing here, unlike ExoPlayer's view.
     */
    public void setShutterBackgroundColor(int color) {
    }

    public void hideController() {
    }

    public void setUseController(boolean useController) {
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
    }
}
