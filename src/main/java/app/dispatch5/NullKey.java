/*
 * Generic key class that overrides equals and hashCode. equals returns true for the identical
 * instance and false for any object that is not a NullKey.
 */
package app.dispatch5;

public final class NullKey<L> {
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof NullKey) {
            throw null;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
