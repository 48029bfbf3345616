package app.dispatch8;

import app.inject.Provider;
import com.google.android.gms.internal.ads.wd1_2;

/**
 * Provider of the occasion screen's use case group: a the gift API holder, b the wishlist
 * controller, c the chatbot status subscriber (the slots PointViewModel reads); a new group over
 * fresh values on every get.
 */
public final class PointDependencies implements Provider<wd1_2> {
    public final javax.inject.Provider<?> first;
    public final javax.inject.Provider<?> second;
    public final javax.inject.Provider<?> third;

    public PointDependencies(javax.inject.Provider<?> first, javax.inject.Provider<?> second, javax.inject.Provider<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final wd1_2 get() {
        return new wd1_2(first.get(), second.get(), third.get());
    }
}
