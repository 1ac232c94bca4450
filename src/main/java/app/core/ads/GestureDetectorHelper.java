package app.core.ads;

import android.view.MotionEvent;

/**
 * Tells a swipe from the touch events of a view.
 */
public class GestureDetectorHelper {
    /** A right-to-left swipe: move on to the next word. */
    public static final int SWIPE_NEXT = 101;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP; an up without its down is measured from the
     * previous gesture's start, or from 0,0 at first.
     */
    private float downX;
    private float downY;

    /**
     * Answers SWIPE_NEXT when the finger is lifted at least 100 pixels left of where it went down,
     * mostly sideways; otherwise 0.
     */
    public int detect(MotionEvent event) {
        // MOVE, CANCEL and any other action only answer 0.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // dx is negative for a right-to-left move: down at x=300 and up at x=150 gives dx =
            // -150, a swipe when vertical travel is under 150.
            if (dx < -100 && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                return SWIPE_NEXT;
            }
        }
        return 0;
    }
}
