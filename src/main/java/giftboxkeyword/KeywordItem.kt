package giftboxkeyword

import androidx.databinding.ObservableBoolean
import event.EventNotifier

/**
 * One keyword chip of the home recommend gift box section: the keyword's id and text, and whether
 * it is the selected one (HomeRecommendViewModel keeps exactly one selected; the selected keyword
 * is sent with the gift box request). [eventNotifier] receives the chip's events.
 */
class KeywordItem(
    val index: Int,
    val sectionPosition: Int,
    val eventNotifier: EventNotifier,
    val keywordId: String,
    val keyword: String,
    selected: Boolean,
) {
    /** The chip's text. */
    val name: String get() = keyword

    val isSelected = ObservableBoolean(selected)
}
