/*
 * Registers the frame GL layer and frame settings classes with their event accessors in a public
 * static map, populated once when the class initializes.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.FrameGlLayer;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$FrameSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.FrameSettings;

public final class FrameLayerSettingsRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        accessors.put(FrameGlLayer.class, new $FrameGlLayer_EventAccessor());
        // A later put with this same key would replace this accessor.
        accessors.put(FrameSettings.class, new $FrameSettings_EventAccessor());
    }
}
