/*
 * Maps the text GL layer class to its event accessor in a public static map populated once by the
 * static block.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.layer.$TextGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;

public final class TextGlLayerRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Only an exact class match finds this entry.
        accessors.put(TextGlLayer.class, new $TextGlLayer_EventAccessor());
    }
}
