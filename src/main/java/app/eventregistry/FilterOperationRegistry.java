/*
 * Maps two filter operation classes, one from the preview package and one from the rox package, to
 * their event accessors, stored in a static map that is filled once at class initialization.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.operator.preview.$GlFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;
import ly.img.android.pesdk.backend.operator.rox.$RoxFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation;

public final class FilterOperationRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Both classes need separate keys, because lookups match only the exact class.
        accessors.put(GlFilterOperation.class, new $GlFilterOperation_EventAccessor());
        accessors.put(RoxFilterOperation.class, new $RoxFilterOperation_EventAccessor());
    }
}
