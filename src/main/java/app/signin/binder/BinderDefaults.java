/*
 * Holds DEFAULT_CODE, which is set to 0 in a static initializer, so reading it triggers
 * initialization of this class.
 */
package app.signin.binder;

public final class BinderDefaults {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        BinderDefaults.class.getClassLoader();
    }
}
