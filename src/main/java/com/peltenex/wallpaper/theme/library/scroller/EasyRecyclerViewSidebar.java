/*
 * Draws the titles in equal-height rows filling the view and maps a touch's height back to a row,
 * passing index and title to the listener; setSections replaces the titles and requests a redraw.
 */
package com.peltenex.wallpaper.theme.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z side index: draws the section titles top to bottom and reports the touched one.
 */
public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchLetterSection(int sectionIndex, Object section);
    }

    /**
     * Starts empty, not null, because onDraw and onTouchEvent read its length before any
     * setSections call.
     */
    public Object[] sections = new Object[0];
    public OnTouchSectionListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF007AFF);
    }

    public void setSections(Object[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With height 520 and 26 titles each row is 20 high; subtracting half of ascent plus
        // descent centers the glyphs on the row's middle. Max(1) keeps the divisor nonzero.
        float row = (float) getHeight() / Math.max(1, sections.length);
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, row * i + row / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.length == 0 || getHeight() == 0) {
            return false;
        }
        // Height 520, 26 titles, y 105 gives 105*26/520 = 5.25, so index 5; a drag above or below
        // the view clamps to 0 or 25.
        int index = Math.max(0, Math.min(sections.length - 1, (int) (event.getY() * sections.length / getHeight())));
        if (listener != null) {
            listener.onTouchLetterSection(index, sections[index]);
        }
        // Returning true claims the gesture, so moves keep arriving and the listener fires on
        // each; an empty or unmeasured view returns false and gets no more events of that gesture.
        return true;
    }
}
