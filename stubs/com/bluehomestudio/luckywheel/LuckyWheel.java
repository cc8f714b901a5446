// Small working replacement of the LuckyWheel library (com.bluehomestudio.luckywheel), which no
// reachable registry serves. A FrameLayout holding a wheel that draws the items (colour, picture, text)
// as segments; children from the layout (e.g. the pin ImageView, id wheelPin) lie above the wheel.
// addWheelItems(items) sets the items, rotateWheelTo(index) turns the wheel until item `index` (0-based,
// as in the list) is at the top, under the pin, and then calls the reach-target listener.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends FrameLayout {

    private static final long SPIN_MILLIS = 4000;
    private static final int FULL_TURNS = 5;

    private final List<WheelItem> items = new ArrayList<>();
    private final WheelView wheel;
    private OnLuckyWheelReachTheTarget reachTargetListener;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        addView(wheel, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        wheel.invalidate();
    }

    public void rotateWheelTo(int target) {
        if (items.isEmpty()) {
            return;
        }
        float sweep = 360F / items.size();
        float start = wheel.getRotation() % 360F;
        // Item k is drawn centred at the top; turning the wheel by -k*sweep (mod 360) brings it back there.
        float end = FULL_TURNS * 360F + ((360F - (target % items.size()) * sweep) % 360F);
        wheel.setRotation(start);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> wheel.setRotation((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (reachTargetListener != null) {
                    reachTargetListener.onReachTarget();
                }
            }
        });
        animator.start();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        reachTargetListener = listener;
    }

    private final class WheelView extends View {
        private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final Rect imageBox = new Rect();

        WheelView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = items.size();
            if (count == 0) {
                return;
            }
            float cx = getWidth() / 2F;
            float cy = getHeight() / 2F;
            float radius = Math.min(cx, cy) * 0.95F;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float sweep = 360F / count;
            textPaint.setTextSize(radius / 7F);
            for (int k = 0; k < count; k++) {
                WheelItem item = items.get(k);
                float startAngle = -90F - sweep / 2F + k * sweep;
                segmentPaint.setColor(item.color);
                canvas.drawArc(oval, startAngle, sweep, true, segmentPaint);

                double mid = Math.toRadians(startAngle + sweep / 2F);
                float tx = cx + (float) (Math.cos(mid) * radius * 0.75F);
                float ty = cy + (float) (Math.sin(mid) * radius * 0.75F);
                canvas.save();
                canvas.rotate(startAngle + sweep / 2F + 90F, tx, ty);
                if (item.text != null) {
                    canvas.drawText(item.text, tx, ty, textPaint);
                }
                canvas.restore();

                if (item.bitmap != null) {
                    float ix = cx + (float) (Math.cos(mid) * radius * 0.45F);
                    float iy = cy + (float) (Math.sin(mid) * radius * 0.45F);
                    int half = (int) (radius / 10F);
                    imageBox.set((int) ix - half, (int) iy - half, (int) ix + half, (int) iy + half);
                    canvas.drawBitmap(item.bitmap, null, imageBox, null);
                }
            }
        }
    }
}
