/*
 * Replays LottieIcon with a captured index and weight. It passes the caller's change flags with
 * the low bit set and the caller's defaults value unchanged.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

public final class ProductDetailFloatLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    /**
     * $$default is forwarded untouched as LottieIcon's last argument, while only $$changed goes
     * through updateChangedFlags.
     */
    public final /* synthetic */ int $$default;
    public final /* synthetic */ int $index;
    public final /* synthetic */ float $weight;

    public /* synthetic */ ProductDetailFloatLambda(int index, float weight, int changed, int defaults) {
        this.$index = index;
        this.$weight = weight;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).getClass();
        // Setting the low bit first means, for example, that a $$changed of 4 reaches
        // updateChangedFlags as 5.
        int i = ClickableKt.updateChangedFlags(this.$$changed | 1);
        ProductDetailComposablesKt.LottieIcon(this.$index, this.$weight, composer, i, this.$$default);
        return Unit.INSTANCE;
    }
}
