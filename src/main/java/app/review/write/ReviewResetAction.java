/*
 * A click action that makes one answer of a survey question the selected one, then reports the
 * last known coordinates. It sets every answer's selected flow to false, selects the chosen item,
 * and finally calls onSelected with the Coordinates held in selectedState if there are any.
 */
package app.review.write;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import layout.Coordinates;

import survey.answer.SurveyAnswerItem;

import survey.question.SurveyQuestion;

public final class ReviewResetAction implements Function0 {
    public final SurveyQuestion question;
    public final SurveyAnswerItem item;
    public final MutableState selectedState;
    public final Function1 onSelected;

    public ReviewResetAction(SurveyQuestion surveyQuestion, SurveyAnswerItem surveyAnswerItem, MutableState composeStateFactory, Function1 callback) {
        this.question = surveyQuestion;
        this.item = surveyAnswerItem;
        this.selectedState = composeStateFactory;
        this.onSelected = callback;
    }

    @Override
    public final Object invoke() {
        // With an empty answer list the loop does nothing and item is still selected. The item is
        // selected even if it is not in this question's list.
        Iterator<SurveyAnswerItem> it = this.question.answers.iterator();
        while (it.hasNext()) {
            MutableStateFlow stateFlowImpl = it.next().selected;
            Boolean bool = Boolean.FALSE;
            // getClass() makes a null flow fail with a NullPointerException before setValue runs.
            stateFlowImpl.getClass();
            stateFlowImpl.setValue(bool);
        }
        // select() runs after the clearing loop, so the loop cannot overwrite whatever select()
        // sets on item.
        this.item.select();
        Coordinates coordinates = (Coordinates) this.selectedState.getValue();
        // While no coordinates are recorded, onSelected is not called.
        if (coordinates != null) {
            this.onSelected.invoke(coordinates);
        }
        return Unit.INSTANCE;
    }
}
