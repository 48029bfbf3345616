package pointusecase;

import app.inject.Provider;
import point.wrapper.PointApiHolder2;
import usecase.OrderUseCase;

/**
 * The point page's use cases over its two point API holders, by kind; a new instance on every get.
 * Kind 2: the page's loaders (usecase.OrderUseCase: the point history pages and the point dashboard) over the
 * point API the holders carry.
 */
public final class PointUseCases implements Provider {
    public final Provider historyProvider;
    public final Provider dashboardProvider;
    public final int kind;

    public PointUseCases(Provider historyProvider, Provider dashboardProvider, int kind) {
        this.historyProvider = historyProvider;
        this.dashboardProvider = dashboardProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                // Both holders carry the same point API; OrderUseCase builds its history and dashboard loaders on it
                // (the dashboard holder is not read separately).
                return new OrderUseCase(((PointApiHolder2) this.historyProvider.get()).getPointApi());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
