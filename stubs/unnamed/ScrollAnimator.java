// Stand-in for androidx core's AutoScrollHelper.ClampedScroller: the ramp of an auto-scroll.
package unnamed;

public class ScrollAnimator {
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUp = 500;
    public int rampDown = 500;
    public float velocity;

    /** The ramp value: up from 0 to 0.5 after the start, then on to 1 over rampDown after a stop. */
    public float computeValue(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * Math.min(1f, (now - startTime) / (float) rampUp);
        }
        return (1 - stopValue) + stopValue * Math.min(1f, (now - stopTime) / (float) rampDown);
    }
}
