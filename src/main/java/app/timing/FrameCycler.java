package app.timing;

public class FrameCycler {
    public int[] durations;
    public long lastSwitchTime;
    public int index;

    /**
     * durations must not be empty, or the first advance throws.
     */
    public FrameCycler(int[] stateDurations) {
        durations = stateDurations;
        lastSwitchTime = System.currentTimeMillis();
    }

    // Steps to the next state once the current one's duration has passed, wrapping to the first
    public int advance() {
        long time = System.currentTimeMillis();
        long delta = time - lastSwitchTime;
        // At most one step per call. The clock restarts at now, so any time beyond the duration is
        // dropped.
        if (delta >= durations[index]) {
            lastSwitchTime = time;
            index++;
        }
        if (index == durations.length)
            index = 0;
        return index;
    }
}
