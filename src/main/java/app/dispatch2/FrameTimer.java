/*
 * Tracks frame timing. FrameWindow takes timestamps one at a time through addSample, sums the gaps
 * that stay within one second of the first measured gap, and counts outliers over a ring of 15
 * slots, so isStable can tell when recent gaps look regular. reset clears the counters for reuse.
 * The outer class declares no methods; it only holds two windows and a few timing fields.
 */
package app.dispatch2;

import java.util.Arrays;

public final class FrameTimer {
    public int sampleCount;
    public long lastTimeUs;
    public boolean started;
    public FrameWindow previous;
    public FrameWindow current;

    public static final class FrameWindow {
        /**
         * Set once from the first interval, on the second sample, and never updated afterwards, so
         * every later gap is compared with that first gap.
         */
        public long previousDeltaUs;
        public long frameCount;
        public long firstTimeUs;
        public long lastTimeUs;
        public long totalDeltaUs;
        public int outlierCount;
        public long validCount;
        /**
         * One flag per slot, indexed by frameCount % 15 before the increment. addSample and reset
         * keep outlierCount equal to the number of true flags.
         */
        public final boolean[] outlierFlags;

        public FrameWindow() {
            this.outlierFlags = new boolean[15];
        }

        public final boolean isStable() {
            // Needs more than 15 samples and no flagged slot. A flag clears only when a later
            // sample landing in the same slot is within tolerance.
            return this.frameCount > 15L && this.outlierCount == 0;
        }

        public final void addSample(long timeUs) {
            long frameCount = this.frameCount;
            long none = 0L;
            long deltaUs;
            if (frameCount != none) {
                if (frameCount == 1L) {
                    // The first gap seeds both the reference and the total, and counts as one
                    // valid gap.
                    this.previousDeltaUs = timeUs - this.firstTimeUs;
                    this.totalDeltaUs = timeUs - firstTimeUs;
                    this.validCount = 1L;
                } else {
                    deltaUs = timeUs - this.lastTimeUs;
                    // Outliers are tracked over the last 15 frames.
                    int slot = (int)(frameCount % 15L);
                    // Tolerance is 1,000,000 µs against the first gap. For example, with a first
                    // gap of 33,333 µs, a gap of 40,000 µs counts as valid and is added to
                    // totalDeltaUs. A gap of 1,100,000 µs differs by 1,066,667 and flags its slot
                    // instead.
                    if (Math.abs(deltaUs - this.previousDeltaUs) <= 1000000L) {
                        ++this.validCount;
                        this.totalDeltaUs += deltaUs;
                        boolean[] flags = this.outlierFlags;
                        if (flags[slot]) {
                            flags[slot] = false;
                            --this.outlierCount;
                        }
                    } else {
                        boolean[] flags = this.outlierFlags;
                        if (!flags[slot]) {
                            flags[slot] = true;
                            ++this.outlierCount;
                        }
                    }
                }
            } else {
                // The first sample only records the start, because no gap exists yet.
                this.firstTimeUs = timeUs;
            }

            ++this.frameCount;
            this.lastTimeUs = timeUs;
        }

        public final void reset() {
            // firstTimeUs, lastTimeUs and previousDeltaUs are left as they are. With frameCount
            // back at 0, the next two samples overwrite them.
            this.frameCount = 0L;
            this.validCount = 0L;
            this.totalDeltaUs = 0L;
            this.outlierCount = 0;
            Arrays.fill(this.outlierFlags, false);
        }
    }
}
