package com.jalvobex.views.utils.UI;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.jalvobex.views.listeners.OnFilterTagsListener;

/**
 * Show, hide and rotate animations for the views. Expand and collapse animate the view's height;
 * a collapsed view ends GONE.
 */
public class AnimationUtils {

    private static final int DURATION = 300;

    private AnimationUtils() {
    }

    public static void expand(View view) {
        expand(view, DURATION);
    }

    public static void expandView(View view) {
        expand(view, DURATION);
    }

    /**
     * Makes the view visible and grows it from no height to its own. At the end the view gets back
     * the height its layout gave it.
     */
    public static void expand(final View view, int duration) {
        final int layoutHeight = view.getLayoutParams().height;
        final int targetHeight;
        if (layoutHeight > 0) {
            targetHeight = layoutHeight;
        } else {
            view.measure(getWidthMeasureSpec(view), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            targetHeight = view.getMeasuredHeight();
        }

        // A height of 0 would keep the view from being drawn, and so from animating.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? layoutHeight : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void collapse(View view) {
        collapse(view, null, DURATION);
    }

    public static void collapse(View view, Animation.AnimationListener listener) {
        collapse(view, listener, DURATION);
    }

    /**
     * Shrinks the view to no height and leaves it GONE, with the height its layout gave it, before
     * the listener (may be null) hears of the end.
     */
    public static void collapse(final View view, Animation.AnimationListener listener, int duration) {
        final int layoutHeight = view.getLayoutParams().height;
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = layoutHeight;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(listener);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Makes the view visible, sliding it down from above its place.
     */
    public static void dropDown(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /**
     * Turns the view to the given angle, e.g. 180 points an arrow the other way and 0 back.
     */
    public static void animateView180degrees(View view, int degrees) {
        view.animate().rotation(degrees).setDuration(DURATION).start();
    }

    /**
     * Tags fade in when added and out when removed. Once a removed tag has gone, the container is
     * hidden if no tag is left, and the listener is told.
     */
    public static void setupTagsAnimations(LayoutTransition transition, final ViewGroup container,
                                           final OnFilterTagsListener listener) {
        transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f));
        transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f));
        transition.setDuration(DURATION);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup parent, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup parent, View view, int transitionType) {
                if (transitionType == LayoutTransition.DISAPPEARING) {
                    if (container.getChildCount() == 0) {
                        container.setVisibility(View.GONE);
                    }
                    listener.onRemoveFilterAnimationEnded();
                }
            }
        });
    }

    /**
     * The parent's width when it has been laid out; otherwise the view may take any width.
     */
    private static int getWidthMeasureSpec(View view) {
        if (view.getParent() instanceof View && ((View) view.getParent()).getWidth() > 0) {
            return View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
