/*
 * Animates a picture between a thumbnail's on-screen rectangle and the full view, then leaves it
 * to PhotoView. setOriginalInfo has to come before transformIn or transformOut, because onDraw
 * reads those four values on every frame. transform sets the mode and starts a 300 ms animator
 * that moves fraction and redraws; while the mode is 1 or 2 onDraw draws the picture itself, and
 * at mode 0 PhotoView draws over a black fill of bgAlpha. The listener hears the mode once the
 * animation ends.
 */
package com.calribex.widget.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * PhotoView that grows from a thumbnail's rectangle to the full view (transformIn) and shrinks back
 * (transformOut), over a black background whose alpha follows the animation.
 */
public class SmoothImageView extends PhotoView {

    /**
     * Told once per transform, at the end; after transformIn, drawing is already back with
     * PhotoView, while after transformOut the view stays in mode 2 with alpha 0.
     */
    public interface TransformListener {
        /**
         * @param mode 1 after transformIn, 2 after transformOut
         */
        void onTransform(int mode);
    }

    /**
     * Thumbnail size and screen position in pixels, as given to setOriginalInfo; all zero until
     * that call.
     */
    private int originalWidth, originalHeight, originalX, originalY;
    // 0: PhotoView draws; 1 or 2: the transform draws.
    private int mode;
    // 0 is the thumbnail's rectangle, 1 the full view.
    private float fraction;
    /**
     * Background alpha used only in mode 0, from 0 to 255; set to 255 after transformIn, to 0
     * after transformOut, or directly by setBgAlpha.
     */
    private int bgAlpha;
    private TransformListener transformListener;
    /**
     * Reused buffer for getLocationOnScreen, so onDraw allocates nothing per frame.
     */
    private final int[] location = new int[2];

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The thumbnail's size and its position on screen.
     */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalX = locationX;
        originalY = locationY;
    }

    public void transformIn() {
        transform(1, 0f, 1f);
    }

    public void transformOut() {
        transform(2, 1f, 0f);
    }

    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        invalidate();
    }

    public void setOnTransformListener(TransformListener listener) {
        transformListener = listener;
    }

    /**
     * Sets the start state and redraws at once, so the view shows the from position even before
     * the posted animator starts.
     */
    private void transform(final int newMode, float from, float to) {
        mode = newMode;
        fraction = from;
        invalidate();
        final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // The same 300 ms is used in both directions.
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each tick stores the animated value, moving from 0 to 1 or back, and redraws.
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Final alpha: 255 after growing in, 0 after shrinking out.
                bgAlpha = newMode == 1 ? 255 : 0;
                // Only transformIn hands drawing back to PhotoView; after transformOut the mode
                // stays 2, so onDraw keeps drawing the thumbnail-sized frame at fraction 0.
                if (newMode == 1) {
                    mode = 0;
                }
                invalidate();
                if (transformListener != null) {
                    transformListener.onTransform(newMode);
                }
            }
        });
        // Started from the message queue, so a view created just now is attached first.
        post(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mode 0: black at bgAlpha under PhotoView's own drawing, which includes its zoom and pan.
        if (mode == 0) {
            canvas.drawColor(Color.argb(bgAlpha, 0, 0, 0));
            super.onDraw(canvas);
            return;
        }
        // During a transform the background alpha follows fraction: 0.5 gives 127.5, cast down to
        // 127.
        canvas.drawColor(Color.argb((int) (255 * fraction), 0, 0, 0));
        Drawable d = getDrawable();
        // A missing drawable or one without a positive size cannot be scaled, so only the
        // background is drawn.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The view's own screen position turns the thumbnail's screen coordinates into coordinates
        // inside this view.
        getLocationOnScreen(location);
        // The rectangle moves from the thumbnail (centre-cropped) to the whole view (fit-centred).
        float left = (originalX - location[0]) * (1 - fraction);
        // left and top start at the thumbnail's offset from this view and reach 0 at fraction 1: a
        // thumbnail at x 100 with the view at x 0 gives left 50 at fraction 0.5.
        float top = (originalY - location[1]) * (1 - fraction);
        // Width and height move linearly: a 200-wide thumbnail in a 1000-wide view is 600 wide at
        // fraction 0.5.
        float width = originalWidth + (getWidth() - originalWidth) * fraction;
        float height = originalHeight + (getHeight() - originalHeight) * fraction;
        // crop is the scale at which the picture covers the thumbnail: a 1000x500 picture in a
        // 200x200 thumbnail gives max(0.2, 0.4) = 0.4.
        float crop = Math.max(originalWidth / dw, originalHeight / dh);
        // fit is the scale at which the whole picture fits in the view: in a 1000x2000 view,
        // min(1.0, 4.0) = 1.0; scale then moves from crop to fit as fraction grows.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        float scale = crop + (fit - crop) * fraction;
        canvas.save();
        // The clip cuts off the parts of the centre-cropped picture that stick out of the current
        // rectangle.
        canvas.clipRect(left, top, left + width, top + height);
        // Centres the scaled picture in the rectangle: at fraction 0 in the example the picture is
        // 400 wide in a 200-wide box, so it starts 100 to the left of the box.
        canvas.translate(left + (width - dw * scale) / 2, top + (height - dh * scale) / 2);
        canvas.scale(scale, scale);
        // Bounds stay at the intrinsic size because the canvas scale already applies the zoom.
        d.setBounds(0, 0, (int) dw, (int) dh);
        d.draw(canvas);
        canvas.restore();
    }
}
