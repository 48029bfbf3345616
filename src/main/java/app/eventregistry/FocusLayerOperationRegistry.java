/*
 * Pairs the focus UI layer and the focus operation classes with their event accessors, kept in a
 * static map that the static block fills once on class initialization.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.layer.$FocusUILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.FocusUILayer;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.operator.rox.$RoxFocusOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation;

public final class FocusLayerOperationRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        accessors.put(FocusUILayer.class, new $FocusUILayer_EventAccessor());
        // Each accessor instance here is shared by all lookups of its key.
        accessors.put(RoxFocusOperation.class, new $RoxFocusOperation_EventAccessor());
    }
}
