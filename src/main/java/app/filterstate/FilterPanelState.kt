/*
 * Keeps a filter panel's state in StateFlows that are seeded once, at construction, from the
 * answers currently selected in three survey question groups. After that, the public methods write
 * the flows directly and never recompute them from the groups.
 */
package app.filterstate

import app.flow.StateFlowFactory
import kotlinx.coroutines.flow.StateFlow
import survey.answer.SurveyAnswerItem
import survey.question.SurveyQuestionItemViewModel as SurveyQuestion
import reviewwrite.ReviewWriteViewModel

class FilterPanelState(
    val primaryGroup: SurveyQuestion?,
    val secondaryGroup: SurveyQuestion?,
    val tertiaryGroup: SurveyQuestion?,
    val extraGroup: ReviewWriteViewModel?
) {
    /**
     * Starts true when there is no primary group or any of its answers is selected. A group whose
     * answers are all unselected starts false.
     */
    private val visibleState = StateFlowFactory.create(primaryGroup == null || primaryGroup.answers.any { it.selected.value })
    val visible: StateFlow<Boolean> = visibleState
    val noPrimaryGroup: Boolean = primaryGroup == null

    /**
     * The first selected secondary answer, or null when the group is missing or has nothing
     * selected.
     */
    private val primaryItemState = StateFlowFactory.create(secondaryGroup?.answers?.firstOrNull { it.selected.value })
    val primaryItem: StateFlow<SurveyAnswerItem?> = primaryItemState

    /**
     * The customText of that same answer, or an empty string when there is none.
     */
    private val titleState = StateFlowFactory.create(secondaryGroup?.answers?.firstOrNull { it.selected.value }?.customText.orEmpty())
    val title: StateFlow<String> = titleState

    private val subtitleState = StateFlowFactory.create(tertiaryGroup?.answers?.firstOrNull { it.selected.value }?.customText.orEmpty())
    val subtitle: StateFlow<String> = subtitleState

    private val selectedState = StateFlowFactory.create(false)
    val selected: StateFlow<Boolean> = selectedState

    /** The secondary (occasion) answer chosen in the panel; null clears it. */
    fun selectPrimaryItem(item: SurveyAnswerItem?) {
        primaryItemState.value = item
    }

    /** The occasion's own text, typed when the chosen occasion allows custom text. */
    fun onOtherOccasionInputTextChanged(text: String) {
        titleState.value = text
    }

    /** The gift target's own text, typed when the chosen target allows custom text. */
    fun onOtherTargetInputTextChanged(text: String) {
        subtitleState.value = text
    }

    fun setVisible(visible: Boolean) {
        visibleState.value = visible

        if (visible) {
            // Showing the panel also selects the primary group's first answer, while hiding it
            // changes no selection.
            primaryGroup?.answers?.firstOrNull()?.select()
        }
    }
}
