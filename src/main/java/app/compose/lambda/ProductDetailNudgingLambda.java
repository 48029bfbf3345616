/*
 * Replays NudgingMessageBox for a captured message info and StateFlow. It is the same call that
 * ComposeDispatchLambda and ComposeSwitchLambda make in their branch 0, held in a class of its
 * own.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo;
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

public final class ProductDetailNudgingLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ StateFlow $callback;
    public final /* synthetic */ ExhibitionNudgingMessageInfo $nudgingInfo;

    /**
     * The parameter named composeDataHolder is a StateFlow; it is stored as $callback and becomes
     * NudgingMessageBox's second argument.
     */
    public /* synthetic */ ProductDetailNudgingLambda(ExhibitionNudgingMessageInfo exhibitionNudgingMessageInfo, StateFlow composeDataHolder, int i) {
        this.$nudgingInfo = exhibitionNudgingMessageInfo;
        this.$callback = composeDataHolder;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Sets the low bit of the captured flags before updateChangedFlags, so a $$changed of 6
        // goes in as 7.
        int i = ClickableKt.updateChangedFlags(this.$$changed | 1);
        ProductDetailComposablesKt.NudgingMessageBox(this.$nudgingInfo, this.$callback, composer, i);
        return Unit.INSTANCE;
    }
}
