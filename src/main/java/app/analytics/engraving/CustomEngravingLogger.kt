/*
 * Sends analytics events for the custom engraving page through logEvent, all tagged with
 * PageName.custom_engraving. The lifecycle callbacks from BaseLogObserver emit VIEW and RESUME
 * events, and onEvent turns UI events for category items, quick filters, product details and
 * favorite toggles into CLICK events. Two mutable fields are shared state: displayCategoryId goes
 * into every event and selectedFilter into every click. A category click is logged with the old
 * category first; then the category switches, the filter is cleared and VIEW and RESUME are sent
 * again. A Dagger assisted factory supplies the base model and lifecycle owner, and the companion
 * builds the impression template and JSON product entries.
 */
package app.analytics.engraving

import androidx.lifecycle.LifecycleOwner
import app.event.UiEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.session.UserSession
import app.state.list.CustomEngravingBaseModel
import app.state.list.ItemDetailState
import analytics.KinesisEvent
import analytics.logEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject

class CustomEngravingLogger @AssistedInject constructor(
  @Assisted baseModel: CustomEngravingBaseModel,
  @Assisted lifecycleOwner: LifecycleOwner
) : BaseLogObserver(lifecycleOwner) {

  /**
   * Current quick filter value, sent as PropertyKey.filter on each click. This class only resets
   * it, to null, when a category item is clicked, so any other value must be assigned from
   * outside.
   */
  var selectedFilter: String? = null

  override val isClickEnabled = true
  override val isExposureEnabled = true
  /**
   * Starts from the base model's category and is overwritten by category clicks. VIEW and RESUME
   * send it as a string property, while clicks send it as a number property.
   */
  var displayCategoryId: Long = baseModel.categoryId

  override fun onCreateWork() {
    logEvent(
      pageName = PageName.custom_engraving,
      eventName = EventName.VIEW,
      stringProps = mapOf(Pair(PropertyKey.display_category_id, displayCategoryId))
    )
  }

  override fun onResumeWork() {
    logEvent(
      pageName = PageName.custom_engraving,
      eventName = EventName.RESUME,
      stringProps = mapOf(Pair(PropertyKey.display_category_id, displayCategoryId))
    )
  }

  /**
   * Created during construction by calling buildImpressionEvent() with no arguments, so the
   * impression template carries null filter and category values rather than the current fields.
   * Later changes to those fields are not passed to it by this class, and the tracker is bound to
   * the owner's lifecycle.
   */
  val impressionTracker: RecyclerImpressionTracker =
    RecyclerImpressionTracker(
      lifecycleOwner.lifecycle,
      buildImpressionEvent(),
      objectIndexMode = true
    )

  override fun onEvent(event: UiEvent) {
    when (event) {
      is ItemDetailState.ItemState -> {
        event.item.let { item ->
          logEvent(
            pageName = PageName.custom_engraving,
            eventName = EventName.CLICK,
            objectName = item.key.toString(),
            objectType = ObjectType.display_category_id,
            stringProps = mapOf(Pair(PropertyKey.filter, selectedFilter)),
            numberProps = mapOf(Pair(PropertyKey.display_category_id, displayCategoryId))
          )
          // Order matters here. The click above is logged with the previous category; only then is
          // the new key adopted, the filter cleared, and VIEW then RESUME re-sent for the new
          // category.
          displayCategoryId = item.key
          selectedFilter = null
          onCreateWork()
          onResumeWork()
        }
      }
      is ItemDetailState.ProductItemState -> {
        // The action reflects the filter's selected flag at the moment the event arrives: "on"
        // when it is set, "off" otherwise. The current selectedFilter is sent alongside it.
        event.item.let { filter ->
          logEvent(
            pageName = PageName.custom_engraving,
            eventName = EventName.CLICK,
            objectName = filter.code,
            objectType = ObjectType.quick_filter,
            stringProps = mapOf(
              Pair(
                first = PropertyKey.action,
                second = if (filter.selected.get()) "on" else "off"
              ),
              Pair(
                first = PropertyKey.filter,
                second = selectedFilter
              )
            ),
            numberProps = mapOf(Pair(PropertyKey.display_category_id, displayCategoryId))
          )

        }
      }
      is ProductEvent.ShowDetails -> {
        // The position is shifted to one-based, so the first product (position 0) is logged as 1.
        event.item.let { item ->
          logEvent(
            pageName = PageName.custom_engraving,
            eventName = EventName.CLICK,
            objectName = item.productResponse.uuid,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
              Pair(
                first = PropertyKey.filter,
                second = selectedFilter
              ),
              Pair(
                first = PropertyKey.product_log_detail,
                second = item.productResponse.logProperty
              )
            ),
            numberProps = mapOf(
              Pair(
                first = PropertyKey.display_category_id,
                second = displayCategoryId
              ),
              Pair(
                first = PropertyKey.position,
                second = item.position + 1
              )
            )
          )
        }
      }
      is ProductEvent.ItemSelected -> {
        event.item.let { item ->
          // No action is logged for guests: a missing or empty user id, or the shared guest id.
          val actionEntry = if (UserSession.getInstance().userInfo?.userId.let {
              try {
                if (it != null && "" != it) "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it else true
              } catch (e: Exception) {
                // If the check throws, the user is handled the same way as a guest, so the action
                // stays null.
                true
              }
            }) {
            null
          } else if (!item.isSelectedObservable.get()) {
            "on"
          } else {
            "off"
          }

          // For other users, the action is "on" when the item is not yet selected at event time
          // and "off" when it is. A null action is still put into the map as a null value.
          val customData = mapOf(
            Pair(
              first = PropertyKey.product_uuid,
              second = item.productResponse.uuid
            ), Pair(
              first = PropertyKey.action,
              second = actionEntry
            ), Pair(
              first = PropertyKey.filter,
              second = selectedFilter
            ), Pair(
              first = PropertyKey.product_log_detail,
              second = item.productResponse.logProperty
            )
          )
          // Uses the fixed object name "add_to_favorite" with no object type, and the same
          // one-based position as product detail clicks.
          logEvent(
            stringProps = customData,
            pageName = PageName.custom_engraving,
            eventName = EventName.CLICK,
            objectName = "add_to_favorite",
            numberProps = mapOf(
              Pair(
                first = PropertyKey.display_category_id,
                second = displayCategoryId
              ),
              Pair(
                first = PropertyKey.position,
                second = item.position + 1
              )
            )
          )

        }
      }
    }
  }

  /**
   * Dagger generates the implementation, so callers create loggers by passing a base model and a
   * lifecycle owner instead of calling the constructor.
   */
  @AssistedFactory
  interface Factory {

    fun create(
      baseModel: CustomEngravingBaseModel,
      lifecycleOwner: LifecycleOwner
    ): CustomEngravingLogger
  }

  companion object {
    private fun buildImpressionEvent(
      filter: String? = null,
      displayCategoryId: Long? = null
    ): KinesisEvent {
      val builder = KinesisEvent.Builder()
      builder.setPageName(PageName.custom_engraving)
      builder.setEventName(EventName.IMPRESSION)
      builder.putNumber(PropertyKey.display_category_id, displayCategoryId)
      builder.putString(PropertyKey.filter, filter)
      return builder.build()
    }

    fun toProductLogEntries(
      products: List<ProductsResponse>,
      position: Int
    ): ArrayList<JSONObject?> {
      // Each entry's position is the offset plus the product's index plus one, so with position 20
      // the first three products get 21, 22 and 23. An empty list gives an empty result.
      val resultList = ArrayList<JSONObject?>(products.mapIndexed { index, product ->
        val bundle = JSONObject()
        bundle.put("position", position + index + 1)
        bundle.put("product_uuid", product.uuid)
        bundle.put("product_log_detail", product.logProperty)
        bundle
      })
      return resultList
    }
  }
}
