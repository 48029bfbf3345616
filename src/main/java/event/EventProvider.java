package event;

import api2.CouponApi;
import app.inject.Provider;
import eventdata.EventRepository;
import app.network.api.IdusApi;
import scheduler.SchedulerProvider;

/**
 * Provides the source the event repository reads from: the legacy API and the coupon API, asked
 * on each get().
 */
public final class EventProvider implements Provider {

    public final SchedulerProvider module;
    public final Provider legacyApiProvider;
    public final Provider couponApiProvider;

    public EventProvider(SchedulerProvider module, Provider legacyApiProvider, Provider couponApiProvider) {
        this.module = module;
        this.legacyApiProvider = legacyApiProvider;
        this.couponApiProvider = couponApiProvider;
    }

    @Override
    public final Object get() {
        return new EventRepository.Source((IdusApi) this.legacyApiProvider.get(), (CouponApi) this.couponApiProvider.get());
    }
}
