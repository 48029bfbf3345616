/*
 * Shows the gifted question of a review form when the filter panel state has a primary group. It
 * reads the current checked flag from the captured mutable state, remembers a callback that writes
 * answers back through the panel state, and passes both to GiftedQuestion. When there is no
 * primary group, it emits an empty group and draws nothing.
 */
package kr.zalnobex.me.idus.presentation.review.write.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.filterstate.FilterPanelState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import survey.question.SurveyQuestionItemViewModel;

import kotlin.jvm.functions.Function1;


public final class SelvaZaComponentLambda implements Function2 {
    public final FilterPanelState $survey;
    public final MutableState $state;

    public SelvaZaComponentLambda(FilterPanelState filterPanelState, MutableState composeStateFactory) {
        this.$survey = filterPanelState;
        this.$state = composeStateFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SurveyQuestionItemViewModel surveyQuestion = this.$survey.getPrimaryGroup();
            if (surveyQuestion == null) {
                // Using different group keys for the null and non-null branches stops Compose from
                // reusing slots of one shape for the other when the question appears or
                // disappears.
                composer.startReplaceableGroup(1376875132);
            } else {
                composer.startReplaceableGroup(1376875133);
                // The flag is read during composition, so a change to this state recomposes this
                // lambda and refreshes the checked value.
                boolean booleanValue = ((Boolean) this.$state.getValue()).booleanValue();
                boolean surveyChanged = composer.changed(this.$survey);
                Object rememberedValue = composer.rememberedValue();
                // The onGifted reference is cached until the survey instance changes.
                if (surveyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    final FilterPanelState survey = this.$survey;
                    // onGifted: the gift answer checked or not (FilterPanelState.setVisible, as ReviewWriteForm passes it).
                    rememberedValue = (Function1<Boolean, Unit>) gifted -> {
                        survey.setVisible(gifted);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(rememberedValue);
                }
                ReviewWriteComposablesKt.GiftedQuestion(null, surveyQuestion, booleanValue, (Function1) rememberedValue, composer, 0, 1); // mask 1: the modifier at its default
            }
            // Closes whichever replaceable group was started above. Each branch must open exactly
            // one group so that this single end call stays balanced.
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
