/*
 * Turns UI events from the discovery recommend page into analytics events and feeds
 * list-impression tracking for that page. Lifecycle callbacks log view and resume events, and
 * onEvent maps each handled event type to a click event with an object name, string properties and
 * a one-based position; events of other types log nothing. buildLogItems turns list rows into JSON
 * impression rows, which either replace the tracker's rows (first page, offset 0) or are appended
 * at a page offset. The tracker is created lazily and bound to the owner's lifecycle. Favorite
 * clicks read the shared UserSession, creating and storing one when none exists.
 */
package recommend

import androidx.lifecycle.x_2

import analytics.KinesisEvent
import analytics.logEvent

import category.CategoryShopItem
import app.discovery.DiscoveryItem2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.listing.ProductEvent
import app.logging2.BaseLogObserver
import home.discovery.item.ProductItem2
import session.UserSession
import home.discovery.adapter.BriveLorItem
import home.discovery.BriveLorCategoryItem
import ui.UiEvent

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

import org.json.JSONObject

/**
 * The owner is used only inside the lazy tracker initializer, so the tracker binds to that owner's
 * lifecycle the first time it is needed.
 */
class RecommendPresenter(owner: x_2) :
  BaseLogObserver(owner) {

  /**
   * Builds a presenter for a given owner, so each owner gets its own tracker and lifecycle
   * binding.
   */
  interface Factory {
    fun create(owner: x_2) : RecommendPresenter
  }

  /**
   * The discovery_recommend impression event, built on first use; presenterLazy builds the tracker
   * over it (object index mode, as app/observer/ActionFunction kind 8 builds the same logger).
   */
  private val adapterLazy by lazy {
    KinesisEvent.Builder().setPageName(PageName.discovery_recommend).setEventName(
      EventName.IMPRESSION
    ).build()
  }
  /**
   * Created on first access through presenter, replaceObjectsOfARow or addObjectsInTheRow, and
   * kept for the life of this presenter.
   */
  private val presenterLazy  by lazy {
    RecyclerImpressionTracker(owner.lifecycle, adapterLazy, objectIndexMode = true)
  }
  /**
   * Never changes, so isViewTracked always returns true.
   */
  private val enabled = true

  override fun isViewTracked(): Boolean = enabled

  override fun onCreateWork() {
    logEvent(pageName = PageName.discovery_recommend, eventName = EventName.VIEW)
  }

  override fun onResumeWork() {
    logEvent(pageName = PageName.discovery_recommend, eventName = EventName.RESUME)
  }

  override val isManualTracking = false

  /**
   * Handled events map to CLICK events on the discovery_recommend page; positions arrive
   * zero-based and are logged one-based, so position 0 becomes 1.
   */
  override fun onEvent(event: UiEvent) {
    when (event) {
      is ProductEvent.ClearAll -> {
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, objectName = "refresh")
      }
      is ProductEvent.ShowMessage -> {
        // The event's productId is logged as the artist uuid and its extraKey as the log detail.
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, objectName = "artist_home" , stringProps= event.extraKey.let{ it->
        mapOf(PropertyKey.artist_uuid to event.productId, PropertyKey.product_log_detail to it )
      } ,
          numberProps = mapOf(PropertyKey.position to (event.position + 1))
        )
      }
      is ProductEvent.ShowDialog ->{
        // Here label is used as the content id, count as the zero-based position and title as the
        // content title.
        // The row's position is not carried by the event (ImageTextBinding5 posts name, id, subtitle): logged without it.
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, objectType = ObjectType.content_id,
          objectName = event.id, stringProps = mapOf(PropertyKey.content_title to event.name, PropertyKey.content_type to "category_shop"))
      }
      is ProductEvent.AddToCart -> {
        val productItem = event.product
        // A missing session is created and stored in UserSession.instance, so later clicks and the
        // ShareProduct2 branch reuse the same object.
        var session = UserSession.instance
        if (session == null) {
          session = UserSession()
          UserSession.instance = session
        }
        val user = UserSession.getUserInfo(session)
        val userUUID = user?.uuid
        // Stays null for a missing, empty or reserved user id, or when reading the state throws;
        // otherwise it is "off" when the item is currently a favorite and "on" when it is not.
        var action : String? = null ;
        try {
          // no action is logged for a missing or reserved user id
          if (userUUID == null || userUUID == "" || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUUID) {
            action = null
          } else action = if (productItem.isFavorite.get()) "off" else "on"
        } catch (e: Exception) {
          action = null
        }

        // The action value can be null, so the map is logged with a null action for signed-out
        // users.
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, objectName = "add_to_favorite",
          stringProps = mapOf(PropertyKey.product_uuid to productItem.productId , PropertyKey.action to action , PropertyKey.product_log_detail to productItem.extraKey),
          numberProps = mapOf(PropertyKey.position to (productItem.position+1))
        )
      }
      is ProductEvent.RemoveFromCart -> {
        val productItem = event.product
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK,
          objectName = productItem.productId, objectType = ObjectType.product_uuid,
          stringProps = mapOf(PropertyKey.product_log_detail to productItem.extraKey),
          numberProps = mapOf(PropertyKey.position to (productItem.position + 1))
        )
      }
      is ProductEvent.OpenProduct -> {
        // This branch expects a BriveLorCategoryItem, and the cast fails on any other product
        // type. Its name is logged as the product uuid, its title as the base product uuid and its
        // actionUrl as the log detail.
        val product = event.product as BriveLorCategoryItem
        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, section = Section.relative_recommend,
          objectName = product.name, objectType = ObjectType.product_uuid,
          stringProps = mapOf(PropertyKey.product_log_detail to product.actionUrl, PropertyKey.base_product_uuid to product.title) ,
          numberProps = mapOf(PropertyKey.position to (product.position+1)))
      }
      is ProductEvent.ShareProduct2 ->{
        // Mirrors the AddToCart favorite logic, but reads selectedState and tags the event with
        // the relative_recommend section.
        val product = event.product as BriveLorCategoryItem
        var session = UserSession.instance
        if (session == null) {
          session = UserSession()
          UserSession.instance = session
        }
        val user = UserSession.getUserInfo(session)
        val userUUID = user?.uuid
        var action : String? = null
        try {
          // no action is logged for a missing or reserved user id
          if (userUUID == null || userUUID == "" || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUUID) {
            action = null
          } else action = if (product.selectedState.get()) "off" else "on" ;
        } catch (e: Exception) {
          action = null
        }

        logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK, section = Section.relative_recommend,
          objectName = "add_to_favorite"
          ,  stringProps = mapOf(PropertyKey.product_uuid to product.name ,  PropertyKey.action to action, PropertyKey.product_log_detail to product.actionUrl , PropertyKey.base_product_uuid to product.title ),
          numberProps = mapOf(PropertyKey.position to (product.position + 1))
        )
      }
      is ProductEvent.Navigate ->
      { event.title?.let{
        // Logs only when the title is non-null. The title goes in as the content id and the
        // subtitle as the content title, typed "showroom".
        logClick(it,event.position,event.subtitle,"showroom")
      }}
    }
  }

  /**
   * Exposes the lazily built tracker; reading it creates the tracker if it does not exist yet.
   */
  public val presenter : RecyclerImpressionTracker
  get() = presenterLazy

  /** The first page replaces the impression rows. */
  fun replaceObjectsOfARow(items: ArrayList<Any>) =
    presenterLazy.setLogItems(buildLogItems(0, ArrayList(items.filterIsInstance<DiscoveryItem2>())))

  /** A later page appends its rows at its offset. */
  fun addObjectsInTheRow(offset: Int, items: List<DiscoveryItem2>) =
    presenterLazy.appendItems(buildLogItems(offset, ArrayList(items)))
  /**
   * These helpers need no instance state, so callers can log clicks or build rows without a
   * presenter.
   */
  companion object {

    // Adds one to the position before logging, so a zero-based index of 4 is logged as 5.
    fun logClick(productUuid : String , position : Int , title :String? , type : String) {
      logEvent(pageName = PageName.discovery_recommend, eventName = EventName.CLICK,
        objectType = ObjectType.content_id,
        objectName = productUuid , stringProps = mapOf(PropertyKey.content_title to title ,PropertyKey.content_type to type),
        numberProps = mapOf(PropertyKey.position to (position + 1))
      )
    }


    // Each kept row gets position offset + index + 1; with offset 20, the first item is logged at
    // 21.
    fun buildLogItems(offset: Int, items: ArrayList<DiscoveryItem2>): ArrayList<JSONObject> {
      val logItems = arrayListOf<JSONObject>()
      // The mapIndexed result is discarded, and rows are collected through also. An item of any
      // other type produces no row but still uses its index, so later positions keep their place
      // in the list.
      items.mapIndexed { index, item ->
        when (item) {
          is ProductItem2 -> {
            JSONObject().apply {
              // Products carry product_uuid and log detail, while showroom and category-shop rows
              // carry content_id and content_title.
              put("position", offset + index + 1)
              put("product_uuid", item.productId)
              put("product_log_detail", item.extraKey)
              put("content_type", "product")
            }.also { logItems.add(it) }
          }
          is BriveLorItem -> {
            JSONObject().apply {
              put("position", offset + index + 1)
              put("content_id", item.id)
              put("content_type", "showroom")
              put("content_title", item.title)
            }.also { logItems.add(it) }
          }
          is CategoryShopItem -> {
            JSONObject().apply {
              put("position", offset + index + 1)
              put("content_id", item.id)
              put("content_type", "category_shop")
              put("content_title", item.title)
            }.also { logItems.add(it) }
          }
          else -> {
            // do nothing
          }
        }
      }
      // An empty input list, or one with no matching types, returns an empty list.
      return logItems
    }

    // Sets the page, the relative_recommend section and the IMPRESSION name on a new builder
    // before the final call.
    fun buildImpressionEvent(productUuid: String): KinesisEvent {
      val builder = KinesisEvent.Builder()
      builder.setPageName(PageName.discovery_recommend)
      builder.section = Section.relative_recommend
      builder.setEventName(EventName.IMPRESSION)
      // The builder, the base_product_uuid key and the given uuid are passed together, and that
      // call's result is returned as the event.
      return android.support.v4.media.session.a_2.q(builder, PropertyKey.base_product_uuid, productUuid, builder)
    }
  }
}
