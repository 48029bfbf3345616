/*
 * Runnable that stores an int, a time and an a_2. When run, it calls o with that int and time on
 * the g_2 read from the a_2's b field.
 */
package app.dispatch2;

import app.common.util.ResourceKeys;

public final class DelayedIntTask implements Runnable {

    public final long timeUs;
    public final int value;
    public final androidx.media3.exoplayer.video.g_2.a_2 owner;

    public DelayedIntTask(int value, long timeUs, androidx.media3.exoplayer.video.g_2.a_2 owner) {
        this.owner = owner;
        this.timeUs = timeUs;
        this.value = value;
    }

    @Override
    public void run() {
        androidx.media3.exoplayer.video.g_2 listener = owner.b;
        String key = ResourceKeys.DEFAULT_KEY;
        listener.o(value, timeUs);
    }
}
