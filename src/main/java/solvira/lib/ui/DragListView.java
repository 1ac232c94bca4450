/*
 * A ListView that lets rows be reordered by dragging a handle at their right edge and swiped
 * sideways. onInterceptTouchEvent records each down touch. If the touch is inside the handle, it
 * starts a drag with a floating copy of the row in a WindowManager overlay; otherwise it starts a
 * swipe. onTouchEvent then moves the overlay and drops the row through WordListAdapter.moveItem on
 * release. A right swipe past 200 px toggles the row's read state, and a left swipe past 150 px
 * leaves the row open until the next touch outside it. The adapter must be a WordListAdapter,
 * since both results are applied through casts to it.
 */
package solvira.lib.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import solvira.extendstudy.com.WordListAdapter;

public class DragListView extends ListView {
    private ImageView dragImage;
    /**
     * touchOffsetY is the finger's distance below the row's top. dragOffsetY is the screen y minus
     * the list y, used to place the overlay in screen coordinates.
     */
    private int touchOffsetY;
    private int dragOffsetY;
    /**
     * Thresholds at one third and two thirds of the list height; a drag above or below them
     * scrolls the list.
     */
    private int topScrollZone, bottomScrollZone;
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragLayoutParams;

    /**
     * Replaced in the constructor by 48dp converted to pixels.
     */
    private int dragHandleWidth = 56;
    private DragMode dragState = DragMode.NONE;

    /**
     * sourcePosition is the row under the down touch. targetPosition follows the finger during a
     * drag and is the drop index.
     */
    private int sourcePosition, targetPosition;
    private ViewGroup swipeView = null;
    /**
     * swipeView is the child with swipeViewId inside itemView, or itemView itself when no id is
     * set.
     */
    private ViewGroup itemView = null;
    /**
     * swipeView's left edge at touch down; resets return it there.
     */
    private int originalLeft = 0;
    private boolean swipeOpen = false;
    /**
     * Set when a down touch must close an open swipe; the next ACTION_UP performs the reset.
     */
    private boolean pendingReset = false;
    private int downX = 0;
    private int downY = 0;

    /* java controller parameters */
    private boolean dragEnabled = false;
    private boolean swipeEnabled = false;
    private int swipeViewId = -1;
    /**
     * Pixels of the swipe view left showing when it is open. While it is open, touches left of
     * this x close it.
     */
    private int swipeMinX = 50;

    public DragListView(Context context, AttributeSet attr) {
        super(context, attr);
        float dp = 48f;
        Resources r = context.getResources();
        // Example: at display density 2.0, 48dp becomes 96 px.
        dragHandleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled || swipeEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // While a swipe is open, a touch outside the row's vertical span or left of
                // swipeMinX is taken over and marks the swipe for closing.
                if (swipeOpen && swipeView != null) {
                    /*  consume the event if swipe is open and touch not inside visible area */
                    if (downY > itemView.getBottom() || downY < itemView.getTop()) {
                        pendingReset = true;
                        return true;
                    } else if ((downY < itemView.getBottom() || downY > itemView.getTop()) && downX < swipeMinX) {
                        pendingReset = true;
                        return true;
                    } else
                        return super.onInterceptTouchEvent(ev);
                }
                sourcePosition = targetPosition = pointToPosition(downX, downY);
                if (targetPosition == INVALID_POSITION) {
                    return super.onInterceptTouchEvent(ev);
                }
                // The child index is the adapter position minus the first visible position. For
                // example, position 12 with first visible 10 is child 2.
                itemView = (ViewGroup) getChildAt(targetPosition - getFirstVisiblePosition());
                originalLeft = itemView.getLeft();
                swipeView = (swipeViewId > 0) ? (ViewGroup) itemView.findViewById(swipeViewId) : itemView;
                originalLeft = swipeView.getLeft();

                touchOffsetY = downY - itemView.getTop();
                // Adding this to a list y converts it to a screen y for the overlay window.
                dragOffsetY = (int) (ev.getRawY() - downY);
                // Example: with the row's right edge at 1080 and a 96 px handle, only touches with
                // x above 984 start a drag.
                if (dragEnabled && downX > itemView.getRight() - dragHandleWidth) {
                    dragState = DragMode.Move;
                    int height = getHeight();
                    // Example: a list 900 px tall gives scroll zones below 300 and above 600.
                    topScrollZone = height / 3;
                    bottomScrollZone = height * 2 / 3;

                    itemView.setDrawingCacheEnabled(true);
                    // Create a copy of the drawing cache
                    Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
                    itemView.destroyDrawingCache();
                    int cHeight = bitmap.getHeight();
                    int cWidth = bitmap.getWidth();
                    // The drag image is a yellow rectangle with its inner pixels replaced. Red and
                    // green are inverted and blue is dropped, leaving a 2 px yellow border. For
                    // example, a white pixel becomes black and a black pixel becomes yellow.
                    Bitmap dragBitmap = Bitmap.createBitmap(cWidth, cHeight, bitmap.getConfig());
                    Canvas canvas = new Canvas(dragBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.YELLOW);
                    RectF rectF = new RectF(0, 0, cWidth, cHeight);
                    canvas.drawRect(rectF, paint);
                    for (int x = 2; x < cWidth - 2; x++) {
                        for (int y = 2; y < cHeight - 2; y++) {
                            int pixel = bitmap.getPixel(x, y);
                            int nPixel = Color.argb(0xFF, 0xFF - Color.red(pixel), 0xFF - Color.green(pixel), 0x00);
                            dragBitmap.setPixel(x, y, nPixel);
                        }
                    }

                    dragLayoutParams = new WindowManager.LayoutParams();
                    dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    dragLayoutParams.x = 0;
                    // Equals the row's top plus dragOffsetY, so the overlay starts exactly over
                    // the row.
                    dragLayoutParams.y = downY - touchOffsetY + dragOffsetY;
                    dragLayoutParams.width = itemView.getWidth();
                    dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The overlay is not touchable, so moves keep reaching this list.
                    dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    dragLayoutParams.format = PixelFormat.TRANSPARENT;
                    dragLayoutParams.windowAnimations = 0;

                    ImageView vImage = new ImageView(getContext());
                    vImage.setImageBitmap(dragBitmap);
                    windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    windowManager.addView(vImage, dragLayoutParams);
                    dragImage = vImage;
                } else {
                    // Any other down touch on a row is treated as a possible horizontal swipe.
                    dragState = DragMode.lrMove;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        if (dragState == DragMode.Move && dragEnabled && dragImage != null) {
            if (targetPosition != INVALID_POSITION) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // The overlay is removed before dropping, so it never outlives the drag.
                        int y = (int) ev.getY();
                        removeDragView();
                        dropItem(y);
                        dragState = DragMode.NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateDrag((int) ev.getY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled drag drops nothing and takes its floating image away.
                        removeDragView();
                        dragState = DragMode.NONE;
                        break;
                }
                return true;
            }
        } else if (dragState == DragMode.lrMove && (swipeEnabled || swipeViewId > 0)) {
            // 0 means a swipe was reset, 1 means read state was toggled, 2 means the row was
            // opened, and 3 means release with the row still open; any of these consumes the
            // event.
            int swipeResult = -1; // -1 means the event is not consumed
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    int x = (int) ev.getX();
                    if (swipeView != null) {
                        int diffX = x - downX;
                        // A right slide always springs the row back first. Only a slide longer
                        // than 200 px toggles the read state of the row touched at down.
                        if (diffX > 0 && swipeEnabled) { // slide right
                            resetSwipe();
                            if (diffX > 200) {
                                getAdapter().getItem(sourcePosition);
                                swipeResult = 1;
                                ((WordListAdapter) getAdapter()).toggleReadState(sourcePosition);
                            } else {
                                swipeResult = 0;
                            }
                            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                        } else if (diffX < 0 && swipeViewId > 0) {// slide left to reveal
                            if (diffX < -150) {
                                // Example: width 1000, swipeMinX 50 and originalLeft 0 put the
                                // left edge at -950, so 50 px stay visible.
                                offsetItem(swipeView, swipeMinX - swipeView.getWidth(), originalLeft);
                                swipeOpen = true;
                                swipeResult = 2;
                            } else {
                                resetSwipe();
                                swipeResult = 0;
                            }
                            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                        } else {
                            if (swipeOpen) {
                                swipeResult = 3;
                            }
                        }
                    }
                    dragState = DragMode.NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = (int) ev.getX();
                    int y = (int) ev.getY();
                    if (swipeView != null) {
                        int diffX = x - downX;
                        // Horizontal movement under 20 px is ignored, so taps and vertical scrolls
                        // do not shift the row.
                        if (Math.abs(diffX) >= 20) {
                            // Dragging the finger off the row vertically closes the swipe instead
                            // of moving it.
                            if (y > itemView.getBottom() || y < itemView.getTop()) { // swipe to close when touch outside of list item
                                resetSwipe();
                            } else if (swipeEnabled && diffX > 0) { // swipe right
                                offsetItem(itemView, diffX, 0);
                            } else if (swipeViewId > 0 && diffX < 0) { // swipe left to reveal
                                offsetItem(swipeView, diffX, originalLeft);
                            }
                        }
                    }
                    break;
            }
            if (swipeResult >= 0) {
                consumed = true;
            }
        }
        // This completes the close requested by an intercepted down touch and consumes the
        // release.
        if (pendingReset && ev.getAction() == MotionEvent.ACTION_UP) {
            resetSwipe();
            return true;
        }
        // While a row is open, the list's own scrolling and clicking are blocked.
        if (consumed || swipeOpen)
            return true;
        else
            return super.onTouchEvent(ev);
    }

    /**
     * First moves the view back so its left equals left, then shifts it by x. Example: left edge
     * 30, left 0, x 80 ends at 80.
     */
    private void offsetItem(ViewGroup itemView, int x, int left) {
        itemView.offsetLeftAndRight((itemView.getLeft() - left) * -1);
        itemView.offsetLeftAndRight(x);
    }

    /**
     * Expects itemView and swipeView to be set. It clears both, so the next down touch looks them
     * up again.
     */
    private void resetSwipe() {
        if (itemView.getLeft() != 0)
            offsetItem(itemView, 0, 0);
        if (swipeView.getLeft() != originalLeft) {
            offsetItem(swipeView, 0, originalLeft);
        }
        swipeOpen = false;
        pendingReset = false;
        swipeView = itemView = null;
    }

    public void removeDragView() {
        if (dragImage != null) {
            windowManager.removeView(dragImage);
            dragImage = null;
        }
    }

    /**
     * A positive speed moves the target row down, scrolling toward the start; a negative speed
     * scrolls toward the end. Example: topScrollZone 300 and y 100 give (300-100)/10+1 = 21.
     * bottomScrollZone 600 and y 700 give -(101/10) = -10.
     */
    public void autoScroll(int y) {
        int speed = 0;
        if (y < topScrollZone)
            speed = (topScrollZone - y) / 10 + 1;
        else if (y > bottomScrollZone)
            speed = -1 * ((y - bottomScrollZone + 1) / 10);

        // The target row must be visible; updateDrag calls this only after pointToPosition found a
        // row at y.
        View v = getChildAt(targetPosition - getFirstVisiblePosition());
        setSelectionFromTop(targetPosition, v.getTop() + speed);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setSwipeViewId(int id) {
        swipeViewId = id;
    }

    public void updateDrag(int y) {
        int topY = y - touchOffsetY;
        // The overlay moves only while its top stays at or below the list's top, and it turns half
        // transparent once dragging moves.
        if (dragImage != null && topY >= 0) {
            dragLayoutParams.alpha = 0.5f;
            dragLayoutParams.y = y - touchOffsetY + dragOffsetY;
            windowManager.updateViewLayout(dragImage, dragLayoutParams);
        }

        // x is fixed at 0, so only the finger's height selects the row.
        int position = pointToPosition(0, y);

        if (position == INVALID_POSITION) {
            return;
        }
        targetPosition = position;
        autoScroll(y);
    }

    public void dropItem(int y) {
        // If y falls between rows, the last target found during the drag is kept.
        int position = pointToPosition(0, y);
        if (position != INVALID_POSITION) {
            targetPosition = position;
        }
        View first = getChildAt(0);
        // A drop above the first visible row goes to index 0, and a drop below the last visible
        // row goes to the final index.
        if (y < first.getTop()) {
            targetPosition = 0;
        }
        int childCount = getChildCount();
        View last = getChildAt(childCount - 1);
        if (y > last.getBottom()) {
            targetPosition = getAdapter().getCount() - 1;
        }

        if (targetPosition < getAdapter().getCount()) {
            ((WordListAdapter) getAdapter()).moveItem(sourcePosition, targetPosition);
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}
