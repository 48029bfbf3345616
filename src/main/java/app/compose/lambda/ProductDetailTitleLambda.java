/*
 * Replays PlainNudgingMessage with a captured title, subtitle and amount. It has the same shape as
 * ProductDetailAmountLambda but calls a different composable.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

public final class ProductDetailTitleLambda implements Function2 {
    public final /* synthetic */ long $amount;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $title;

    /**
     * amount is stored as a long and passed straight through as the third argument, after title
     * and subtitle.
     */
    public /* synthetic */ ProductDetailTitleLambda(int i, long amount, String title, String subtitle) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$amount = amount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).getClass();
        // The fixed flag 1 stands in for change flags, since none are captured.
        int i = ClickableKt.updateChangedFlags(1);
        ProductDetailComposablesKt.PlainNudgingMessage(this.$title, this.$subtitle, this.$amount, composer, i);
        return Unit.INSTANCE;
    }
}
