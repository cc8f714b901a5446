// Small working replacement of the ScratchView library (com.anupkumarpanwar.scratchview), which no
// reachable registry serves. A view covered by a plain solid overlay that the finger scratches away.
// The app's own code reads its overlay bitmap and canvas, the untouched overlay picture and its paint,
// the share revealed, the reveal checks in flight, the reveal listener, the reveal check (which runs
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
    public Bitmap scratchBitmap;
    /** Canvas drawing into {@link #scratchBitmap}. */
    public Canvas scratchCanvas;
    /** The untouched overlay picture, drawn back into {@link #scratchBitmap} to mask again. */
    public Bitmap overlayBitmap;
    /** Paint for drawing bitmaps. */
    public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    /** Share of the overlay scratched away, as last measured (0 to 1). */
    public float revealedRatio;
    /** Reveal checks started and not yet measured. */
    public volatile int revealChecksRunning;
    /** The reveal listener handed to setRevealListener. */
    public IRevealListener revealListener;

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
        revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        overlayBitmap.eraseColor(OVERLAY_COLOR);
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        scratchCanvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, bitmapPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scratchBitmap != null) {
            canvas.drawBitmap(scratchBitmap, 0.0F, 0.0F, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scratchCanvas == null) {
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
                scratchCanvas.drawPath(path, erasePaint);
                path.reset();
                invalidate();
                checkRevealed();
                return true;
            default:
                return true;
        }
        scratchCanvas.drawPath(path, erasePaint);
        invalidate();
        return true;
    }

    /**
     * The reveal check: measures, off the main thread, how much of the overlay is gone; the app's
     * ScratchRevealTask stores it in revealedRatio and acts on it. Runs only while the view is shown,
     * a listener is set and the overlay is not yet revealed.
     */
    public void checkRevealed() {
        if (scratchBitmap == null || revealListener == null || isRevealed() || getVisibility() != VISIBLE
                || revealChecksRunning >= 2) {
            return;
        }
        int[] bounds = getViewBounds();
        revealChecksRunning++;
        new ScratchRevealTask(this).execute(
                new Integer[]{bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]});
    }

    /** Left, top, right and bottom of the scratchable area, in overlay bitmap pixels. */
    public int[] getViewBounds() {
        return new int[]{0, 0, getWidth(), getHeight()};
    }

    public boolean isRevealed() {
        return revealedRatio >= 0.5F;
    }

    /** Clears the whole overlay and runs the reveal check. */
    public void reveal() {
        if (scratchBitmap == null) {
            return;
        }
        scratchBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
        checkRevealed();
    }

    /** Puts the whole overlay back. */
    public void mask() {
        if (scratchBitmap == null) {
            return;
        }
        scratchBitmap.eraseColor(Color.TRANSPARENT);
        scratchCanvas.drawBitmap(overlayBitmap, 0.0F, 0.0F, bitmapPaint);
        revealedRatio = 0.0F;
        invalidate();
    }
}
