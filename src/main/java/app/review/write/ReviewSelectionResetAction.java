/*
 * Selects one survey answer exclusively and mirrors that choice into a filter panel's primary item
 * state. Every answer of the question is deselected, the chosen item is selected, and the answer
 * with the same id is looked up in the panel's secondary group and stored in primaryItemState.
 * Finally the stored coordinates, when present, are passed to onSelected.
 */
package app.review.write;

import androidx.compose.runtime.MutableState;

import app.filterstate.FilterPanelState;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import layout.Coordinates;

import survey.answer.SurveyAnswerItem;

import survey.question.SurveyQuestion;

public final class ReviewSelectionResetAction implements Function0 {
    public final SurveyQuestion question;
    public final SurveyAnswerItem item;
    public final FilterPanelState panelState;
    public final MutableState selectedState;
    public final Function1 onSelected;

    public ReviewSelectionResetAction(SurveyQuestion surveyQuestion, SurveyAnswerItem surveyAnswerItem, FilterPanelState filterPanelState, MutableState composeStateFactory, Function1 callback) {
        this.question = surveyQuestion;
        this.item = surveyAnswerItem;
        this.panelState = filterPanelState;
        this.selectedState = composeStateFactory;
        this.onSelected = callback;
    }

    @Override
    public final Object invoke() {
        Iterator it = ((Iterable) this.question.answers).iterator();
        // Each pass of the loop deselects one answer. Once the iterator is exhausted, the pass
        // runs the whole finishing sequence and returns from inside the loop.
        while (true) {
            boolean hasNext = it.hasNext();
            FilterPanelState filterPanelState = this.panelState;
            Object match = null;
            if (!hasNext) {
                SurveyAnswerItem surveyAnswerItem = this.item;
                surveyAnswerItem.select();
                String selectedId = surveyAnswerItem.id;
                // match stays null when there is no secondary group, when its answer list is null,
                // or when no id matches. In each of these cases null is written to
                // primaryItemState.
                SurveyQuestion surveyQuestion = filterPanelState.getSecondaryGroup();
                if (surveyQuestion != null) {
                    List list = surveyQuestion.answers;
                    if (list != null) {
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            // The first answer with an equal id wins. For example, ids [a, b, b]
                            // with selected id b match the element at index 1. An answer whose id
                            // is null throws here.
                            if (((SurveyAnswerItem) next).id.equals(selectedId)) {
                                match = next;
                                break;
                            }
                        }
                    }
                }
                // This runs after the selection change, so the panel reflects the newly selected
                // id.
                filterPanelState.primaryItemState.setValue((SurveyAnswerItem) match);
                Coordinates coordinates = (Coordinates) this.selectedState.getValue();
                if (coordinates != null) {
                    this.onSelected.invoke(coordinates);
                }
                return Unit.INSTANCE;
            }
            MutableStateFlow stateFlowImpl = ((SurveyAnswerItem) it.next()).selected;
            Boolean bool = Boolean.FALSE;
            stateFlowImpl.getClass();
            stateFlowImpl.setValue(bool);
        }
    }
}
