/*
 * Bundles single-argument callbacks chosen by `kind`, each casting its three captured values
 * before use. Kind 0 opens an artist page from the product detail screen unless navigation is
 * blocked. Kind 2 handles a custom-engraving load result for one TemplateState section of
 * ZalnoTraViewModel, builds a PrineRia item with category rows, product cards and a see-more
 * entry, then sends impressions. Any other kind writes a picked color into two MutableStates and
 * notifies a callback when the color text changes. Kind 2 reads and writes view-model state: the
 * tracker map in `loadingTasks.c`, the current occasion, the selected reference and the section's
 * existing item.
 */
package app.observer

import app.bridge.createJsonObject
import android.text.SpannableStringBuilder
import app.util.Result2
import artist.ArtistMainLauncher
import app.filter.ListItemState
import app.filter.TemplateState
import prineria.PrineRia
import androidx.compose.runtime.MutableState
import app.ui.model.ItemState
import app.gift.customengraving.CustomEngravingProductItem
import app.gift.customengraving.SeeMoreItem
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kotlin.jvm.internal.Ref
import l4.ComposeColorValue
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.util3.toShapeDrawable
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import functions.Callback
import app.model.DecoratedStringFormatter
import app.mapper.toProductItem

class SwitchLambda(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
) : Callback {

  override fun invoke(p1: Any?): Any? = when (kind) {
  0 ->     {
      val self = first as ProductDetailActivity
      val artistCode = second as String
      val tabId = third as ArtistMainTabs?
      // the callback argument is only type-checked
      p1 as Long?
      if (!self.productDetailViewModel.isNavigationBlocked) {
        // Disposing scroll subscriptions and notifying the view model happen only after a launch,
        // so a blocked tap changes nothing.
        ArtistMainLauncher.launch(
          self, artistCode,
          tabId = tabId,
        )
        self.scrollDisposables.dispose()
        self.productDetailViewModel.onArtistPageOpened()
      }
      Unit
    }
  // kind 1: not handled (compose-foundation's text-selection drag handler, merged in by R8).
  2 -> {
      val self = first as ZalnoTraViewModel
      val section = second as TemplateState
      val categoryId = third as Long?
      val result = p1 as Result2<*>
      run {
        val multiSelectionItem = self.findItem(section)
        val loggerService = self.logService
        val loadingTasks = self.loadingTasks

        // The loading flag of an existing PrineRia is cleared before the result is inspected, so
        // it is cleared for both success and failure.
        if (multiSelectionItem is PrineRia) {
          multiSelectionItem.loading?.let {
            it.setFalse()
          }
        }

        when (result) {
          is Result2.Success<*> -> {
            @Suppress("UNCHECKED_CAST")
            val trackers = loadingTasks.c as MutableMap<TemplateState, RecyclerImpressionTracker?>
            val initImpressionTracker =
              trackers[section] ?: loggerService.createSectionTracker(Section.custom_engraving)
                .also { trackers[section] = it }

            // The current occasion id is used only when it is above -1; otherwise the selected
            // reference's occasion id is used, and that may be null.
            val occasionId: Long? = self.currentOccasionId.takeIf { it > -1 }
              ?: self.selectedReference?.occasionId
            val referenceId = self.selectedReference?.referenceId
            val referenceType = self.selectedReference?.referenceType

            val gift = result.value as ZalnoTraCustomEngravingResponse
            val calculator = self.itemCalculator
            val responseId = gift.categoryId
            val categoryItems = gift.categories?.map {
              // Null category ids become 0L and null labels become empty strings; every row's
              // counter is set to the response's category id, or 0L.
              ItemState(
                template = section,
                sourceId = it.categoryId ?: 0L,
                sortKey = occasionId,
                label = it.label ?: "",
                selected = it.isSelected.toBooleanOrFalse(),
                action = self
              ).apply { counter = responseId ?: 0L }
            } ?: emptyList()
            val leftRow = mutableListOf<ItemState>()
            val rightRow = mutableListOf<ItemState>()
            // more than seven categories are split over two rows
            if (categoryItems.size > 7) {
              // Even indices go to the left row and odd ones to the right: nine categories give
              // indices 0,2,4,6,8 on the left and 1,3,5,7 on the right; seven or fewer all go to
              // the left row.
              categoryItems.forEachIndexed { index, item ->
                if (index % 2 == 0) {
                  leftRow.add(item)
                } else {
                  rightRow.add(item)
                }
              }
            } else {
              leftRow.addAll(categoryItems)
            }

            val shouldShowNudge = (gift.products?.any {
              it.priceInfo?.membershipNudge?.description.isNullOrEmpty().not()
            }).toBooleanOrFalse()

            val shouldShowItemBadges = (gift.products?.any {
              it.priceInfo?.badges.isNullOrEmpty().not() || it.priceInfo?.membershipNudge?.badges.isNullOrEmpty().not()
            }).toBooleanOrFalse()

            // One height is shared by all cards: 242 if any product has a nudge description, else
            // 220 if any has price or nudge badges, else 200.
            val itemHeight = when {
              shouldShowNudge -> 242
              shouldShowItemBadges -> 220
              else -> 200
            }

            val products = gift.products?.mapIndexed { index, productResponse ->
              val productItem = toProductItem(productResponse)

              CustomEngravingProductItem(
                section,
                responseId ?: 0L,
                occasionId,
                productItem,
                index,
                section.position,
                itemHeight,
                self
              )
            } ?: emptyList()
            section.productItemList = products.map { it.style }

            val productList = mutableListOf<Any>()
            productList.addAll(products)
            // The see-more entry is always appended after the products, even when the product list
            // is empty.
            productList.add(
              SeeMoreItem(
                section = responseId ?: 0L,
                occasionId = occasionId,
                referenceId = referenceId,
                referenceType = referenceType,
                sectionIndex = calculator.a,
                position = section.position,
                viewModel = self
              )
            )

            val occasion = gift.occasion
            val occasionSubTitle = occasion?.title ?: ""
            val occasionShape = (occasion?.color ?: "").toShapeDrawable(null)
            val sectionTitle = gift.title
            // Title parts are joined with no separator into one SpannableStringBuilder, each
            // formatted by DecoratedStringFormatter(false); a null title yields an empty builder.
            val titleData = (sectionTitle ?: emptyList()).joinTo(
              SpannableStringBuilder(),
              separator = "",
              transform = DecoratedStringFormatter(false)
            )
            val engravingItem = PrineRia(
              section, occasionId, referenceId, referenceType,
              occasionSubTitle, occasionShape, titleData, leftRow, rightRow, self
            ).apply {
              items.addAll(productList)
              carouselState = initImpressionTracker
            }
            // An existing PrineRia keeps its identity and only has its items swapped and its row
            // selection reset; otherwise the new item replaces the section entry.
            val item = self.findItem(section)
            if (item is PrineRia) {
              item.items.clear()
              item.items.addAll(engravingItem.items)
              // The selected id comes from the freshly built rows; with no selected row it is 0L,
              // so only a row whose sourceId is 0 would be marked.
              val selectId = engravingItem.allRows.find { it.selected }?.sourceId
                ?: 0L
              item.allRows.forEach {
                it.counter = selectId
                it.selectable.set(it.sourceId == selectId)
              }
            } else {
              self.replaceItem(engravingItem)
            }

            val engravingProducts = engravingItem.items.filterIsInstance<CustomEngravingProductItem>()
            val impressionItems = engravingProducts.mapIndexed { index, product ->
              createJsonObject(index + 1, "position").apply {
                put("product_uuid", product.style.productUuid)
                put("product_log_detail", product.style.logDetail)
              }
            }
            // The tracker is dispatched as a UI event before impressions are sent, and the
            // section's header pairs are reset afterwards.
            self.dispatchEvent(ListItemState.ImpressionLoggerState(listImpressionLogger = initImpressionTracker))
            initImpressionTracker.sendImpressions(
              impressionItems,
              loggerService.customEngravingImpression(
                sectionId = engravingItem.getSelectedId(),
                sectionIndex = section.position,
                occasionId = occasionId
              )
            )
            self.resetHeaderPairs(section)
          }
          else -> {
            // A failure marks the section as loading only when no category id was given; a failure
            // for a specific category leaves the section unchanged.
            if (categoryId == null) {
              self.markItemLoading(section)
            }
          }
        }
      }
      Unit
    }
  else ->     {
      val updateColor = first as Callback
      val setText = second as MutableState<Any?>
      val setTextColor = third as MutableState<Any?>
      val color = p1 as ComposeColorValue
      // The whole color value goes into one state and `color.text.b` into the other.
      setText.setValue(color)
      val oldColor = (setTextColor.getValue() as String?)
      val newColor = color.text
      setTextColor.setValue(newColor.b)
      // The callback fires only when `b` differs from the previous text state, so picking the same
      // color twice notifies once.
      if (oldColor != newColor.b) {
        updateColor.invoke(newColor.b)
      }
      Unit
    }
  }
}
