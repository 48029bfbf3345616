/*
 * Renders a block made of the $text label styled from $style, a spacer, a timeout text for $label
 * and $duration, a smaller spacer and the timer raw animation, emitted in that order. invoke
 * follows the Compose skip rule: when the composer reports unchanged inputs, it emits nothing and
 * skips to the group end.
 */
package app.compose.lambda;

import app.compose.content.OutlinedButtonContent;

import app.compose.util.TextStyle;

import androidx.compose.runtime.Composer;

import graphics2.Color2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

import theme.AppColors;

import ui.compose.actions.ComposeSizeModifiers;
import ui.compose.actions.Spacer;

public final class DetailPageContentLambda implements Function2 {
    public final /* synthetic */ long $duration;
    public final /* synthetic */ String $label;
    public final /* synthetic */ AppColors $style;
    public final /* synthetic */ String $text;

    public /* synthetic */ DetailPageContentLambda(String text, AppColors appColors, String label, long duration) {
        this.$text = text;
        this.$style = appColors;
        this.$label = label;
        this.$duration = duration;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Only the low two bits of the flag matter here: with 2 (binary 10) the first argument is
        // false and the composer may skip, while with 3 or 0 the body runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Copies $style.textStyle with Color2.PRIMARY as its first override, so the label's
            // look follows the captured AppColors apart from that value.
            TextStyle textStyle = TextStyle.copy(this.$style.textStyle, Color2.PRIMARY, 0L, null, null, 0L, 0L, null, null, 16777214);
            String text = this.$text;
            OutlinedButtonContent.Label(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
            androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
            // The spacer sizes 4 and 2 separate the label from the timeout text and the text from
            // the animation.
            Spacer.render(ComposeSizeModifiers.size(emptyModifier, 4), composer);
            ProductDetailComposablesKt.TimeoutText(this.$label, this.$duration, composer, 0);
            Spacer.render(ComposeSizeModifiers.size(emptyModifier, 2), composer);
            ProductDetailComposablesKt.RawAnimation(kr.zalnobex.me.idus.R.raw.timer, 0.0f, composer, 6, 2);
        } else {
            // Skipping leaves the previously emitted label, spacers, text and animation in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
