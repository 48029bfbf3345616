/*
 * Runnable that captures an a_2, an event name, and a start and end time. When run, it passes the
 * name and both times to f on the g_2 read at that moment from the a_2's b field.
 */
package app.dispatch2;

import app.common.util.ResourceKeys;

public final class DeferredFrameCallback implements Runnable {
   public final long endTimeUs;
   public final String eventName;
   public final androidx.media3.exoplayer.video.g_2.a_2 owner;
   public final long startTimeUs;

   public DeferredFrameCallback(androidx.media3.exoplayer.video.g_2.a_2 owner, String eventName, long startTimeUs, long endTimeUs) {
      this.owner = owner;
      this.eventName = eventName;
      this.startTimeUs = startTimeUs;
      this.endTimeUs = endTimeUs;
   }

   @Override
   public void run() {
      androidx.media3.exoplayer.video.g_2 listener = this.owner.b;
      String key = ResourceKeys.DEFAULT_KEY;
      listener.f(this.eventName, startTimeUs, endTimeUs);
   }
}
