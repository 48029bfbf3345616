/*
 * Draws the body of a calendar event card in Compose: a header row that toggles expansion, an
 * expandable section and an action button, with a loading overlay stacked on top. The caller owns
 * the loading flag, the expansion flag and the scroll state. Reading them as State values here
 * makes the card recompose when they change. The expanded section is handed to
 * CalendarEventExpandContent, which has to run inside AnimatedVisibility's scope.
 */
package kr.zalnobex.me.idus.presentation.anniversary.list.compose.calendarevent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bulletlist.LoadingIndicators
import app.anniversary4.actionButton
import app.anniversary4.expandableRow
import app.anniversary4.AnniversaryUiState
import app.anniversary4.ComposableSingletons

@Composable
fun CalendarEventCardContent(
    isLoading: State<Boolean>,
    event: AnniversaryUiState,
    isExpanded: State<Boolean>,
    scrollState: ScrollState
) {
    // The Box lets the loading overlay sit over the Column and match its size.
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp)
                .padding(horizontal = 20.dp)
        ) {
            // Tapping the row calls the event's own toggleExpand, while the row's expanded flag is
            // read from isExpanded rather than from event.
            expandableRow(
                title = event.title.orEmpty(),
                count = event.secondary.orEmpty(),
                description = event.thirdText.orEmpty(),
                secondary = isExpanded.value,
                onClick = event::toggleExpand
            )

            Spacer(modifier = Modifier.height(10.dp))

            // weight(1f, fill = false) gives the expanded section only the height left after the
            // header and the button, and scrolls it within that height, so both stay on screen
            // when the section is tall.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState)
            ) {
                AnimatedVisibility(
                    visible = isExpanded.value
                ) {
                    CalendarEventExpandContent(
                        event = event
                    )
                }
            }

            // A second spacer shows only while expanded, so a collapsed card keeps the button
            // directly below the first spacer.
            AnimatedVisibility(
                visible = isExpanded.value,
                content = ComposableSingletons.spacerLambda
            )

            actionButton(
                secondary = event.provider!!,
                // The apply tap does nothing: AnniversaryUiState holds no apply click.
                onClick = {}
            )
        }

        // Covers the card while loading and swallows its clicks
        if (isLoading.value) {
            LoadingIndicators.ProgressIndicator(
                Modifier
                    .matchParentSize()
                    .clickable(interactionSource = null, indication = null) {},
                24f
            )
        }
    }
}
