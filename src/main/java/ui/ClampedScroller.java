package ui;

/**
 * Scroll state of ListAutoScroller: the ramp of androidx AutoScrollHelper's ClampedScroller (package-private
 * there). interpolate gives the ramp value at a time: up to 0.5 over rampUpDuration, then from stopTime
 * towards 1 over stopDelay.
 */
public final class ClampedScroller {
    public long startTime;
    public long stopTime;
    public long lastTime;
    public float interpolated;
    public float deltaX;
    public float deltaY;
    public int stopDelay;
    public int rampUpDuration;
    public int maxDuration;

    public float interpolate(long time) {
        if (time < startTime) {
            return 0.0F;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5F * ListAutoScroller.clamp((time - startTime) / (float) rampUpDuration, 0.0F, 1.0F);
        }
        return (1.0F - interpolated) + interpolated * ListAutoScroller.clamp((time - stopTime) / (float) stopDelay, 0.0F, 1.0F);
    }
}
