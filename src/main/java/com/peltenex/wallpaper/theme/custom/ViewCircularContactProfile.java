/*
 * Shows a contact either as a round photo or as capitalised bold text on an optional oval
 * background, by switching between an ImageView child and a TextView child. setImageBitmap and
 * showText clear the previous content, flip to the matching child, store the input in
 * contactBitmap or in text and shape, and call updateLayout with a square of contentSize pixels.
 * updateLayout draws from those fields and then clears them with reset(false). So the fields carry
 * values only within one such call, while the drawn views keep the result.
 */
package com.peltenex.wallpaper.theme.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.icontact.icalldialerpad.phonecall.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class ViewCircularContactProfile extends ViewSwitcher {
    public final ImageView imageView;
    public final TextView textView;
    public Bitmap contactBitmap;
    public int shape;
    public CharSequence text;
    public int contentSize;

    @TargetApi(14)
    public ViewCircularContactProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.shape = 0;
        ImageView imageView = new ImageView(context);
        this.imageView = imageView;
        // -1, -1 and 17 are MATCH_PARENT for both sides and Gravity.CENTER, so each child fills
        // the switcher and is centred in it.
        addView(imageView, new LayoutParams(-1, -1, 17));
        TextView textView = new TextView(context);
        this.textView = textView;
        addView(textView, new LayoutParams(-1, -1, 17));
        textView.setGravity(17);
        textView.setAllCaps(true);
        // Style 1 is bold; the font file must exist in assets, or createFromAsset throws and the
        // view cannot be built.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "RockoFLF.ttf"), 1);
        textView.setTextColor(-1);
        this.contentSize = getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);
        if (isInEditMode()) {
            // Color.RED is nonzero, so the layout preview takes the shape branch of updateLayout.
            showText(Color.RED, "");
        }
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public TextView getTextView() {
        return this.textView;
    }

    /**
     * Used only by later setImageBitmap or showText calls; nothing already drawn is resized.
     */
    public void setContentSize(int size) {
        this.contentSize = size;
    }

    public final void reset(boolean clear) {
        this.shape = 0;
        this.contactBitmap = null;
        this.text = null;
        if (clear) {
            this.textView.setBackgroundResource(0);
            this.imageView.setImageBitmap(null);
            this.textView.setBackgroundResource(0);
        }
    }

    public final void updateLayout(int width, int height) {
        GradientDrawable gradientDrawable = null;
        if (this.shape != 0) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000")});
            gradientDrawable.setShape(1);  // oval
            gradientDrawable.setBounds(new Rect(0, 0, width, height));
        }

        if (this.text != null) {
            TextView textView = this.textView;
            textView.setBackground(gradientDrawable);
            // Unit 0 is pixels, so with a contentSize of 96 the text is 48 px, half the height;
            // this replaces any size set earlier by setTextSize.
            textView.setTextSize(0, ((float) height) / 2.0f);
        } else {
            Bitmap bitmap = this.contactBitmap;
            if (bitmap != null) {
                ImageView imageView = this.imageView;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setBackground(gradientDrawable);
                if (this.contactBitmap.getWidth() != this.contactBitmap.getHeight()) {
                    // Non-square photos are cropped and scaled to width by height, so with a
                    // contentSize of 96 a 200x100 photo becomes 96x96; square photos keep their
                    // own size.
                    this.contactBitmap = ThumbnailUtils.extractThumbnail(this.contactBitmap, width,
                            height);
                }
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), this.contactBitmap);
                // The radius is half the mean side: a 96x96 bitmap gets radius 48, which makes a
                // full circle.
                float cornerRadius = ((float) this.contactBitmap.getWidth() + (float) this.contactBitmap.getHeight()) / 4.0f;
                roundedDrawable.setCornerRadius(cornerRadius);
                imageView.setImageDrawable(roundedDrawable);
            }
        }
        reset(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        reset(true);
        // Only two children exist, so at most one step is needed to reach the image view.
        while (!(getCurrentView() == this.imageView)) {
            showNext();
        }
        this.shape = 0;
        this.contactBitmap = bitmap;
        int width = this.contentSize;
        updateLayout(width, width);
    }

    public final void showText(int shape, String text) {
        reset(true);
        while (!(getCurrentView() == this.textView)) {
            showNext();
        }
        this.shape = shape;
        this.text = text;
        int width = this.contentSize;
        updateLayout(width, width);
    }


    public void setTextSize(float size) {
        this.textView.setTextSize(2, size);
    }
}
