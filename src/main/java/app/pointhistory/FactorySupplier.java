package app.pointhistory;

import app.ui.holders.ViewTypeProvider;
import app.util3.SingleEventLiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory keyed by id; ids 0, 1 and 4 have their own values, every other id yields a fresh SingleEventLiveData.
 */
public final class FactorySupplier implements Function0 {
    public final int id;

    public FactorySupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1, 3 and the default build a new object on each call, while case 4 returns a
        // shared constant.
        switch (id) {
            case 0:
                return new PointHistoryAdapter();

            case 1:
                return new ViewTypeProvider();

            // Kinds 2 (the photo editor's MenuToolPanel internal) and 3 (a network HttpClient) are not handled;
            // nothing builds them.

            case 4:
                return Unit.INSTANCE;

            default:
                return new SingleEventLiveData<>();
        }
    }
}
