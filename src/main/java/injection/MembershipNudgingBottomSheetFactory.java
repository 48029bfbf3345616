package injection;

import app.inject.Provider;
import app.injection.BottomSheetInjectorFactory;

/**
 * Provides the injector factory of the membership nudging bottom sheet (case 0 of
 * {@link BottomSheetInjectorFactory}). It needs nothing from the component, so it is built with no
 * arguments; each get() hands out a new factory.
 */
public final class MembershipNudgingBottomSheetFactory implements Provider {

    @Override
    public final Object get() {
        return new BottomSheetInjectorFactory(0);
    }
}
