/*
 * Holds one static method that does nothing.
 */
package app.text.mapping;

public final class EmptyCompat {

    public static void noOp() {
    }
}
