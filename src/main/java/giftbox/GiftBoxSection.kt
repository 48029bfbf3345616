package giftbox

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.home.action.ListImpressionData
import event.EventNotifier
import giftboxkeyword.KeywordItem
import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The gift box section of the home recommend list (TemplateType.GIFT_BOX): its title, keyword chips,
 * rows ([items]: the products and the header) and their impression data. The selected keyword is
 * kept in [selectedKeywordId] / [selectedKeywordName]; [loading] is set while the products of a
 * newly selected keyword load.
 */
class GiftBoxSection(
    val sectionState: HomeSectionState,
    val title: String,
    val keywords: List<KeywordItem>,
    val items: List<Any>,
    val impressionData: ListImpressionData,
    val position: Int,
    selectedKeywordName: String,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState

    val selectedKeywordId = ObservableField<String>()
    val selectedKeywordName = ObservableField(selectedKeywordName)
    val loading = ObservableBoolean(false)
}
