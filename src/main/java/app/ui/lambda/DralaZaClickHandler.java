/*
 * Wraps a call to the DralaZaPager composable so it can run again with the same product id,
 * modifier and source. The composer is passed on to that call, and each invocation returns Unit.
 */
package app.ui.lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza.DralaZaPagerKt;

public final class DralaZaClickHandler implements Function2 {
    public final String source;
    public final long productId;
    public final Modifier modifier;

    /**
     * The flags parameter is not stored; invoke always passes updateChangedFlags(1) to
     * DralaZaPager instead.
     */
    public DralaZaClickHandler(int flags, long productId, Modifier modifier, String source) {
        this.source = source;
        this.productId = productId;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        DralaZaPagerKt.DralaZaPager(RecomposeScopeImplKt.updateChangedFlags(1), this.productId, this.modifier, composer, this.source);
        return Unit.INSTANCE;
    }
}
