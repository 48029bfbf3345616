/*
 * Mutable holder for one int, read and written directly.
 */
package app.task;

public final class IntHolder {
    public int value;

    public IntHolder() {
        super();
    }

    public IntHolder(int i) {
        this();
    }
}
