// Small working replacement of the ScratchView library (com.anupkumarpanwar.scratchview), which no
// reachable registry serves. A view covered by a plain solid overlay that the finger scratches away.
// It keeps the member names the app's own code reads: d (the overlay bitmap being scratched),
// f (its canvas), p (the untouched overlay picture), i (the paint p is drawn with), n (the share
// revealed), o (reveal checks in flight), m_3 (the reveal listener), a() (the reveal check, which runs
// the app's app.scratch.ScratchRevealTask) and getViewBounds().
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.scratch.ScratchRevealTask;

public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    // Opaque, and no colour channel is 0: ScratchRevealTask counts zero bytes as scratched.
    private static final int OVERLAY_COLOR = 0xFFC0C0C0;

    /** The overlay as scratched so far; cleared pixels are fully transparent. */
    public Bitmap d;
    /** Canvas drawing into {@link #d}. */
    public Canvas f;
    /** The untouched overlay picture, drawn back into {@link #d} to mask again. */
    public Bitmap p;
    /** Paint for drawing bitmaps. */
    public Paint i = new Paint(Paint.DITHER_FLAG);
    /** Share of the overlay scratched away, as last measured (0 to 1). */
    public float n;
    /** Reveal checks started and not yet measured. */
    public volatile int o;
    /** The reveal listener handed to setRevealListener. */
    public IRevealListener m_3;

    private final Paint erasePaint = new Paint();
    private final Path path = new Path();
    private float lastX;
    private float lastY;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(24 * getResources().getDisplayMetrics().density);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(IRevealListener listener) {
        m_3 = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        p = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        p.eraseColor(OVERLAY_COLOR);
        d = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        f = new Canvas(d);
        f.drawBitmap(p, 0.0F, 0.0F, i);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (d != null) {
            canvas.drawBitmap(d, 0.0F, 0.0F, i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (f == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + 0.1F, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                f.drawPath(path, erasePaint);
                path.reset();
                invalidate();
                a();
                return true;
            default:
                return true;
        }
        f.drawPath(path, erasePaint);
        invalidate();
        return true;
    }

    /**
     * The reveal check: measures, off the main thread, how much of the overlay is gone; the app's
     * ScratchRevealTask stores it in n and acts on it. Runs only while the view is shown, a listener
     * is set and the overlay is not yet revealed.
     */
    public void a() {
        if (d == null || m_3 == null || isRevealed() || getVisibility() != VISIBLE || o >= 2) {
            return;
        }
        int[] bounds = getViewBounds();
        o++;
        new ScratchRevealTask(this).execute(
                new Integer[]{bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]});
    }

    /** Left, top, right and bottom of the scratchable area, in overlay bitmap pixels. */
    public int[] getViewBounds() {
        return new int[]{0, 0, getWidth(), getHeight()};
    }

    public boolean isRevealed() {
        return n >= 0.5F;
    }

    /** Clears the whole overlay and runs the reveal check. */
    public void reveal() {
        if (d == null) {
            return;
        }
        d.eraseColor(Color.TRANSPARENT);
        invalidate();
        a();
    }

    /** Puts the whole overlay back. */
    public void mask() {
        if (d == null) {
            return;
        }
        d.eraseColor(Color.TRANSPARENT);
        f.drawBitmap(p, 0.0F, 0.0F, i);
        n = 0.0F;
        invalidate();
    }
}
