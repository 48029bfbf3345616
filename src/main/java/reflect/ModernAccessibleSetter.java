package reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * From Java 9 on, setAccessible may be refused for members of other modules. This setter first
 * sets the object's "override" flag through sun.misc.Unsafe, found by reflection, and falls back
 * to setAccessible when Unsafe or the flag is not there.
 */
public final class ModernAccessibleSetter extends AccessibleSetter {

    private static final Object UNSAFE = findUnsafe();

    private static Object findUnsafe() {
        try {
            final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            final Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void makeAccessible(AccessibleObject object) {
        if (!makeAccessibleWithUnsafe(object)) {
            object.setAccessible(true);
        }
    }

    private static boolean makeAccessibleWithUnsafe(AccessibleObject object) {
        if (UNSAFE == null) {
            return false;
        }
        try {
            final Field overrideField = AccessibleObject.class.getDeclaredField("override");
            final Method objectFieldOffset = UNSAFE.getClass().getMethod("objectFieldOffset", Field.class);
            final long offset = (Long) objectFieldOffset.invoke(UNSAFE, overrideField);
            final Method putBoolean = UNSAFE.getClass().getMethod("putBoolean", Object.class, long.class, boolean.class);
            putBoolean.invoke(UNSAFE, object, offset, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
