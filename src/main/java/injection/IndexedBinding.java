package injection;

import app.inject.Provider;
import app.injection.BottomSheetInjectorFactory;
import network.RestClients;

/**
 * Built by {@link AppComponent} in two kinds:
 * <ul>
 *   <li>0 (with the component): the injector factory of the recommendation bottom sheet, the
 *   default case of {@link BottomSheetInjectorFactory};</li>
 *   <li>1 (with the converter module) and any other kind: the root URL of the converter client that
 *   the A/B feature chain reads through.</li>
 * </ul>
 */
public final class IndexedBinding implements Provider {
    public final int kind;
    public final Object source;

    public IndexedBinding(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new BottomSheetInjectorFactory(-1);
            default:
                return RestClients.baseUrl();
        }
    }
}
