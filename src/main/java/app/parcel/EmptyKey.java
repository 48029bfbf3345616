/*
 * Stateless key whose instances all compare equal and share one hash code, which is derived from
 * the class object.
 */
package app.parcel;

import java.util.Arrays;

public final class EmptyKey implements bg.a_2.d_2 {

    public EmptyKey() {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{EmptyKey.class});
    }
}
