package chipevent

import android.view.View

/**
 * Taps on a recent-search chip (kr.jalveren.iduscommon.v2.widgets.chipgroup.RectangleChip): Search when its icon
 * is tapped (the word and the chip view), Query when its text is tapped (the word).
 */
sealed class ChipEvent {
    data class Search(val text: String, val view: View) : ChipEvent()

    data class Query(val text: String) : ChipEvent()
}
