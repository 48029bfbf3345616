/*
 * Static one-call wrappers around Android framework APIs, each setting or creating one value.
 * createChannel takes importance first but passes it last to the NotificationChannel constructor,
 * and newAudioFocusBuilder fixes the requested focus gain to 1.
 */
package app.support.wrapper;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.view.ViewStructure;

public final class ApiCompat {
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder() {
        // 1 is AudioManager.AUDIOFOCUS_GAIN, a request for full, indefinite audio focus.
        return new AudioFocusRequest.Builder(1);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setInputTypeText(ViewStructure viewStructure) {
        // 129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        viewStructure.setInputType(129);
    }
}
