/*
 * Replays NudgingMessageContent with a captured title, subtitle and amount when a composer invokes
 * it with the Composer as p1. The int in p2 is only checked by getClass().
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

public final class ProductDetailAmountLambda implements Function2 {
    public final /* synthetic */ long $amount;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $title;

    public /* synthetic */ ProductDetailAmountLambda(int i, long amount, String title, String subtitle) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$amount = amount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).getClass();
        // No change flags are captured, so a fixed 1 goes through updateChangedFlags in place of
        // stored flags.
        int i = ClickableKt.updateChangedFlags(1);
        ProductDetailComposablesKt.NudgingMessageContent(this.$title, this.$subtitle, this.$amount, composer, i);
        return Unit.INSTANCE;
    }
}
