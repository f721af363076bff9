// Stand-in for AndroidSwipeLayout's SwipeLayout: a FrameLayout whose top child (the surface) slides left to reveal its first child (the bottom view, laid out at the right edge).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 200;

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private Status status = Status.Close;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveSurface(-getBottomView().getWidth(), smooth);
        // Listeners get onStartOpen and onOpen here at once, even while a smooth slide is still
        // running, whereas the library's SwipeLayout reports them as the surface actually moves.
        if (status != Status.Open) {
            for (SwipeListener listener : swipeListeners) {
                listener.onStartOpen(this);
            }
            status = Status.Open;
            for (SwipeListener listener : swipeListeners) {
                listener.onOpen(this);
            }
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveSurface(0, smooth);
        if (status != Status.Close) {
            for (SwipeListener listener : swipeListeners) {
                listener.onStartClose(this);
            }
            status = Status.Close;
            for (SwipeListener listener : swipeListeners) {
                listener.onClose(this);
            }
        }
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private void moveSurface(float translationX, boolean smooth) {
        View surface = getSurfaceView();
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(translationX).setDuration(ANIMATION_DURATION);
        } else {
            surface.setTranslationX(translationX);
        }
    }

    /**
     * Keeps an open surface clear of the bottom view once the bottom view has its width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (status == Status.Open) {
            getSurfaceView().setTranslationX(-getBottomView().getWidth());
        }
    }

    /**
     * Takes the gesture from the children once it moves sideways past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    /**
     * A sideways swipe opens (to the left) or closes (to the right) the layout and sends no click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        if (action == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            boolean toTheLeft = event.getX() < downX;
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(event);
            if (toTheLeft) {
                open();
            } else {
                close();
            }
            return true;
        }
        return super.onTouchEvent(event) || action == MotionEvent.ACTION_DOWN;
    }

    public enum Status {
        Open, Close
    }

    /**
     * Declares only the four open and close callbacks, whereas the library's SwipeListener also
     * has onUpdate and onHandRelease.
     */
    public interface SwipeListener {

        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
