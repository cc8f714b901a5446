/*
 * Scrolls a ListView automatically while a finger is held near its top or bottom edge. onTouch
 * turns the touch position into per-axis speeds in the shared ClampedScroller, and when the list
 * can move it starts a type-0 DelayedTaskRunnable that scrolls once per frame. Lifting or
 * cancelling calls refreshScrollState, which records a stop time and ramp-down delay that end that
 * loop. Fields are public because the runnable reads and clears active, startPending and
 * sendCancel directly. onTouch always returns false, so the list still handles each event itself.
 */
package ui;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;


import java.util.WeakHashMap;

public final class ListAutoScroller implements View.OnTouchListener {
    /**
     * Posts the runnable and receives the one-off cancel event; the constructor sets it and
     * scrollView to the same ListView.
     */
    public final ListView list;

    public final ListView scrollView;

    /**
     * Shared with the runnable: onTouch writes the deltas, refreshScrollState writes the stop
     * timing, and each frame reads both.
     */
    public final ClampedScroller scrollState;

    public final AccelerateInterpolator interpolator;

    /**
     * Never set in the constructor, so it starts false, and onTouch ignores all events until a
     * caller sets it.
     */
    public boolean enabled;

    /**
     * True from a start until the run stops; it blocks a second loop from starting while one is
     * running.
     */
    public boolean active;

    /**
     * Reset on each down, so only the first start within a gesture waits delayMs.
     */
    public boolean animationStarted;

    /**
     * This and the four arrays below hold index 0 for x and 1 for y, matching the direction
     * argument of computeScrollDelta.
     */
    public final float[] edgeSpeeds;

    public final float[] maxSpeeds;

    public final float[] accelerations;

    public final float[] minVelocities;

    public final float[] maxVelocities;

    public final int delayMs;

    /**
     * Set by onTouch at each start and cleared by the first frame, which resets the timing.
     */
    public boolean startPending;

    /**
     * Set on each down, so the first frame of that gesture sends the list a single cancel.
     */
    public boolean sendCancel;

    public DelayedTaskRunnable runnable;

    public final int edgeType;

    public static final int TAP_TIMEOUT;

    public ListAutoScroller(ListView view) {
        ClampedScroller defaultState = new ClampedScroller();
        defaultState.startTime = Long.MIN_VALUE;
        defaultState.stopTime = -1L;
        defaultState.lastTime = 0L;
        this.scrollState = defaultState;
        this.interpolator = new AccelerateInterpolator();

        this.edgeSpeeds = new float[]{0.0F, 0.0F};
        this.maxSpeeds = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.accelerations = new float[]{0.0F, 0.0F};
        this.minVelocities = new float[]{0.0F, 0.0F};
        this.maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.list = view;

        // Speeds are given in dp per second, rounded to pixels and divided by 1000 to get pixels
        // per millisecond; e.g. density 2 gives 3150 px/s, so a 3.15 px/ms maximum.
        float metricsDensity = Resources.getSystem().getDisplayMetrics().density;
        float maxAutoScrollVelocity = (int) ((1575.0F * metricsDensity) + 0.5F);
        this.maxVelocities[0] = maxAutoScrollVelocity / 1000.0F;
        this.maxVelocities[1] = maxAutoScrollVelocity / 1000.0F;

        // With density 2 this is 630 px/s, a 0.63 px/ms minimum.
        float minAutoScrollVelocity = (int) ((315.0F * metricsDensity) + 0.5F);
        this.minVelocities[0] = minAutoScrollVelocity / 1000.0F;
        this.minVelocities[1] = minAutoScrollVelocity / 1000.0F;

        this.edgeType = 1;

        this.maxSpeeds[0] = Float.MAX_VALUE;
        this.maxSpeeds[1] = Float.MAX_VALUE;

        // The edge zone is 20% of the view's size on each axis.
        this.edgeSpeeds[0] = 0.2F;
        this.edgeSpeeds[1] = 0.2F;

        // The base speed is 0.001 times the list's size on that axis, e.g. a list 1000 px tall
        // gives 1 px/ms.
        this.accelerations[0] = 1.0E-3F;
        this.accelerations[1] = 1.0E-3F;

        this.delayMs = TAP_TIMEOUT;

        this.scrollState.rampUpDuration = 500;

        this.scrollState.maxDuration = 500;

        this.scrollView = view;
    }

    /**
     * The upper bound is checked first, so if low exceeds high the result is high.
     */
    public static float clamp(float allow, float low, float high) {
        if (allow > high) {
            return high;
        }
        if (allow < low) {
            return low;
        }
        return allow;
    }

    /**
     * Returns a signed speed in px/ms; e.g. span 1000 gives a 200 px zone, y=50 scales to 0.75
     * near the top, its negative squares to -0.5625, and -0.5625 times 1 px/ms is raised to the
     * 0.63 minimum, giving -0.63.
     */
    public final float computeScrollDelta(int direction, float current, float span, float other) {
        float relativeEdgeInset = this.edgeSpeeds[direction];
        float maxEdgeSpeed = this.maxSpeeds[direction];
        float adjustedEdgeInset = clamp(relativeEdgeInset * span, 0.0F, maxEdgeSpeed);

        float topSpeedProportion = computeEdgeScale(current, adjustedEdgeInset);
        float bottomSpeedProportion = computeEdgeScale(span - current, adjustedEdgeInset);
        // Near the top this is negative and near the bottom positive; in the middle both terms are
        // 0, so there is no scroll.
        float originalScaledValue = bottomSpeedProportion - topSpeedProportion;

        AccelerateInterpolator interpolator = this.interpolator;
        float interpolationValue = 0.0F;
        // The magnitude goes through the interpolator and the sign is restored afterwards, so both
        // edges use the same curve; AccelerateInterpolator with its default factor squares its
        // input.
        if (originalScaledValue < 0.0F) {
            interpolationValue = -interpolator.getInterpolation(-originalScaledValue);
            interpolationValue = clamp(interpolationValue, -1.0F, 1.0F);
        } else if (originalScaledValue > 0.0F) {
            interpolationValue = interpolator.getInterpolation(originalScaledValue);
            interpolationValue = clamp(interpolationValue, -1.0F, 1.0F);
        }

        float scroll;
        if (interpolationValue == 0.0F) {
            scroll = 0.0F;
        } else {
            float relativeCrossSpeed = this.accelerations[direction];
            float minCrossSpeed = this.minVelocities[direction];
            float maxCrossSpeed = this.maxVelocities[direction];

            float crossSpeed = relativeCrossSpeed * other;
            // The magnitude is clamped before the sign is put back, so any nonzero edge input
            // scrolls at least the minimum velocity in its direction.
            if (interpolationValue > 0.0F) {
                scroll = interpolationValue * crossSpeed;
                scroll = clamp(scroll, minCrossSpeed, maxCrossSpeed);
            } else {
                scroll = -interpolationValue * crossSpeed;
                scroll = clamp(scroll, minCrossSpeed, maxCrossSpeed);
                scroll = -scroll;
            }
        }

        return scroll;
    }

    /**
     * Returns 1 at the edge, falling linearly to 0 at edgeSpeed pixels in, e.g. 50 into a 200 px
     * zone gives 0.75.
     */
    public final float computeEdgeScale(float currentPos, float edgeSpeed) {
        if (edgeSpeed == 0.0F) {
            return 0.0F;
        }
        int edgeType = this.edgeType;
        if (edgeType == 0 || edgeType == 1) {
            if (currentPos < edgeSpeed) {
                if (currentPos >= 0.0F) {
                    return 1.0F - currentPos / edgeSpeed;
                }
                // A position outside the view on this side keeps the full speed only while a run
                // is active.
                if (this.active && edgeType == 1) {
                    return 1.0F;
                }
            }
        } else if (edgeType == 2 && currentPos < 0.0F) {
            return currentPos / -edgeSpeed;
        }
        return 0.0F;
    }

    /**
     * Called on up and cancel. If the first frame has not run yet, clearing active makes that
     * frame return at once.
     */
    public final void refreshScrollState() {
        if (this.startPending) {
            this.active = false;
            return;
        }
        ClampedScroller scrollState = this.scrollState;
        long startTime = scrollState.startTime;
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Ramp-down time equals how long scrolling has run, capped at maxDuration, e.g. 300 ms
        // held gives 300 and 800 ms gives 500.
        int stopDelay = (int) (currentTime - startTime);
        int maxDuration = scrollState.maxDuration;
        if (stopDelay > maxDuration) {
            stopDelay = maxDuration;
        } else if (stopDelay < 0) {
            stopDelay = 0;
        }
        scrollState.stopDelay = stopDelay;

        float position = scrollState.interpolate(currentTime);
        scrollState.interpolated = position;
        // A positive stopTime makes the frame check in the runnable end the run once stopDelay has
        // passed.
        scrollState.stopTime = currentTime;
    }

    public final boolean canScroll() {
        ClampedScroller scrollState = this.scrollState;
        float rampUpRate = scrollState.deltaY;
        // Dividing deltaY by its magnitude gives its sign; deltaY 0 gives NaN, which casts to 0,
        // so no vertical speed means no scroll.
        int direction = (int) (rampUpRate / Math.abs(rampUpRate));
        Math.abs(scrollState.deltaX);
        if (direction == 0) {
            return false;
        }
        ListView scrollView = this.scrollView;
        int count = scrollView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = scrollView.getChildCount();
        int position = scrollView.getFirstVisiblePosition();
        // Downward, the list can move if items lie past the visible ones or the last child extends
        // below the list's height.
        if (direction > 0) {
            if (position + childCount < count) {
                return true;
            }
            View lastChild = scrollView.getChildAt(childCount - 1);
            int bottom = lastChild.getBottom();
            int height = scrollView.getHeight();
            if (bottom > height) {
                return true;
            }
        } else if (direction < 0) {
            if (position > 0) {
                return true;
            }
            View firstChild = scrollView.getChildAt(0);
            int top = firstChild.getTop();
            if (top < 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent me) {
        if (!this.enabled) {
            return false;
        }
        int action = me.getActionMasked();
        // Any action other than down, up, move and cancel is ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    // Up and cancel both end the gesture the same way.
                    refreshScrollState();
                    return false;
                }
            } else {
                refreshScrollState();
                return false;
            }
        } else {
            // A down starts a new gesture: the first frame sends one cancel, and a first start
            // waits for the tap timeout.
            this.sendCancel = true;
            this.animationStarted = false;
        }
        float x = me.getX();
        // The touched view's size is the span for the edge zone and the list's size is the speed
        // base; the runnable scrolls only by deltaY.
        float leftDelta = computeScrollDelta(0, x, view.getWidth(), this.list.getWidth());
        float y = me.getY();
        float topDelta = computeScrollDelta(1, y, view.getHeight(), this.list.getHeight());

        ClampedScroller scrollState = this.scrollState;
        scrollState.deltaX = leftDelta;
        scrollState.deltaY = topDelta;

        // A loop starts only when none is running and the list can move in the current direction,
        // so repeated moves update the speeds without reposting.
        if ((!this.active) && canScroll()) {
            if (this.runnable == null) {
                this.runnable = new DelayedTaskRunnable(this, 0);
            }
            this.active = true;
            this.startPending = true;
            // The first start in a gesture is delayed by the tap timeout, so a quick tap near an
            // edge does not scroll.
            if (!this.animationStarted) {
                int delayMs = this.delayMs;
                if (delayMs > 0) {
                    View listView = this.list;
                    DelayedTaskRunnable callback = this.runnable;
                    listView.postOnAnimationDelayed(callback, delayMs);
                    this.animationStarted = true;
                    return false;
                }
            }
            // A later start in the same gesture runs its first frame at once, and that frame
            // reposts itself.
            this.runnable.run();
            this.animationStarted = true;
        }
        return false;
    }

    static {
        // Read once, when the class is loaded, and shared by every instance as its start delay.
        int tapTimeout = ViewConfiguration.getTapTimeout();
        TAP_TIMEOUT = tapTimeout;
    }
}
