/*
 * Platform helpers: one builds the offline notification channel with a fixed id and name at the
 * caller's importance, and one clears a decode options color space.
 */
package app.dispatch2;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;

public final class NotificationHelper {
   public static NotificationChannel createOfflineChannel(int importance) {
      return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
   }

   public static void clearColorSpace(BitmapFactory.Options opts) {
      opts.outColorSpace = null;
   }
}
