/*
 * Holds one lookup table from four classes to their event accessor objects, built by the static
 * initializer when the class is first initialized. Reading the map from outside triggers that
 * initialization first, so callers never see it before the four puts have run.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.decoder.sound.$AudioCompositionPCMData_EventAccessor;
import ly.img.android.pesdk.backend.decoder.sound.$AudioSourcePlayer_EventAccessor;
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData;
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$VideoCompositionSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxVideoCompositionOperation;

public final class AudioCompositionRegistry {

    /**
     * Public and mutable; a later put under an existing key replaces the accessor set here.
     */
    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Each accessor is created once here, and the same instance serves every lookup of its
        // key.
        accessors.put(AudioCompositionPCMData.class, new $AudioCompositionPCMData_EventAccessor());
        accessors.put(AudioSourcePlayer.class, new $AudioSourcePlayer_EventAccessor());
        accessors.put(VideoCompositionSettings.class, new $VideoCompositionSettings_EventAccessor());
        accessors.put(RoxVideoCompositionOperation.class, new $RoxVideoCompositionOperation_EventAccessor());
    }
}
