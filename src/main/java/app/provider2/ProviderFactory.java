/*
 * Creates an EventNotifier for each logger passed to create. Its dn1 is taken fresh from the
 * LazyProvider held in the holder's value.
 */
package app.provider2;

import app.util.holder.ObjectHolder;

import com.google.android.gms.internal.ads.dn1;

import app.selvaza.SelvaZaLogger;

import app.inject.LazyProvider;

public final class ProviderFactory implements EventNotifier.Factory {
    public final ObjectHolder dependency;

    public ProviderFactory(ObjectHolder dependency) {
        this.dependency = dependency;
    }

    @Override
    public final EventNotifier create(SelvaZaLogger logger) {
        // Both casts throw ClassCastException if the holder contains any other type.
        dn1 dn = (dn1) ((LazyProvider) dependency.value).get();
        return new EventNotifier(dn, logger);
    }
}
