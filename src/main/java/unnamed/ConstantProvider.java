/*
 * Returns a fixed result chosen by the selector: Unit for 0, an IllegalStateException thrown for 1
 * about a missing saved-state registry owner, and the JVM Runtime for any other value.
 */
package unnamed;

import kotlin.Unit;



import kotlin.jvm.functions.Function0;


public final class ConstantProvider implements Function0 {
    public final int selector;

    public ConstantProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            // Kinds 2-5 (library defaults) have no case: only kind 1 is constructed.
            default:
                return Runtime.getRuntime();
        }
    }
}
