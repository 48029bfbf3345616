/*
 * Composable body for a header preview. Selector 0 draws UnitHeader for the stored view model. Any
 * other selector draws a Surface whose content is a selector-0 instance wrapped as a composable
 * lambda.
 */
package app.ui.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.delegate.ComposeSurface;
import app.header.UnitHeaderKt;
import app.header.UnitHeaderViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContentLambda implements Function2 {
public final int selector;

public final UnitHeaderViewModel viewModel;

    public PreviewContentLambda(final UnitHeaderViewModel viewModel, final int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
        final Composer $composer = (Composer)p1;
        final int $changed = (int)p2;
        switch (selector) {
            case 0:
                // Skips when the low two bits of $changed equal 2, the Compose signal that nothing
                // has changed; skipCurrentGroup then keeps the previous output.
                if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    $composer.skipCurrentGroup();
                }
                else {
                    UnitHeaderKt.UnitHeader(viewModel, null, $composer, 0, 2);
                }
                return Unit.INSTANCE;
        }
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipCurrentGroup();
        }
        else {
            // Each run of this branch builds a fresh selector-0 instance around the same view
            // model, so the Surface renders the same header.
            ComposeSurface.Surface(null, ComposableLambdaKt.composableLambda($composer, -1312052059, true, new PreviewContentLambda(viewModel, 0)), $composer, 48);
        }
        return Unit.INSTANCE;
    }
}
