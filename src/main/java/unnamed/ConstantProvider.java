package unnamed;

import kotlin.Unit;

import app.compose.content.e2_2;
import app.compose.content.w_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class ConstantProvider implements Function0 {
    public final int selector;

    public ConstantProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The selector is set once in the constructor, and each value always yields the same kind
        // of result. Any number outside 0 to 5 falls to the runtime.
        switch (selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Selector 1 never returns a value; invoking it always throws.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 2:
                // The value read here is never used, so this case always returns true.
                ProvidableCompositionLocal valueFactory = w_2.a;
                return Boolean.TRUE;
            case 3:
                return new e2_2();
            case 4:
                return new fu.e_2();
            case 5:
                return MenuToolPanel.w();
            default:
                return Runtime.getRuntime();
        }
    }
}
