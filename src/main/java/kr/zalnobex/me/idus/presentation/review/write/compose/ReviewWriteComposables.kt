package kr.zalnobex.me.idus.presentation.review.write.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filterstate.FilterPanelState
import kr.zalnobex.me.idus.R
import survey.answer.SurveyAnswerItem
import survey.question.SurveyQuestionItemViewModel as SurveyQuestion

/*
 * The review write screen's gift survey panel (the view model's surveyFlow), written from its
 * compiled pieces in app/review/write (ReviewWriteContentLambda: the form's column and the
 * ReviewWriteContent restart; ReviewWriteSectionLambda 0; ReviewItemsContent; the reset actions)
 * and from what ReviewWriteViewModel.submitReview reads back: the gift flag (visible), the chosen
 * occasion (secondary group) with its own text (title), and, when that occasion leads to a next
 * question, the chosen target (tertiary group) with its own text (subtitle).
 *
 * onSelect gets a chip's coordinates after it was chosen, onAction a text field's coordinates when
 * it takes focus (the pieces' CoordinatesReporter / FieldInteraction), so the screen can scroll to
 * them.
 */

/** The whole panel: the gift question, then the occasion and, for an occasion with a next question, the target. */
@Composable
fun ReviewWriteForm(
    modifier: Modifier = Modifier,
    state: FilterPanelState,
    onSelect: (LayoutCoordinates) -> Unit,
    onAction: (LayoutCoordinates) -> Unit,
) {
    val visible by state.visible.collectAsState()
    val primaryItem by state.primaryItem.collectAsState()
    Column(modifier = modifier.fillMaxWidth()) {
        state.primaryGroup?.let { question ->
            GiftedQuestion(question = question, checked = visible, onCheckedChange = state::setVisible)
        }
        // The occasion is asked once the review is marked as a gift, or always when there is no gift question.
        if (visible || state.noPrimaryGroup) {
            if (state.secondaryGroup != null) {
                ReviewWriteContent(state = state, onSelect = onSelect, onAction = onAction)
            }
            AnimatedVisibility(visible = primaryItem?.nextQuestion != null) {
                if (state.tertiaryGroup != null) {
                    ReviewWriteSection(state = state, onSelect = onSelect, onAction = onAction)
                }
            }
        }
    }
}

/** The gift question: checking it shows the occasion question (and selects the first gift answer). */
@Composable
fun GiftedQuestion(
    modifier: Modifier = Modifier,
    question: SurveyQuestion,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier = modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = question.title)
    }
}

/** The occasion question (secondary group), with its own-text field for an occasion that allows it. */
@Composable
fun ReviewWriteContent(
    modifier: Modifier = Modifier,
    state: FilterPanelState,
    onSelect: (LayoutCoordinates) -> Unit,
    onAction: (LayoutCoordinates) -> Unit,
) {
    val question = state.secondaryGroup ?: return
    val primaryItem by state.primaryItem.collectAsState()
    val title by state.title.collectAsState()
    SurveyQuestionSection(
        modifier = modifier,
        question = question,
        onSelected = { item, coordinates ->
            state.selectPrimaryItem(item)
            coordinates?.let(onSelect)
        },
    )
    if (primaryItem?.allowCustomText == true) {
        SurveyOtherInput(
            value = title,
            onValueChange = state::onOtherOccasionInputTextChanged,
            placeholder = stringResource(id = R.string.review_gift_survey_occasion_other_placeholder),
            onFocused = onAction,
        )
    }
}

/** The gift target question (tertiary group), with its own-text field for a target that allows it. */
@Composable
fun ReviewWriteSection(
    modifier: Modifier = Modifier,
    state: FilterPanelState,
    onSelect: (LayoutCoordinates) -> Unit,
    onAction: (LayoutCoordinates) -> Unit,
) {
    val question = state.tertiaryGroup ?: return
    val subtitle by state.subtitle.collectAsState()
    var chosen: SurveyAnswerItem? = null
    question.answers.forEach { answer -> if (answer.selected.collectAsState().value) chosen = answer }
    SurveyQuestionSection(
        modifier = modifier,
        question = question,
        onSelected = { _, coordinates -> coordinates?.let(onSelect) },
    )
    if (chosen?.allowCustomText == true) {
        SurveyOtherInput(
            value = subtitle,
            onValueChange = state::onOtherTargetInputTextChanged,
            placeholder = stringResource(id = R.string.review_gift_survey_target_other_placeholder),
            onFocused = onAction,
        )
    }
}

/**
 * A question's title and its answers as chips; a tap deselects every answer, selects the tapped one
 * (as the pieces' reset actions) and reports it with the chip's coordinates.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SurveyQuestionSection(
    modifier: Modifier,
    question: SurveyQuestion,
    onSelected: (SurveyAnswerItem, LayoutCoordinates?) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = question.title)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            question.answers.forEach { answer ->
                val isSelected by answer.selected.collectAsState()
                val coordinates = remember(answer) { mutableStateOf<LayoutCoordinates?>(null) }
                FilterChip(
                    selected = isSelected,
                    onClick = {
                        question.answers.forEach { it.selected.value = false }
                        answer.select()
                        onSelected(answer, coordinates.value)
                    },
                    label = { Text(text = answer.displayName) },
                    modifier = Modifier.onGloballyPositioned { coordinates.value = it },
                )
            }
        }
    }
}

/** The own-text field of an answer that allows custom text; it reports its coordinates when it takes focus. */
@Composable
private fun SurveyOtherInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocused: (LayoutCoordinates) -> Unit,
) {
    val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(text = placeholder) },
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates.value = it }
            .onFocusChanged { focus -> if (focus.isFocused) coordinates.value?.let(onFocused) },
    )
}
