/*
 * Runs one of several deferred jobs on a single target, chosen by the int type given at
 * construction. The jobs are a frame-by-frame list auto-scroll step, a forced wake-lock release on
 * timeout, a drawer peek, per-screen cooldown countdowns, and, for any unlisted type, failing a
 * pending Play services task with a timeout. Most cases repost this same instance, on the view's
 * animation queue or the screen's handler, so one object drives a loop until its stop condition
 * holds. The target's class must match the type, or the cast in that branch throws
 * ClassCastException.
 */
package ui;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;
import com.dravovan.ixvolix.ScrathAndEarnPoint;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import com.dravovan.ixvolix.WatchAndEarnPoint;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;

import drawer.DrawerPeekState;

import util.Cooldowns;

import wakelock.WakeLockHolder;

import java.io.IOException;
import java.util.WeakHashMap;

public final class DelayedTaskRunnable implements Runnable {
    /**
     * Picks the branch in run; fixed for the life of the object, so a reposted instance repeats
     * the same job.
     */
    public final int type;
    /**
     * Cast in each branch to the class that branch expects.
     */
    public final Object target;

    public DelayedTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 2 changes it, to pick the opposite drawer.
        int left = Gravity.LEFT;
        switch (this.type) {
            case 0: {
                // One step of the list auto-scroll animation
                ListAutoScroller scroller = (ListAutoScroller) this.target;
                // active is cleared when the finger lifts before the first frame, or when a run
                // ends; returning without reposting ends the loop.
                if (!scroller.active) {
                    break;
                }
                boolean pending = scroller.startPending;
                ClampedScroller data = scroller.scrollState;
                // onTouch sets startPending for each new start, so the first frame resets the
                // timing to now; stopTime -1 marks the run as not yet released.
                if (pending) {
                    scroller.startPending = false;
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    data.startTime = currentTime;
                    data.stopTime = -1L;
                    data.lastTime = currentTime;
                    data.interpolated = 0.5F;
                }
                // After release the run continues for stopDelay more milliseconds, e.g. stopTime
                // 1000 and stopDelay 300 stop it after 1300; it also stops once the list can no
                // longer move in the current direction.
                if (data.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > data.stopTime + ((long) data.stopDelay) || !scroller.canScroll()) {
                    scroller.active = false;
                    break;
                }
                boolean sendCancel = scroller.sendCancel;
                View content = scroller.list;
                // The cancel is sent once so the list stops treating the held finger as a tap or
                // long press while it scrolls.
                if (sendCancel) {
                    scroller.sendCancel = false;
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    content.onTouchEvent(cancel);
                    cancel.recycle();
                }
                long lastTime = data.lastTime;
                // lastTime stays 0 from the constructor until a start sets it, so zero means no
                // start has been recorded.
                if (lastTime == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long time = AnimationUtils.currentAnimationTimeMillis();
                float progress = data.interpolate(time);
                float deltaTime = (float) (time - lastTime);
                data.lastTime = time;
                // 4p−4p² is 0 at p=0 and p=1 and peaks at 1 when p=0.5; e.g. p=0.5, 16 ms since
                // the last frame and deltaY 0.3 px/ms give 4.8.
                float value = (-4.0F * progress * progress + 4.0F * progress) * deltaTime * data.deltaY;
                ListView listView = scroller.scrollView;
                // The cast truncates toward zero, so 4.8 scrolls 4 px and any fraction below one
                // pixel is dropped for that frame.
                int delta = (int) value;
                listView.scrollListBy(delta);
                // Reposting for the next frame keeps the loop alive until one of the checks above
                // returns without reposting.
                content.postOnAnimation(this);
                break;
            }
            case 1: {
                // The timer has fired for this wake lock; synchronizing on holder.lock orders the
                // check and release with any other code that locks the same object.
                WakeLockHolder holder = (WakeLockHolder) this.target;
                synchronized (holder.lock) {
                    // Only a lock still held when the timer fires is forced off, with an error log
                    // naming its tag; if it still reports held after one release, state becomes 1
                    // and resetTimeout is called.
                    if (holder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        holder.release();
                        if (holder.isHeld()) {
                            holder.state = 1;
                            holder.resetTimeout();
                        }
                    }
                }
                break;
            }
            case 2: {
                // Peek the drawer on the given edge and close the opposite one
                DrawerPeekState helper = (DrawerPeekState) this.target;
                // A left drawer's target left edge is the drag helper's edge size, less the
                // child's width when there is a child; a right drawer's is the layout width minus
                // it, e.g. width 1080 and edge size 40 give 1040.
                int peekDistance = helper.dragHelper.getEdgeSize();
                int position = helper.gravity;
                boolean left2 = position == Gravity.LEFT;
                DrawerLayout layout = helper.drawer;
                View child = null;
                int offset;
                if (left2) {
                    offset = peekDistance + (child != null ? -child.getWidth() : 0);
                } else {
                    offset = layout.getWidth() - peekDistance;
                }
                if (child != null) {
                    // A slide happens only when the drawer is less exposed than the target (left
                    // edge below the offset for a left drawer, above it for a right one) and its
                    // lock mode is unlocked.
                    boolean leftBelow = left2 && child.getLeft() < offset;
                    boolean rightBelow = !left2 && child.getLeft() > offset;
                    if (leftBelow || rightBelow) {
                        if (layout.getDrawerLockMode(child) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                            DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) child.getLayoutParams();
                            helper.dragHelper.smoothSlideViewTo(child, offset, child.getTop());
                            // Invalidate so the layout redraws while the drag helper animates the
                            // slide.
                            layout.invalidate();
                            // left starts at LEFT, so a left peek closes the drawer at RIGHT, and a
                            // right peek closes the one at LEFT.
                            if (position == Gravity.LEFT) {
                                left = Gravity.RIGHT;
                            }
                            // Children get a cancel once, so none keeps a gesture that the drawer
                            // now owns.
                                long now = SystemClock.uptimeMillis();
                                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                                int count = layout.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    layout.getChildAt(i).dispatchTouchEvent(cancel);
                                }
                                cancel.recycle();
                        }
                    }
                }
                break;
            }
            case 3: {
                DoMathAndEarnPoint activity = (DoMathAndEarnPoint) this.target;
                // Cooldowns gives the milliseconds left for this screen's pref key; while that is
                // positive, the submit control stays disabled and its label shows the rest as
                // minutes and seconds.
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setSubmitEnabled(false);
                    // Integer division, e.g. 125400 ms gives 125 s, then 2 min and 5 s, shown
                    // zero-padded by %02d.
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.submitButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    // Reposting this same instance a second later refreshes the label; the loop
                    // ends on the first run that finds no time left.
                    activity.handler.postDelayed(this, 1000);
                } else {
                    // The countdown text is replaced by the normal label before the control is
                    // enabled again.
                    activity.submitButton.setText("ফলাফল");
                    activity.setSubmitEnabled(true);
                }
                break;
            }
            case 4: {
                // Same countdown as type 3, but it locks the answer options, and once time is up
                // it advances the quiz.
                QuizBanglaAndEarnPoint activity = (QuizBanglaAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setOptionsEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.submitButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    activity.optionGroup.clearCheck();
                    // Advances only if another question remains; at the last index it shows a
                    // toast and keeps the index, e.g. with 10 questions index 9 stays 9.
                    if (activity.currentIndex < activity.questions.size() - 1) {
                        activity.currentIndex++;
                        activity.showQuestion(activity.currentIndex);
                    } else {
                        Toast.makeText(activity, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }
                    // The button is hidden and relabelled, and then setOptionsEnabled(true)
                    // reopens answering.
                    activity.submitButton.setVisibility(View.GONE);
                    activity.submitButton.setText("স্পিন করুন");
                    activity.setOptionsEnabled(true);
                }
                break;
            }
            // The countdown matches type 4 but uses actionButton.
            case 5: {
                QuizEnglishAndEarnPoint activity = (QuizEnglishAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setOptionsEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.actionButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    activity.optionGroup.clearCheck();
                    // This class tracks its position in questionIndex instead of currentIndex.
                    if (activity.questionIndex < activity.questions.size() - 1) {
                        activity.questionIndex++;
                        activity.showQuestion(activity.questionIndex);
                    } else {
                        Toast.makeText(activity, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }
                    activity.actionButton.setVisibility(View.GONE);
                    activity.actionButton.setText("স্পিন করুন");
                    activity.setOptionsEnabled(true);
                }
                break;
            }
            case 6:{
                // Same flow as type 5, except that the options are locked and unlocked through
                // setOptionsClickable.
                QuizMathAndEarnPoint activity = (QuizMathAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setOptionsClickable(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.actionButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    activity.optionGroup.clearCheck();
                    if (activity.questionIndex < activity.questions.size() - 1) {
                        activity.questionIndex++;
                        activity.showQuestion(activity.questionIndex);
                    } else {
                        Toast.makeText(activity, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }
                    activity.actionButton.setVisibility(View.GONE);
                    activity.actionButton.setText("স্পিন করুন");
                    activity.setOptionsClickable(true);
                }
                break;
            }
            case 7: {
                // Same countdown shape as type 3, applied to the next-article button.
                ReadArticleAndEarnPoint activity = (ReadArticleAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setNextEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.nextButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    activity.nextButton.setText("পরবর্তী আর্টিকেল");
                    activity.setNextEnabled(true);
                }
                break;
            }
            case 8: {
                // The scratch card stays locked for the whole cooldown; once it ends, the card is
                // reset for a new scratch.
                ScrathAndEarnPoint activity = (ScrathAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setScratchEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.actionButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    // Clear the scratched area and redraw the cover
                    ScratchView scratchView = activity.scratchView;
                    // The four entries are read as left, top, right, bottom.
                    int[] viewBounds = scratchView.getViewBounds();
                    int boundLeft = viewBounds[0];
                    int boundTop = viewBounds[1];
                    int boundRight = viewBounds[2];
                    int boundBottom = viewBounds[3];
                    int width = boundRight - boundLeft;
                    int height = boundBottom - boundTop;
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    // Adding and then removing halfWidth leaves rectLeft equal to boundLeft, and
                    // likewise rectTop equals boundTop, so the cleared rectangle covers the full
                    // bounds, e.g. bounds 10,20,310,220 clear from 10,20 to 310,220.
                    int rectLeft = boundLeft + halfWidth - halfWidth;
                    int rectTop = boundTop + halfHeight - halfHeight;
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    scratchView.scratchCanvas.drawRect(rectLeft, rectTop, width + rectLeft, height + rectTop, paint);
                    // checkRevealed runs on the cleared canvas first; only then is revealedRatio
                    // reset to 0 and the overlay bitmap drawn back over the whole canvas.
                    scratchView.checkRevealed();
                    scratchView.invalidate();
                    scratchView.revealedRatio = 0.0F;
                    scratchView.scratchCanvas.drawBitmap(scratchView.overlayBitmap, 0.0F, 0.0F, scratchView.bitmapPaint);
                    scratchView.invalidate();
                    // The action button is hidden before scratching is enabled again.
                    activity.actionButton.setVisibility(View.GONE);
                    activity.actionButton.setText("স্পিন করুন");
                    activity.setScratchEnabled(true);
                }
                break;
            }
            case 9: {
                // Same countdown shape, with its own label wording on the spin button.
                SpinAndEarnPoint activity = (SpinAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setSpinEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.spinButton.setText(String.format("পরবর্তী কাজ %02d মিনিট\n%02d সেকেন্ড পরে", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    // Clear adClicked before the spin control is enabled again.
                    activity.adClicked = false;
                    activity.spinButton.setText("স্পিন করুন");
                    activity.setSpinEnabled(true);
                }
                break;
            }
            case 10:{
                // Same countdown shape as type 3, applied to the next-ad button through
                // setNextButtonClickable.
                WatchAndEarnPoint activity = (WatchAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setNextButtonClickable(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.nextButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    activity.nextButton.setText("পরবর্তী এড");
                    activity.setNextButtonClickable(true);
                }
                break;
            }
            // The countdown matches type 3.
            case 11: {
                WriteWordMeaningAndEarnPoint activity = (WriteWordMeaningAndEarnPoint) this.target;
                long remaining = Cooldowns.getRemainingMillis(activity, activity.prefName);
                if (remaining > 0) {
                    activity.setSubmitEnabled(false);
                    long totalSeconds = remaining / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    activity.submitButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    // Unlike type 3, the restored label here is this screen's own result text.
                    activity.submitButton.setText("রেজাল্ট");
                    activity.setSubmitEnabled(true);
                }
                break;
            }
            // Type 12 does nothing.
            case 12:
                break;
            // Any type not listed above lands here, so its target must be a TaskCompletionSource;
            // trySetException returns false when the task already has a result, so the warning is
            // logged only when this timeout actually completes the task.
            default: {
                IOException exc = new IOException("TIMEOUT");
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                if (taskCompletionSource.trySetException(exc)) {
                    Log.w("Rpc", "No response");
                }
                break;
            }
        }
    }
}
