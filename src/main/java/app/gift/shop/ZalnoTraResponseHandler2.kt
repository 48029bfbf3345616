/*
 * Turns a finished request result into list items for one template on the gift shop screen,
 * choosing the path by branch. Branch 0 reads a product response and builds product, see-more,
 * category and filter items inside a showroom item, then either refreshes the existing showroom's
 * cart list or inserts the new one, and submits an impression event. Every other branch reads a
 * review-keyword response and builds keyword chips, each holding its product items, inside a
 * packaging or occasion review state that is registered and placed in the list. Both paths call
 * updateHeaderPairs on success and replaceWithLoading on failure.
 */
package app.gift.shop

import android.text.SpannableStringBuilder
import app.util.Result2
import app.comment.CommentViewModel
import gift.template.GiftTemplateItem
import app.showroom.item.ShowroomItemViewModel
import miretec.MireTecProductItem
import miretec.MireTecSeeMoreItem
import callback.Callback
import app.model.DecoratedStringFormatter
import viewutil.joinToCharSequenceDefault
import app.filter.TemplateState
import lifecycle.json.JsonListHolder
import analytics.KinesisEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraMireTecResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraReviewKeywordResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.common.extension.AlignmentImageSpan
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import app.bridge.GenericCallbackHolder
import app.mapper.ProductMapper
import app.product.ui.ProductItemStateFactory
import reviewkeyword.ChipItemState
import reviewproduct.KeywordItem2
import reviewunit.ItemViewModel
import reviewunit.OccasionReviewState
import reviewunit.PackagingReviewState
import reviewunit.ReviewState
import sectiontracking.SectionTracker
import app.util3.TextUtils2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
class ZalnoTraResponseHandler2(
    val branch: Int,
    val template: TemplateState,
    val viewModel: ZalnoTraViewModel
) : Callback<Any, Any> {
    /**
     * Always returns Unit. A result that is not a Result2, or a success value of the wrong
     * response type, makes the casts throw ClassCastException.
     */
    override fun invoke(result: Any): Any {
        when (branch) {
            0 -> {
                val response = result as Result2<*>
                val templateWrapper = viewModel.findItem(template) as? ShowroomItemViewModel
                // This runs before success is checked, so the old showroom's selected flag is
                // cleared on failure too; it is skipped when no showroom item exists for the
                // template yet.
                templateWrapper?.selected?.setFalse()

                if (response is Result2.Success<*>) {
                    // Falls back to the selected reference when no occasion id is set
                    val currentId = viewModel.currentOccasionId.let { if (it > -1L) it else null }
                        ?: viewModel.selectedReference?.occasionId
                    
                    // An empty list when no tab is selected. It is read only for the enabled check
                    // further down.
                    val sourceId = viewModel.selectedTab?.items.orEmpty()
                    val mireTecResponse = response.value as ZalnoTraMireTecResponse
                    // Read from the item still in the list, before any replacement, so it reflects
                    // the previous selection.
                    val detailLabel = (viewModel.findItem(template) as? ShowroomItemViewModel)?.findSelectedDetailLabel()
                    
                    // Each product keeps its 0-based index in the response. Its categoryId is the
                    // first category with selected == true, else 0; categories [id 3 unselected,
                    // id 7 selected] give 7.
                    val products = mireTecResponse.products.orEmpty().mapIndexed { index, product ->
                        MireTecProductItem(
                            template = template,
                            sourceId = currentId,
                            categoryId = mireTecResponse.categories.orEmpty().find { it.selected == true }?.id ?: 0L,
                            detailLabel = detailLabel,
                            productItem = ProductMapper.toProductItem(product),
                            index = index,
                            viewModel = viewModel
                        )
                    }

                    // Always built but used only when hasNext is true. seeMoreQuery is null when
                    // no quick filter is selected.
                    val seeMore = MireTecSeeMoreItem(
                        itemSize = viewModel.itemCalculator.a,
                        position = template.position,
                        sourceId = currentId,
                        categoryId = mireTecResponse.categories.orEmpty().find { it.selected == true }?.id ?: 0L,
                        seeMoreQuery = mireTecResponse.quickFilter.orEmpty().find { it.selected == true }?.query,
                        viewModel = viewModel
                    )

                    val cartItems = ArrayList<Any>()
                    // The see-more entry is added only when hasNext is exactly true, and it goes
                    // after the products. A null hasNext hides it.
                    cartItems.addAll(products)
                    if (mireTecResponse.hasNext == true) {
                        cartItems.add(seeMore)
                    }
                    
                    // Only product loggers go in, in response order; the see-more entry has none.
                    template.productItemList = products.map { it.impressionLogger }.toMutableList()

                    // Every category item gets the same products list and the same
                    // selectedCategoryId, 0 when no category is selected.
                    val comments = mireTecResponse.categories.orEmpty().mapIndexed { index, category ->
                        CommentViewModel(
                            template,
                            currentId,
                            index,
                            category.id ?: 0L,
                            category.name.orEmpty(),
                            category.selected == true,
                            products,
                            viewModel
                        ).also { it.selectedCategoryId = mireTecResponse.categories.orEmpty().find { it.selected == true }?.id ?: 0L }
                    }

                    // Here a missing occasion id becomes -1L, while the other items take the
                    // nullable currentId.
                    val filters = mireTecResponse.quickFilter.orEmpty().map { filter ->
                        GiftTemplateItem(
                            template,
                            currentId ?: -1L,
                            mireTecResponse.categories.orEmpty().find { it.selected == true }?.id ?: 0L,
                            template.position,
                            filter.label.orEmpty(),
                            filter.query.orEmpty(),
                            filter.selected == true,
                            viewModel
                        )
                    }

                    val sourceIdValue = mireTecResponse.occasion?.title.orEmpty()
                    // A missing occasion color is passed as an empty string, with null as the
                    // fallback.
                    val sourceIdColor = TextUtils2.parseColor(mireTecResponse.occasion?.color.orEmpty(), null)
                    
                    val builder = SpannableStringBuilder()
                    // Information pieces are appended with no separator, each passed through
                    // DecoratedStringFormatter(false) first.
                    mireTecResponse.information.orEmpty().joinTo(builder, "", transform = DecoratedStringFormatter(false))

                    val headerText = mireTecResponse.title.orEmpty()
                    
                    val showroomViewModel = ShowroomItemViewModel(
                        template,
                        currentId,
                        sourceIdValue,
                        sourceIdColor,
                        builder,
                        headerText,
                        ArrayList(comments),
                        filters,
                        viewModel
                    )
                    // Holds the products followed by the see-more entry, if one was added.
                    showroomViewModel.cartItems.addAll(cartItems)

                    // Enabled only for the second template when the first one is an occasion target gift
                    val index = sourceId.getOrNull(0)
                    var lastIndex = false
                    // True only when the selected tab's first item is an occasion target gift and
                    // this template sits at position 1; an empty tab or position 0 gives false.
                    if (index?.type == ZalnoTraTemplateType.OCCASION_TARGET_GIFT && template.position == 1) {
                        lastIndex = true
                    }
                    showroomViewModel.enabled.set(lastIndex)

                    val existingItem = viewModel.findItem(template) as? ShowroomItemViewModel
                    // With an existing item, only its cart list is cleared and refilled; the new
                    // header, categories, filters and enabled flag built above are dropped.
                    if (existingItem != null) {
                        existingItem.cartItems.also {
                            it.clear()
                            it.addAll(cartItems)
                        }
                    } else {
                        // Only when the template has no showroom item yet does the new one go into
                        // the list.
                        viewModel.replaceItem(showroomViewModel)
                    }

                    val logService = viewModel.logService
                    // The filterIsInstance call skips the see-more entry. Positions are 1-based,
                    // so the first product logs position 1.
                    val entries = showroomViewModel.cartItems.filterIsInstance<MireTecProductItem>().mapIndexed { index, item ->
                        GenericCallbackHolder.createJsonObject(index + 1, "position").apply {
                            put("product_uuid", item.impressionLogger.productUuid)
                            put("product_log_detail", item.impressionLogger.logDetail)
                        }
                    }
                    // The cast throws if bannerLoader holds any other type.
                    val jsonList = logService.bannerLoader.value as JsonListHolder
                    
                    val builderEvent = KinesisEvent.Builder()
                    builderEvent.setPageName(PageName.gift_shop)
                    builderEvent.section = Section.best_gift
                    builderEvent.setEventName(EventName.IMPRESSION)
                    // Uses the new showroom's selected category option, 0 when none.
                    builderEvent.putNumber(PropertyKey.display_category_id, showroomViewModel.findSelectedOption()?.categoryId ?: 0L)
                    // Logged 1-based, so position 0 logs 1.
                    builderEvent.putNumber(PropertyKey.unit_position, template.position + 1)
                    builderEvent.putNumber(PropertyKey.gift_occasion_id, showroomViewModel.sourceId)
                    builderEvent.putString(PropertyKey.filter, showroomViewModel.findSelectedDetailLabel())
                    // Both anniversary properties receive null when the log service has no
                    // anniversary reference.
                    builderEvent.putNumber(PropertyKey.anniversary_reference_id, logService.anniversaryReference?.referenceId)
                    builderEvent.putString(PropertyKey.anniversary_reference_type, logService.anniversaryReference?.referenceType)
                    
                    // One entry per product; the event carries the shared unit properties.
                    jsonList.submitWithDefaults(entries, builderEvent.build())
                    // Runs after the list change in both the refresh and the insert case.
                    viewModel.updateHeaderPairs(template)
                } else {
                    // On failure the template's item is swapped for its loading state.
                    viewModel.replaceWithLoading(template)
                }
            }
            else -> {
                val databaseLoader = viewModel.loaderCache
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    // Section trackers are cached per template
                    @Suppress("UNCHECKED_CAST")
                    val trackers = databaseLoader.c as MutableMap<TemplateState, SectionTracker>
                    // The tracker is created on the first success for a template and reused
                    // afterwards, so lookups depend on TemplateState's equality.
                    val tracker = trackers.getOrPut(template) {
                        viewModel.logService.createSectionTracker(Section.ai_review_unit)
                    }
                    val keywordResponse = response.value as ZalnoTraReviewKeywordResponse
                    
                    // Product indexes restart at 0 inside each keyword. reviewId is -1 when the
                    // response id is null. Each detail text gets a quote image aligned to the top.
                    val keywords = keywordResponse.keywords.orEmpty().mapIndexed { index, item ->
                        val productItems = item.products.orEmpty().mapIndexed { prodIndex, product ->
                            val productItemState = ProductItemStateFactory.createItemState(product, prodIndex, null, null, viewModel)
                            KeywordItem2(
                                template = template,
                                reviewId = keywordResponse.id ?: -1L,
                                keywordResponse = item.label.orEmpty(),
                                productId = productItemState.productResponse.uuid,
                                productItemState = productItemState,
                                detailText = TextUtils2.withImageSpan(productItemState.descriptionText, viewModel.stringProvider.context, null, R.drawable.quote_p5_16, AlignmentImageSpan.ALIGN_TOP),
                                viewModel = viewModel
                            )
                        }
                        // position is the keyword's index in the response; a null isSelected
                        // counts as false.
                        ChipItemState(
                            template = template,
                            reviewId = keywordResponse.id ?: -1L,
                            position = index,
                            productName = item.label.orEmpty(),
                            selected = item.isSelected.toBooleanOrFalse(),
                            productItems = productItems,
                            viewModel = viewModel
                        )
                    }
                    
                    val list = ArrayList<KeywordItem2>()
                    keywords.forEach { list.addAll(it.keywordItems) }
                    // Holds every chip's items flattened in keyword order, not just the selected
                    // chip's; chips with 3 and 2 items give 5 entries.
                    template.productItemList = list

                    // The selected chip's items are shown first, falling back to the first chip
                    // when none has isSelected set. With no keywords, nothing is added.
                    val selectedIndex = keywordResponse.keywords.orEmpty().indexOfFirst { it.isSelected.toBooleanOrFalse() }
                    // indexOfFirst gives -1 when nothing is selected, and getOrNull(-1) is null.
                    // Indexes line up because keywords maps the response list one to one.
                    val selectedKeyword = keywords.getOrNull(selectedIndex) ?: keywords.firstOrNull()
                    val itemViewModel = ItemViewModel(
                        template = template,
                        description = keywordResponse.title.joinToCharSequenceDefault(),
                        descriptionText = TextUtils2.parseColor(keywordResponse.color.orEmpty(), null),
                        title = keywordResponse.description.joinToCharSequenceDefault(),
                        descriptionText2 = keywordResponse.subtitle.joinToCharSequenceDefault(),
                        keywords = keywords
                    )
                    // Only the chosen chip's items are shown at first; all chips stay in keywords.
                    itemViewModel.keywordItems.addAll(selectedKeyword?.keywordItems.orEmpty())
                    itemViewModel.impressionTracker = tracker

                    // The packaging review type gets the packaging state; every other template
                    // type gets the occasion state.
                    val state: ReviewState = if (template.type == ZalnoTraTemplateType.RECOMMEND_OCCASION_REVIEW_PACKAGING) {
                        PackagingReviewState(template, itemViewModel)
                    } else {
                        OccasionReviewState(template, itemViewModel)
                    }
                    // The state is registered for the template before it replaces the list item.
                    viewModel.setReviewState(template, state)
                    viewModel.replaceItem(state)
                    viewModel.updateHeaderPairs(template)
                } else {
                    // Failure takes the same loading path as branch 0.
                    viewModel.replaceWithLoading(template)
                }
            }
        }
        // The callback's Any result carries no data here.
        return Unit
    }
}
