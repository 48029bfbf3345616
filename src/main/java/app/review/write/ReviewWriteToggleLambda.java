/*
 * Re-invokes ReviewWriteToggle with a stored modifier, survey question, enabled flag and callback
 * each time it is called with a composer.
 */
package app.review.write;

import kotlin.jvm.functions.Function1;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

import survey.question.SurveyQuestion;

public final class ReviewWriteToggleLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final SurveyQuestion state;
    public final boolean enabled;
    public final Function1 onAction;

    public ReviewWriteToggleLambda(androidx.compose.ui.Modifier modifier, SurveyQuestion surveyQuestion, boolean enabled, Function1 callback, int flags) {
        this.modifier = modifier;
        this.state = surveyQuestion;
        this.enabled = enabled;
        this.onAction = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The survey question is passed as the toggle's state argument. changedArg is not read,
        // and the mask comes from ChangedFlags.update(1).
        ReviewWriteComposablesKt.ReviewWriteToggle(this.modifier, this.state, this.enabled, this.onAction, (androidx.compose.runtime.Composer) composerArg, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
