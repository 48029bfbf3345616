/*
 * Maps three rox operation classes (adjust, clarity and sharpness) to their event accessors in one
 * public static map, filled by the static initializer when the class is first used.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.operator.rox.$RoxAdjustOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxClarityOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxSharpnessOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxSharpnessOperation;

public final class RoxAdjustmentOperationRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Each key is distinct, so all three puts survive and the map ends with three entries.
        accessors.put(RoxAdjustOperation.class, new $RoxAdjustOperation_EventAccessor());
        accessors.put(RoxClarityOperation.class, new $RoxClarityOperation_EventAccessor());
        accessors.put(RoxSharpnessOperation.class, new $RoxSharpnessOperation_EventAccessor());
    }
}
