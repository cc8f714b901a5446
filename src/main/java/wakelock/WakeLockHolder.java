package wakelock;

/**
 * What DelayedTaskRunnable's wake-lock timeout step reads (the served gms WakeLock keeps its lock, tag,
 * state and timeout private).
 */
public abstract class WakeLockHolder {
    public final Object lock = new Object();
    public String tag;
    public int state;

    public abstract boolean isHeld();

    public abstract void release();

    public abstract void resetTimeout();
}
