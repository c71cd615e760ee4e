/*
 * Draws the image clipped to a circle (type 0) or a rounded rectangle (type 1) with a solid
 * border. On each draw the drawable becomes a bitmap wrapped in a BitmapShader, scaled by a
 * matrix, and the border shape is filled first with the image shape painted inside it. For circles
 * onMeasure squares the view and records the image diameter in size; for rectangles onSizeChanged
 * builds the two rects. Setters update the fields and then request layout or a redraw.
 */
package com.calribex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.calribex.R;

public class RoundImageView extends ImageView {
    /**
     * Circle diameter without the border, set by onMeasure only for type 0.
     */
    private int size;

    private int cornerRadius;
    public int borderWidth;
    public int borderColor;
    /**
     * Either 0 or 1 after setImageType; an XML value other than 1 takes the circle branch of
     * onDraw.
     */
    private int imageType;
    /**
     * Built by onSizeChanged for type 1 only; onDraw reads them, so they have to exist before a
     * type-1 draw.
     */
    public RectF outerRect;
    public RectF innerRect;

    public Matrix matrix;
    public BitmapShader shader;
    public Paint imagePaint;
    public Paint borderPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // A 0 dp default converts to 0 px, so by default there is no visible border.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_cornerRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F,
                        getResources().getDisplayMetrics()));
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_border,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F,
                        getResources().getDisplayMetrics()));
        borderColor = typedArray.getColor(R.styleable.RoundImageView_borderColor, Color.WHITE);
        imageType = typedArray.getInt(R.styleable.RoundImageView_imageType, 0);
        typedArray.recycle();

        matrix = new Matrix();
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
    }

    /**
     * The cast truncates, so 1 dp at density 1.5 gives 1 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is rasterised into a new
     * ARGB_8888 bitmap on every call, and onDraw calls this each frame.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable of no intrinsic size (a colour) is drawn at the view's size.
            int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
            // Math.max with 1 keeps the size positive before layout, when the view is still 0 by
            // 0, since createBitmap rejects a zero width or height.
            int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);

            return bitmap;
        }
    }

    private void updateShader() {
        Bitmap bitmap = toBitmap(getDrawable());
        // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the shape.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1F;
        // Circle: the bitmap's shorter side is scaled to size. A 200x160 bitmap with size 80 gets
        // scale 0.5 and spans 100x80 from the top-left.
        if (imageType == 0) {
            int shorterSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1F / shorterSide;
        } else if (imageType == 1) {
            // Rectangle: the larger ratio makes the bitmap cover the whole view. A 150x150 bitmap
            // in a 300x200 view gives ratios 2 and about 1.33, so scale 2 and 300x300, with the
            // lower 100 px outside. The matrix only scales, so the bitmap stays anchored at the
            // top-left.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float x = getWidth() * 1F / bitmap.getWidth();
                float y = getHeight() * 1F / bitmap.getHeight();
                scale = Math.max(x, y);
            }
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        imagePaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, the border included.
        if (getDrawable() == null) {
            return;
        }
        updateShader();

        // The border shape is filled first and the image shape drawn over it, so the border is
        // only the part left uncovered; with borderWidth 0 it is hidden completely.
        if (imageType == 1) {
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, borderPaint);
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, imagePaint);
        } else {
            // With size 80 and border 4 both circles are centred at (44, 44) with radii 44 and 40,
            // filling the 88x88 measured view.
            int innerRadius = size / 2;
            int outerRadius = innerRadius + borderWidth;
            canvas.drawCircle(outerRadius, outerRadius, outerRadius, borderPaint);
            canvas.drawCircle(outerRadius, outerRadius, innerRadius, imagePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view becomes a square of the shorter measured side plus the border on both sides:
        // 100x80 with border 4 becomes 88x88.
        if (imageType == 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            size = Math.min(w, h);
            setMeasuredDimension(size + borderWidth * 2, size + borderWidth * 2);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inner rect is inset by the border on every side; a 100x60 view with border 4 gives
        // 4,4 to 96,56.
        if (imageType == 1) {
            outerRect = new RectF(0, 0, w, h);
            innerRect = new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
        }
    }

    /**
     * Takes dp; a width that converts to the current pixel value causes no relayout.
     */
    public void setBorder(int w) {
        int bw = dpToPx(w);
        if (borderWidth != bw) {
            this.borderWidth = bw;
            // The inner rect and a circle's measured size follow the new border.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
            invalidate();
        }
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Takes dp; only the rounded rectangle uses the radius.
     */
    public void setCornerRadius(int d) {
        int rd = dpToPx(d);
        if (cornerRadius != rd) {
            cornerRadius = rd;
            invalidate();
        }
    }

    /**
     * Any value other than 0 or 1 becomes 0, and setting the current type again does nothing.
     */
    public void setImageType(int t) {
        if (imageType != t) {
            imageType = t;
            if (imageType != 1 && imageType != 0) {
                imageType = 0;
            }
            // The rects follow the new type now, as a relayout may keep the size.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
        }
    }
}
