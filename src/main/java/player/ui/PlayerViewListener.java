/*
 * Relays player, caption, video-size, surface and layout events to one PlayerView, reading and
 * writing its fields directly. A playback state change calls i() and j() on the view, then b()
 * when c() holds and T is set, otherwise d(false); on resume only b() runs, under the same test.
 * Video-size changes work out an aspect ratio for the z_3 frame and, when B is a TextureView,
 * store the rotation in V and keep this object registered as B's layout listener while V is
 * nonzero, so the rotation is applied again after each layout.
 */
package player.ui;

import android.view.TextureView;
import android.view.View;

import captions.CueOutput;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import playback.PlayerEventListener;
import surface.RenderSurfaceView;
import surface.SurfaceListener;
import video.VideoListener;

import java.util.List;

public final class PlayerViewListener implements PlayerEventListener,
     CueOutput, VideoListener, View.OnLayoutChangeListener,
    SurfaceListener {
    public final PlayerView playerView;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onPlaybackStateChanged() {
        int playerViewConstant = PlayerView.a0_3;
        this.playerView.i();
        this.playerView.j();
        if (this.playerView.c() && this.playerView.T) {
            this.playerView.b();
        } else {
            this.playerView.d(false);
        }
    }

    @Override
    public final void onPlaybackResumed() {
        int playerViewConstant = PlayerView.a0_3;
        if (this.playerView.c() && this.playerView.T) {
            this.playerView.b();
        }
    }

    @Override
    public final void onVideoSizeChanged(float width, int vidWidth, int vidHeight, int unappliedRotationDegrees) {
        // Multiplies the pixel ratio by the width-to-height ratio, so 1920x1080 at 1.0 gives about
        // 1.778; a zero side falls back to 1.0 so nothing is divided by zero.
        float videoAspectRatio = (vidHeight == 0 || vidWidth == 0) ? 1.0f : (vidWidth * width) / vidHeight;
        if (this.playerView.B instanceof TextureView) {
            // A quarter turn swaps the sides of the frame
            if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                // With the sides swapped, 1.778 becomes 0.5625.
                videoAspectRatio = 1.0f / videoAspectRatio;
            }
            // Unregistering under the old rotation first means the listener is never added twice,
            // and it stays removed when the new rotation is 0.
            if (this.playerView.V != 0) {
                this.playerView.B.removeOnLayoutChangeListener(this);
            }
            this.playerView.V = unappliedRotationDegrees;
            if (this.playerView.V != 0) {
                this.playerView.B.addOnLayoutChangeListener(this);
            }
            PlayerView.a((TextureView) this.playerView.B, this.playerView.V);
        }
        AspectRatioFrameLayout aspectRatioFrame = this.playerView.z_3;
        if (aspectRatioFrame != null) {
            aspectRatioFrame.setAspectRatio(this.playerView.B instanceof RenderSurfaceView ? 0.0f : videoAspectRatio);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        View view = this.playerView.A;
        if (view != null) {
            // 4 is View.INVISIBLE, so A is hidden but keeps its place in the layout.
            view.setVisibility(4);
        }
    }

    @Override
    public final void onCues(List cues) {
        if (this.playerView.D != null) {
            this.playerView.D.setCues(cues);
        }
    }

    @Override
    public final void onVideoDisabled() {
        int playerViewConstant = PlayerView.a0_3;
        this.playerView.k(false);
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
        // The cast holds because this listener is only added to B when B is a TextureView.
        PlayerView.a((TextureView) v, this.playerView.V);
    }
}
