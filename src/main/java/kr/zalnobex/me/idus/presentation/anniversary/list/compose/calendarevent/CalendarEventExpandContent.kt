/*
 * Renders the expanded body of a calendar event card as a section header built from the event's
 * fourth text, notices and secondary value, inside an AnimatedVisibility scope.
 */
package kr.zalnobex.me.idus.presentation.anniversary.list.compose.calendarevent

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.anniversary4.sectionHeaderRow
import app.anniversary4.AnniversaryUiState

@Composable
fun AnimatedVisibilityScope.CalendarEventExpandContent(
    event: AnniversaryUiState
) {
    sectionHeaderRow(
        title = event.fourthText.orEmpty(),
        notices = event.notice,
        secondary = event.onSecondary!!,
        // The link tap does nothing: AnniversaryUiState holds no event-link click.
        onClick = {}
    )
}
