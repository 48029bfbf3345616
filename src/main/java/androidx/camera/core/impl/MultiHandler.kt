/*
 * Bundles several unrelated single-method callbacks into one class, where the id fixed at
 * construction picks the branch in apply, check and invoke, while a, extract, create and
 * onCompleted do not read id at all. The four secondary constructors only set id to 10, 11, 12 or
 * 13, the values invoke handles as PlaybackListener events. The method a takes the drag state in
 * layout, replaces one selection anchor, and when the result is collapsed widens it by one
 * character break found with CharBreaks. The companion object holds stateless static helpers:
 * mappers from list item classes to view-type enums, small StringBuilder concatenators, a batch of
 * IntChecks calls and a guarded RecyclerView decoration add.
 */
package androidx.camera.core.impl

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.os.Build

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.foundation.text.selection.b_2
import androidx.compose.foundation.text.selection.c_2
import androidx.compose.foundation.text.selection.d_2
import androidx.compose.foundation.text.selection.g_2
import androidx.media3.exoplayer.audio.AudioOutput
import androidx.recyclerview.widget.RecyclerView

import app.camera2.CapturePipeline
import cartbanner.CartBannerItem
import cartfavorite.CartFavoriteProductItem
import cartlist.CartItem
import cart.notpurchasable.CartNotPurchasableItem
import cartoption.CartOptionItem
import cartorderinfo.CartOrderInfoItem
import cartpolicy.CartPolicyItem
import cartproduct.CartProductItem
import cartrelated.CartRelatedProductItem
import carttotal.CartTotalItem
import checks.IntChecks
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import decoding.DecoderReuseInfo
import decoration.SpacingItemDecoration
import discovery.DiscoveryItem
import discoverycategory.DiscoveryCategoryShopItem
import discoveryloadmore.DiscoveryLoadMoreItem
import app.home.recommend2.DiscoveryProductItem
import discoveryrelated.DiscoveryRelatedProductItem
import discoveryshowroom.DiscoveryShowroomItem
import encoding.ObjectEncoder
import events.EventDispatcher
import giftthemebanner.DrataRexBannerItem
import giftthemecount.DrataRexProductCountItem
import brirenor.DrataRexItem
import giftthemeproduct.DrataRexProductItem
import io.reactivex.functions.Function
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import media.TrackFormat
import messagingevents.MessagingEvent
import orderartist.OrderArtistItem
import orderlist.OrderItem
import orderoption.OrderOptionItem
import orderproduct.OrderProductItem
import ordership.OrderShipBannerItem
import orderstate.OrderStateItem
import ordertotal.OrderTotalPriceItem
import platforminfo.VersionExtractor
import playbackanalytics.PlaybackListener
import results.ListResult
import textbreaks.CharBreaks
import androidx.media3.common.util.ListenerSet

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.l_2

import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType
import kr.zalnobex.me.idus.presentation.gift.common.component.orderlist.OrderViewType
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

/**
 * Shared implementation of several single-method callbacks; [id] selects the behaviour.
 */
class MultiHandler(@JvmField val id: Int) : Function<Any?, Any>, FeatureManager.Callback,
    VersionExtractor<Context>, c_2, EventDispatcher.Event<Any?>, ListenerSet.Event<Any?>,
    ComponentFactory<Any>, CapturePipeline.ResultListener.Checker {

    /**
     * Fixes id to 10, which invoke treats as a PlaybackListener event.
     */
    constructor(eventTime: PlaybackListener.EventTime?, format: TrackFormat?, reuseInfo: DecoderReuseInfo?) : this(10)

    /**
     * Fixes id to 12, which invoke treats as a PlaybackListener event.
     */
    constructor(eventTime: PlaybackListener.EventTime?, name: String?) : this(12)

    /**
     * Fixes id to 11, which invoke treats as a PlaybackListener event.
     */
    constructor(
        eventTime: PlaybackListener.EventTime?,
        loadInfo: LoadEventInfo?,
        loadData: MediaLoadData?,
        count: Int
    ) : this(11)

    /**
     * Fixes id to 13, which invoke treats as a PlaybackListener event.
     */
    constructor(eventTime: PlaybackListener.EventTime?, flag: Boolean) : this(13)

    /**
     * Returns the previous selection itself when the adjusted anchor equals the one it replaces;
     * otherwise it builds a new selection from the adjusted and kept anchors and may widen it if
     * it is collapsed.
     */
    override fun a(layout: g_2): b_2 {
        val info: a_2 = layout.c
        val previous: b_2? = layout.b
        // With no previous selection there is no anchor to adjust, so the result comes from d_2.a
        // with layout.
        if (previous == null) {
            return d_2.a(layout, c_2.a_2.b.a)
        }
        // the anchor of the handle being dragged, before adjustment
        var movedAnchor: b_2.a_2 = previous.b
        var start: b_2.a_2 = previous.a
        val adjustedAnchor: b_2.a_2
        val end: b_2.a_2
        // When layout.a is set the start side is adjusted: the old start becomes movedAnchor for
        // the equality check, the old previous.b stays as end, and start takes the adjusted value;
        // otherwise only the end is replaced and start is kept.
        if (layout.a) {
            adjustedAnchor = d_2.b(layout, info, start)
            end = movedAnchor
            movedAnchor = start
            start = adjustedAnchor
        } else {
            adjustedAnchor = d_2.b(layout, info, movedAnchor)
            end = adjustedAnchor
        }
        // Comparing with the pre-adjustment anchor lets an unchanged drag hand back the same
        // previous object instead of a new selection.
        if (adjustedAnchor == movedAnchor) {
            return previous
        }
        // The new selection is crossed when layout.a() is CROSSED, or COLLAPSED with start.b
        // greater than end.b; e.g. COLLAPSED with start.b 7 and end.b 3 gives true.
        val crossed = layout.a() == CrossStatus.CROSSED ||
            layout.a() == CrossStatus.COLLAPSED && start.b > end.b
        var selection = b_2(start, end, crossed)
        val previousSelection: b_2? = layout.b
        val currentInfo: a_2 = layout.c
        val isStartHandle = layout.a
        var handlesCrossed = false
        val selectionStart: b_2.a_2 = selection.a
        val startId = selectionStart.c
        val selectionEnd: b_2.a_2 = selection.b
        val isCollapsed: Boolean
        // For anchors with the same c, collapsed means equal b values, e.g. both at 4. For
        // different c, the anchor picked by crossed (start if crossed, else end) must have b 0 and
        // the other must have b equal to the length of currentInfo's text.
        if (startId == selectionEnd.c) {
            isCollapsed = selectionStart.b == selectionEnd.b
        } else {
            val selectionCrossed = selection.c
            if ((if (selectionCrossed) selectionStart else selectionEnd).b == 0) {
                val lastAnchor = if (selectionCrossed) selectionEnd else selectionStart
                if (currentInfo.d.a.a.b.length == lastAnchor.b) {
                    Ref.BooleanRef().element = true
                    isCollapsed = true
                } else {
                    isCollapsed = false
                }
            } else {
                isCollapsed = false
            }
        }
        // a collapsed selection is widened by one character break in the drag direction
        if (isCollapsed) {
            val text: String = currentInfo.d.a.a.b
            // Widening is skipped when there was no previous selection or the text is empty, so
            // the collapsed selection is returned as built.
            if (previousSelection != null && text.length != 0) {
                val fullText: String = currentInfo.d.a.a.b
                val offset = currentInfo.a
                val length = fullText.length
                // At offset 0 only a following break exists and at offset equal to length only a
                // preceding one, so the direction is fixed there; the crossed flag passed is true
                // for the start handle at 0 and for the end handle at the end, false otherwise.
                if (offset == 0) {
                    val breakOffset = CharBreaks.following(0, fullText)
                    if (isStartHandle) {
                        selection = b_2.a(selection, d_2.d(selection.a, currentInfo, breakOffset), null, true, 2)
                    } else {
                        selection = b_2.a(selection, null, d_2.d(selection.b, currentInfo, breakOffset), false, 1)
                    }
                } else if (offset == length) {
                    val breakOffset = CharBreaks.preceding(length, fullText)
                    if (isStartHandle) {
                        selection = b_2.a(selection, d_2.d(selection.a, currentInfo, breakOffset), null, false, 2)
                    } else {
                        selection = b_2.a(selection, null, d_2.d(selection.b, currentInfo, breakOffset), true, 1)
                    }
                } else {
                    // In the middle the start handle normally moves to the preceding break and the
                    // end handle to the following one, and a crossed previous selection swaps
                    // this. E.g. the start handle with previous crossed gives true xor true =
                    // false, so CharBreaks.following(offset) is used.
                    if (previousSelection != null && previousSelection.c) {
                        handlesCrossed = true
                    }
                    val breakOffset: Int
                    if (isStartHandle xor handlesCrossed) {
                        breakOffset = CharBreaks.preceding(offset, fullText)
                    } else {
                        breakOffset = CharBreaks.following(offset, fullText)
                    }
                    // Only the dragged handle's anchor is replaced, passing null for the other,
                    // and the crossed flag carried over is the previous selection's.
                    if (isStartHandle) {
                        selection = b_2.a(selection, d_2.d(selection.a, currentInfo, breakOffset), null, handlesCrossed, 2)
                    } else {
                        selection = b_2.a(selection, null, d_2.d(selection.b, currentInfo, breakOffset), handlesCrossed, 1)
                    }
                }
            }
        }
        return selection
    }

    /**
     * id 1 ignores the list content and returns a new ListResult from its no-argument constructor;
     * every other id serializes a MessagingEvent into bytes.
     */
    override fun apply(o1: Any?): Any {
        when (id) {
            1 -> {
                // The cast accepts null because the target type is nullable; a non-List argument
                // throws ClassCastException.
                o1 as List<*>?
                return ListResult()
            }
            else -> {
                // Any other argument type throws ClassCastException here. If encoding throws
                // IOException, the bytes already written to the stream are still returned,
                // possibly none.
                val event = o1 as MessagingEvent
                val encoder: ObjectEncoder = com.google.firebase.messaging.v_2.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }

    /**
     * id 22 passes false to CapturePipeline.isConverged and every other id passes true; the two
     * branches differ only in that flag.
     */
    override fun check(result: TotalCaptureResult): Boolean {
        when (id) {
            22 -> return CapturePipeline.isConverged(result, false)
            else -> return CapturePipeline.isConverged(result, true)
        }
    }

    /**
     * Features are tested in a fixed order and the first match wins, so a device reporting both
     * television and watch yields "tv". The embedded check only runs on API 26 or newer; when
     * nothing matches the result is an empty string.
     */
    override fun extract(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    /**
     * Ignores id and hands the container straight to FirebaseSessionsRegistrar.d, returning its
     * result unchanged.
     */
    override fun create(container: ComponentContainer): Any {
        return FirebaseSessionsRegistrar.d(container)
    }

    /**
     * ids 10 to 13, set by the secondary constructors, only cast the listener to PlaybackListener,
     * throwing ClassCastException for another type; any other id requires an AudioOutput.a_2 and
     * calls its a.
     */
    override fun invoke(listener: Any?) {
        when (id) {
            10 -> {
                listener as PlaybackListener
                return
            }
            11 -> {
                listener as PlaybackListener
                return
            }
            12 -> {
                listener as PlaybackListener
                return
            }
            13 -> {
                listener as PlaybackListener
                return
            }
            else -> {
                (listener as AudioOutput.a_2).a()
                return
            }
        }
    }

    /**
     * Forwards enabled unchanged to AppEventsManager$start$1.f for every id.
     */
    override fun onCompleted(enabled: Boolean) {
        `AppEventsManager$start$1`.f(enabled)
    }

    companion object {
        @JvmStatic
        fun orderViewTypeOf(item: OrderItem?): OrderViewType {
            if (item is OrderArtistItem) {
                return OrderViewType.ARTIST
            }
            if (item is OrderProductItem) {
                return OrderViewType.PRODUCT
            }
            if (item is OrderOptionItem) {
                return OrderViewType.OPTION
            }
            if (item is OrderStateItem) {
                return OrderViewType.ORDER_STATE
            }
            if (item is OrderTotalPriceItem) {
                return OrderViewType.TOTAL_PRICE_INFO
            }
            if (item is OrderShipBannerItem) {
                return OrderViewType.SHIP_BANNER
            }
            return OrderViewType.ARTIST
        }

        @JvmStatic
        fun cartListViewTypeOf(item: CartItem?): CartListViewType {
            if (item is CartBannerItem) {
                return CartListViewType.BANNER
            }
            if (item is CartProductItem) {
                return CartListViewType.PRODUCT
            }
            if (item is CartOptionItem) {
                return CartListViewType.OPTION
            }
            if (item is CartOrderInfoItem) {
                return CartListViewType.ORDER_INFO
            }
            if (item is CartTotalItem) {
                return CartListViewType.TOTAL
            }
            if (item is CartRelatedProductItem) {
                return CartListViewType.RELATED_PRODUCT
            }
            if (item is CartPolicyItem) {
                return CartListViewType.POLICY
            }
            if (item is CartFavoriteProductItem) {
                return CartListViewType.FAVORITE_PRODUCT
            }
            if (item is CartNotPurchasableItem) {
                return CartListViewType.NOT_PURCHASABLE
            }
            return CartListViewType.ARTIST
        }

        @JvmStatic
        fun drataRexListViewTypeOf(item: DrataRexItem?): DrataRexListViewType {
            if (item is DrataRexProductItem) {
                return DrataRexListViewType.PRODUCT
            }
            if (item is DrataRexProductCountItem) {
                return DrataRexListViewType.PRODUCT_COUNT
            }
            if (item !is DrataRexBannerItem) {
                throw IllegalArgumentException(item.toString() + " is not defined")
            }
            return DrataRexListViewType.BANNER
        }

        @JvmStatic
        fun briveLorListViewTypeOf(item: DiscoveryItem?): BriveLorListViewType {
            if (item is DiscoveryProductItem) {
                return BriveLorListViewType.PRODUCT
            }
            if (item is DiscoveryShowroomItem) {
                return BriveLorListViewType.SHOWROOM
            }
            if (item is DiscoveryCategoryShopItem) {
                return BriveLorListViewType.CATEGORY_SHOP
            }
            if (item is DiscoveryRelatedProductItem) {
                return BriveLorListViewType.RELATED_PRODUCT
            }
            if (item is DiscoveryLoadMoreItem) {
                return BriveLorListViewType.LOAD_MORE
            }
            return BriveLorListViewType.PRODUCT
        }

        @JvmStatic
        fun hashPlusTimes(list: List<*>, addend: Int, factor: Int): Int {
            return (list.hashCode() + addend) * factor
        }

        @JvmStatic
        fun concat(value: Any?, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun joinInts(prefix: String, middle: String?, suffix: String?, first: Int, second: Int): String {
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun appendNullableFlag(builder: StringBuilder, flag: Boolean?, suffix: String?): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendFlag(builder: StringBuilder, suffix: String?, flag: Boolean): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendClassName(factory: l_2, type: Class<*>?, builder: StringBuilder): String {
            builder.append(factory.b(type))
            return builder.toString()
        }

        @JvmStatic
        fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            IntChecks.check(first)
            IntChecks.check(second)
            IntChecks.check(third)
            IntChecks.check(fourth)
            IntChecks.check(fifth)
        }

        /** Adds a spacing decoration to [recyclerView] unless it already has one. */
        @JvmStatic
        fun addSpacingDecoration(view: RecyclerView, dimenRes: Int, recyclerView: RecyclerView, spacing: Float) {
            // The dimension is read from view's resources while the decoration goes on
            // recyclerView; it and spacing are both truncated by toInt, e.g. 12.7f becomes 12.
            val dimension = view.resources.getDimension(dimenRes)
            // Any existing item decoration, not only a spacing one, blocks the add, so repeated
            // calls add at most one decoration.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(spacing.toInt(), dimension.toInt()))
            }
        }
    }
}
