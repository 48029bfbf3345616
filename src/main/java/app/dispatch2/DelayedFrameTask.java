/*
 * Runnable that captures an a_2, an int and a time. When run, it hands the int and time to r on
 * the g_2 read from that a_2's b field.
 */
package app.dispatch2;

import app.common.util.ResourceKeys;

public final class DelayedFrameTask implements Runnable {

    public final int index;
    public final long timeUs;
    public final androidx.media3.exoplayer.video.g_2.a_2 owner;

    public DelayedFrameTask(int index, long timeUs, androidx.media3.exoplayer.video.g_2.a_2 owner) {
        this.owner = owner;
        this.index = index;
        this.timeUs = timeUs;
    }

    @Override
    public void run() {
        androidx.media3.exoplayer.video.g_2 listener = owner.b;
        String key = ResourceKeys.DEFAULT_KEY;
        listener.r(index, timeUs);
    }
}
