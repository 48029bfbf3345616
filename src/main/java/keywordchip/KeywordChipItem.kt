package keywordchip

import androidx.databinding.ObservableBoolean
import event.EventNotifier

/**
 * One keyword chip of the home recommend keyword section: the keyword and whether it is the
 * selected one (HomeRecommendViewModel keeps exactly one selected), drawn [width] pixels wide.
 * [eventNotifier] receives the chip's events.
 */
class KeywordChipItem(
    val keyword: String,
    selected: Boolean,
    val sectionPosition: Int,
    val width: Int,
    val eventNotifier: EventNotifier,
) {
    val isSelected = ObservableBoolean(selected)
}
