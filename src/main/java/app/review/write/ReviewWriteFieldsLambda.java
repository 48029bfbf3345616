/*
 * Re-invokes ReviewWriteFields with two stored text values, each paired with its own callback,
 * using the composer given at call time.
 */
package app.review.write;

import kotlin.jvm.functions.Function1;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

public final class ReviewWriteFieldsLambda implements Function2 {
    public final Function1 firstCallback;
    public final String firstText;
    public final Function1 secondCallback;
    public final String secondText;

    public ReviewWriteFieldsLambda(String firstText, Function1 firstCallback, String secondText, Function1 secondCallback, int flags) {
        this.firstText = firstText;
        this.firstCallback = firstCallback;
        this.secondText = secondText;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each text is passed next to its callback: firstText with firstCallback, then secondText
        // with secondCallback. changedArg is not read, and the mask comes from
        // ChangedFlags.update(1).
        ReviewWriteComposablesKt.ReviewWriteFields(this.firstText, this.firstCallback, this.secondText, this.secondCallback, (androidx.compose.runtime.Composer) composerArg, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
