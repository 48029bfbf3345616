/*
 * Supplies a newly constructed AbFeatureKeyProviders on every get call, with no caching.
 */
package app.module;

import app.inject.Provider;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyProviders;

public final class AbFeatureKeysProvider implements Provider {

    @Override
    public final Object get() {
        return new AbFeatureKeyProviders();
    }
}
