package app.bridge

import app.search.reviewextract.ReviewExtractItem
import app.showroom.item.ShowroomItemViewModel
import app.viewholder2.ItemWrapper
import dornebex.OccasionTreeItem
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraListViewType
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType
import sectionlist.SectionItem
import ui.section.ExpandableSection

// View types of the rows that pick their holder through these extensions; each maps to the type
// whose holder the list adapter creates for it.

// Gift shop list (ZalnoTraListAdapter): the category best section binds a ShowroomItemViewModel
// (MireTecViewHolder), the occasion theme section an OccasionTreeItem (ZalvoRoViewHolder).
fun ShowroomItemViewModel.toZalnoTraListViewType(): ZalnoTraListViewType = ZalnoTraListViewType.CATEGORY_BEST

fun OccasionTreeItem.toZalnoTraListViewType(): ZalnoTraListViewType = ZalnoTraListViewType.OCCASION_THEME

// Search result list (SearchResultAdapter): the gift shop shortcut group binds a SectionItem, the
// top banner an ItemWrapper, the review extract group a ReviewExtractItem and the rising artist
// group an ExpandableSection.
fun SectionItem.toSearchResultViewType(): SearchResultViewType = SearchResultViewType.GIFT_SHOP_SHORTCUT

fun ItemWrapper.toSearchResultViewType(): SearchResultViewType = SearchResultViewType.TOP_BANNER

fun ReviewExtractItem.toSearchResultViewType(): SearchResultViewType = SearchResultViewType.REVIEW_EXTRACT

fun toSearchResultViewType(item: ExpandableSection): SearchResultViewType = SearchResultViewType.RISING_ARTIST
