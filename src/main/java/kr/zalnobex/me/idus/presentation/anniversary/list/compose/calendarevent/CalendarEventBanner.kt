package kr.zalnobex.me.idus.presentation.anniversary.list.compose.calendarevent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.anniversary4.calendarEventSection
import app.mission.anniversary.AnniversaryMissionViewModel2

/** The anniversary list's calendar event card over the view model's current event (nothing while there is none). */
@Composable
fun CalendarEventBanner(viewModel: AnniversaryMissionViewModel2) {
    calendarEventSection(Modifier, viewModel.currentStateFlow)
}
