package reflect;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleSetter {

    /**
     * Chọn cách triển khai theo phiên bản Java chính (dưới 9 hay từ 9 trở lên).
     */
    public static final AccessibleSetter ACCESSOR =
            com.google.gson.internal.JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibleSetter() : new ModernAccessibleSetter();

    /**
     * Implementations make the given field, method or constructor accessible to reflection.
     */
    public abstract void makeAccessible(AccessibleObject object);
}
