package brivelor;

import app.inject.Provider;
import com.google.android.gms.internal.ads.p9_2;

/**
 * The discovery home's use case group: a new p9_2 on each get with the three providers' values in order
 * (a: the BriveLor list loader, b: the wishlist controller, c: the discovery API holder), as
 * BriveLorViewModel reads a and b. The kind selects that grouping; other kinds are not known.
 */
public final class BriveLorDependencies implements Provider<p9_2> {
    public final Provider<?> first;
    public final Provider<?> second;
    public final Provider<?> third;
    public final int kind;

    public BriveLorDependencies(Provider<?> first, Provider<?> second, Provider<?> third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public p9_2 get() {
        switch (this.kind) {
            case 1:
                return new p9_2(this.first.get(), this.second.get(), this.third.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
