/*
 * Draws a horizontal delivery tracker with one labelled dot per delivery status, joined by thin
 * connector lines. drawProgress turns the current status into a list of step flags, and
 * drawProgressBar draws that list. drawStepItem draws each label and dot through drawStatusLabel
 * and drawSpacer. The whole bar carries one accessibility description naming the current status.
 */
@file:JvmName("DeliveryProgressKt")

package delivery.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus
import theme.ButtonThemeKey

@Composable
fun drawProgress(currentStatus: DeliveryStatus, modifier: Modifier = Modifier) {
    // Enum declaration order sets the left-to-right order of the steps.
    val orderedSteps = DeliveryStatus.entries.toTypedArray()
    // currentStatus is itself an entry, so this index is never -1.
    val activeIndex = orderedSteps.indexOf(currentStatus)

    // With four statuses and the third one current (index 2), steps 0 and 1 are completed, step 2
    // is active, and step 3 is neither.
    val progressSteps = orderedSteps.mapIndexedTo(ArrayList<DeliveryProgressStep>(orderedSteps.size)) { index, step ->
        DeliveryProgressStep(
            status = step,
            isCompleted = index < activeIndex,
            isActive = index == activeIndex,
        )
    }

    Box(modifier = modifier) {
        drawProgressBar(
            state = DeliveryProgressState(
                steps = progressSteps,
                currentStepIndex = activeIndex,
            ),
        )
    }
}

@Composable
fun drawProgressBar(state: DeliveryProgressState) {
    // getOrNull falls back to the unknown label if the index is out of range, instead of throwing.
    val currentStepStatus = state.steps.getOrNull(state.currentStepIndex)?.status
    val currentStatusLabel = currentStepStatus?.let { stringResource(id = it.labelResId) }
        ?: stringResource(id = R.string.delivery_progress_semantic_unknown)

    val progressBarDescription = stringResource(
        id = R.string.delivery_progress_semantic_description,
        currentStatusLabel,
    )

    // The semantics description sits on the outer Box, so screen readers announce the bar as one
    // node rather than reading each step label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = progressBarDescription },
        contentAlignment = Alignment.TopStart,
    ) {
        // Connector lines, drawn beneath the row of step dots
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(12.dp)
                .padding(horizontal = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only indices above zero add a line, so N steps give N-1 dividers that share the row
            // equally by weight. The 12dp row height matches the dot size, so the lines run
            // through the dots' vertical centres. The 26dp side padding keeps the lines between
            // the outer dots rather than out to the edges.
            state.steps.forEachIndexed { index, _ ->
                if (index > 0) {
                    val previousStep = state.steps[index]
                    val nextStep = state.steps[index]

                    val isLineActive = previousStep.isReached() && nextStep.isReached()

                    drawDivider(
                        isActive = isLineActive,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }

        // This row comes after the connector row in the Box, so it is drawn on top, and each dot's
        // white fill covers the line ends beneath it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Each item has a fixed 55dp width, and SpaceBetween puts the first and last items
            // flush with the edges.
            state.steps.forEach { step ->
                drawStepItem(
                    step = step,
                    modifier = Modifier.width(55.dp),
                )
            }
        }
    }
}

@Composable
fun drawStepItem(step: DeliveryProgressStep, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is highlighted for every reached step, completed ones included, not just the
        // active one.
        drawStatusLabel(
            status = step.status,
            isActive = step.isReached(),
        )
        Spacer(modifier = Modifier.height(6.dp))
        drawSpacer(
            step.isReached(),
        )
    }
}

@Composable
fun drawStatusLabel(status: DeliveryStatus, isActive: Boolean, modifier: Modifier = Modifier) {
    val statusLabel = stringResource(id = status.labelResId)

    // The 10dp corner radius is half the 20dp height, so the highlight forms a pill shape.
    // Inactive labels get no background at all.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp).then(
                if (isActive)
                    Modifier.background(
                        color = colorResource(id = R.color.orange_50),
                        shape = RoundedCornerShape(10.dp),
                    )
                else Modifier,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = statusLabel,
            color = colorResource(
                id = if (isActive) R.color.orange_500 else R.color.gray_d9,
            ),
            textAlign = TextAlign.Center,
            style = ButtonThemeKey.LocalTheme.current.labelTextStyle,
        )
    }
}
