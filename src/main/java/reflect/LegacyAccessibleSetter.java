/*
 * Makes a reflected member accessible by calling setAccessible(true) directly, with no version
 * checks.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyAccessibleSetter extends AccessibleSetter {

    @Override
    public final void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
