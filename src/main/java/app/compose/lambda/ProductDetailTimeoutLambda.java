/*
 * Replays RemainingTimeText with a captured name and timeout each time a composer invokes it.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

public final class ProductDetailTimeoutLambda implements Function2 {
    public final /* synthetic */ String $name;
    public final /* synthetic */ long $timeout;

    public /* synthetic */ ProductDetailTimeoutLambda(String name, int i, long timeout) {
        this.$name = name;
        this.$timeout = timeout;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).getClass();
        // With no captured flags, the constant 1 goes through updateChangedFlags, and p2 is only
        // null-checked by getClass().
        int i = ClickableKt.updateChangedFlags(1);
        ProductDetailComposablesKt.RemainingTimeText(this.$name, this.$timeout, composer, i);
        return Unit.INSTANCE;
    }
}
