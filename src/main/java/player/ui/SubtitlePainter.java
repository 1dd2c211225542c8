/*
 * Paints one subtitle cue on a Canvas, either as the text in textLayout placed at textLeft and
 * textTop or as bitmap scaled into bitmapRect. The layout, position and color fields are public
 * and must be set before draw reads them. Text may take two passes with textPaint: an edge pass,
 * then a fill in foregroundColor drawn over it, after which the shadow is cleared. The constructor
 * reads the theme's line spacing and sizes the outline and shadows from screen density.
 */
package player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class SubtitlePainter {
    public float bottomPaddingFraction;
    public int areaLeft;
    public int areaTop;
    public int areaRight;
    public int areaBottom;
    /**
     * When null, a text cue draws nothing at all.
     */
    public StaticLayout textLayout;
    public int textLeft;
    public int textTop;
    /**
     * Widens the background box by this many pixels on each side of the text.
     */
    public int textPaddingX;
    public Rect bitmapRect;
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public Bitmap bitmap;
    public float linePosition;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public float bitmapHeight;
    public boolean applyStyles;
    public boolean applyFontSizes;
    public int foregroundColor;
    public int windowColor;
    public int backgroundColor;
    public int edgeColor;
    /**
     * 1 outlines the text, 2 adds one drop shadow, and 3 and 4 add two opposed shadows; any other
     * value draws plain filled text.
     */
    public int edgeType;
    public float defaultTextSize;
    public float textSize;
    public final float spacingAdd;
    public final float spacingMult;
    /**
     * Two density-independent pixels rounded to whole pixels, so 480 dpi gives 480*2/160 = 6;
     * shadowRadius and shadowOffset take the same value.
     */
    public final float outlineWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint paint;

    public final void draw(Canvas canvas, boolean isTextCue) {
        if (isTextCue) {
            Layout layout = this.textLayout;
            if (layout != null) {
                // Saved so the translate below is undone at restoreToCount and later drawing on
                // the canvas is not shifted.
                int saveCount = canvas.save();
                canvas.translate(this.textLeft, this.textTop);
                // A fully transparent background is skipped rather than drawn.
                if (Color.alpha(this.backgroundColor) > 0) {
                    this.paint.setColor(this.backgroundColor);
                    canvas.drawRect(-this.textPaddingX, 0.0f, layout.getWidth() + this.textPaddingX, layout.getHeight(), this.paint);
                }
                if (this.edgeType == 1) {
                    // Outline: stroke the text in the edge color first
                    this.textPaint.setStrokeJoin(Paint.Join.ROUND);
                    this.textPaint.setStrokeWidth(this.outlineWidth);
                    this.textPaint.setColor(this.edgeColor);
                    this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    layout.draw(canvas);
                } else if (this.edgeType == 2) {
                    // Drop shadow
                    this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.edgeColor);
                } else if (this.edgeType == 3 || this.edgeType == 4) {
                    // Two shadows offset in opposite directions, colors swapped between the two types
                    boolean isTypeThree = this.edgeType == 3;
                    // -1 is opaque white as an ARGB int.
                    int firstShadowColor = isTypeThree ? -1 : this.edgeColor;
                    int secondShadowColor = isTypeThree ? this.edgeColor : -1;
                    // With shadowRadius 6, the two shadows sit 3 pixels up-left and 3 pixels
                    // down-right of the text.
                    float offset = this.shadowRadius / 2.0f;
                    this.textPaint.setColor(this.foregroundColor);
                    this.textPaint.setStyle(Paint.Style.FILL);
                    this.textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, firstShadowColor);
                    layout.draw(canvas);
                    this.textPaint.setShadowLayer(this.shadowRadius, offset, offset, secondShadowColor);
                }
                // Resets the color and style left by the outline pass so the fill lands on top of
                // the stroke; in the shadow cases this pass also draws the shadow set just above.
                this.textPaint.setColor(this.foregroundColor);
                this.textPaint.setStyle(Paint.Style.FILL);
                layout.draw(canvas);
                // Clears the shadow so the next text drawn with this paint does not inherit it.
                this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                canvas.restoreToCount(saveCount);
            }
        } else {
            canvas.drawBitmap(this.bitmap, null, this.bitmapRect, null);
        }
    }

    public SubtitlePainter(Context context) {
        int[] systemConstants = {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
        // With no attribute set and no default style, values come from the context's theme;
        // indices 0 and 1 follow the order of systemConstants.
        TypedArray attributes = context.obtainStyledAttributes(null, systemConstants, 0, 0);
        float extraSpacing = (float) attributes.getDimensionPixelSize(0, 0);
        this.spacingAdd = extraSpacing;
        this.spacingMult = attributes.getFloat(1, 1.0f);
        attributes.recycle();
        this.outlineWidth = (float) Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
        float defaultEdgeSize = this.outlineWidth;
        this.shadowRadius = defaultEdgeSize;
        this.shadowOffset = defaultEdgeSize;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }
}
