/*
 * Adds an elastic over-scroll to a GridView. Dragging past the first or last row shifts the
 * content by half the finger's travel. On release, the view posts itself as a Runnable that slides
 * back to zero. onTouchEvent and run share the drag state in the fields, and run clears it when
 * the slide ends.
 */
package com.calribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * @ClassName com.calribex.widget.CascadeGridView
 * @Description: 越界回弹滑动效果
 */
public class CascadeGridView extends GridView implements Runnable {

    /**
     * Y of the down event that began the drag; 0 means no drag is tracked.
     */
    private float touchStartY = 0;
    /**
     * Pixels passed to scrollTo. A negative value shows empty space above the first row, and a
     * positive one shows space below the last.
     */
    private int scrollOffset = 0;
    private int scrollSpeed = 10;
    private boolean scrollBackUp = false;

    public CascadeGridView(Context context) {
        super(context);
    }

    public CascadeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CascadeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A drag starts only when idle; the down event goes on to the grid either way.
                if (touchStartY == 0 && scrollOffset == 0) {
                    touchStartY = event.getY();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // An offset means the grid is pulled past an edge. The up event is consumed, and
                // the slide back starts at speed 1 in the direction given by the offset's sign.
                if (scrollOffset != 0) {
                    scrollSpeed = 1;
                    scrollBackUp = scrollOffset >= 0;
                    post(this);
                    return true;
                }

                touchStartY = 0;
                scrollOffset = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchStartY != 0) {
                    // Recomputed from the start point on every move, not summed. For example, a
                    // start of 500 with the finger at 700 gives -200, which at the top is halved
                    // to -100, so the content trails the finger at half speed.
                    scrollOffset = (int) (touchStartY - event.getY());
                    // The top edge means the first item is visible with its top at 0, or there are
                    // no children. The bottom edge only needs the last item to be visible.
                    if ((scrollOffset < 0 && getFirstVisiblePosition() == 0 && (getChildAt(0) == null || getChildAt(0).getTop() == 0))
                            || (scrollOffset > 0 && getLastVisiblePosition() == getCount() - 1)) {
                        scrollOffset /= 2;
                        scrollTo(0, scrollOffset);
                        return true;
                    }
                }
                // Away from an edge the offset is dropped and the move goes on to normal grid
                // scrolling.
                scrollOffset = 0;
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    // Moves the offset back towards zero with growing speed until it passes zero
    @Override
    public void run() {
        scrollOffset += (scrollOffset > 0 ? -scrollSpeed : scrollSpeed);
        scrollTo(0, scrollOffset);

        // From -100 the steps add 1, 2, 3 and so on. After 14 steps the sum of 105 reaches +5,
        // past zero, so the view snaps to 0 and clears the drag after about 140 ms plus frame
        // time.
        if ((scrollBackUp && scrollOffset <= 0) || (!scrollBackUp && scrollOffset >= 0)) {
            scrollTo(0, 0);
            scrollOffset = 0;
            touchStartY = 0;
        } else {
            scrollSpeed++;
            postDelayed(this, 10);
        }
    }
}
