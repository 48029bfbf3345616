/*
 * Dispatches one callback object over several unrelated jobs, picked by an integer case fixed at
 * construction. Each case casts the two captured values and the argument to the types it expects,
 * so a mismatched pairing fails with a ClassCastException when called. Case 0 opens checkout from
 * the cart, case 2 accumulates a drag offset, case 3 binds a category shop row from a network
 * result, case 9 sets an ExoPlayer builder's buffering from the current network, and case 10
 * builds product detail data. Only case 10 returns a value; every other path yields Unit. The
 * object holds no state beyond its captures, though case 2 mutates its captured reference.
 */
package app.dispatch

import app.category.shortcut.ShortCutCategoryItem
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableStringBuilder
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.util.Result2
import app.checkout.order.BaseOrderInfo
import category.shop.action.ShopCategoryInfo
import app.categoryshop.CategoryShopViewModel
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import player.audio.PlayerController
import kr.zalnobex.me.idus.common.widget.videoplayer.manager.VideoPlayerManager
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import app.media3.BufferConfig
import app.productdetail.ProductDetailInfo
import app.cart2.CartAction
import shoplist.CategoryShopListModel

/**
 * Callback whose behaviour is picked by [caseIndex]; the meaning of the two captured values depends on the case.
 */
class MultiCaseLambda(
    @JvmField val captureFirst: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captureSecond: Any?,
) : (Any?) -> Any? {

    /**
     * The argument's type depends on the case: an order info for 0, a Float for 2, a Result2 for
     * 3, an ExoPlayer.Builder for 9 and an ArtistQuickProfile for 10.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val activity = captureFirst as CartActivity
                val action = captureSecond as CartAction.ShowProducts
                val info = arg as BaseOrderInfo
                val launcher = activity.shippingLauncher
                val logInfo = action.logInfo
                // Starts CheckoutActivity through the activity's shippingLauncher, passing the
                // order info and the action's log info as extras.
                launcher.launch(Intent(activity, CheckoutActivity::class.java).putExtra("key_order_info", info).putExtra("key_log_info", logInfo))
                Unit
            }
            // Kind 1 (compose animation's own Transition child-registration lambda): not handled; nothing builds it.
            2 -> {
                val floatRef = captureFirst as Ref.FloatRef
                val updateDragState = captureSecond as (Any?) -> Any?
                val deltaYSum = arg as Float
                // The FloatRef outlives each call, so deltas accumulate: starting at 0, arguments
                // 5 then 3 leave -5 then -8, and the callback receives that running total rather
                // than the single delta.
                floatRef.element -= deltaYSum
                updateDragState.invoke(floatRef.element)
                Unit
            }
            3 -> {
                val viewModel = captureFirst as CategoryShopViewModel
                val shopCategoryInfo = captureSecond as ShopCategoryInfo
                val result = arg as Result2<CategoryResponse>
                // Any non-Success result falls back to binding the bare category info, so the row
                // is still bound, just without shortcut items.
                if (result is Result2.Success) {
                    val categoryResponse = result.value
                    val itemList = ArrayList<ShortCutCategoryItem>()
                    itemList.addAll(categoryResponse.categories?.map {
                        // Missing ids or names become empty strings, and a null category list
                        // yields an empty item list rather than skipping the bind.
                        ShortCutCategoryItem(it.id ?: "", it.name ?: "", viewModel)
                    } ?: emptyList())
                    // The row goes in at its unit's position through the view model's bindModel.
                    viewModel.bindModel(CategoryShopListModel(shopCategoryInfo, itemList, viewModel))
                } else {
                    viewModel.bindModel(shopCategoryInfo)
                }
                Unit
            }
            // 4: compose-runtime Recomposer's own job-completion handler, merged in by R8; here it does nothing.
            4 -> Unit
            // Kind 5 (home feed showroom template result): not handled; nothing builds it.
            // Kind 6 (shorts player artist follow result): not handled; nothing builds it.
            // Kind 7 (gift-card checkout phone registration result): not handled; nothing builds it, and CheckoutViewModel holds no phone registration.
            // Kind 8 (survey product answers result): not handled; nothing builds it.
            9 -> {
                val playerPool = captureFirst as PlayerController
                val context = captureSecond as Context
                val builder = arg as ExoPlayer.Builder
                // When createFactory returns null, no load control is set and the builder keeps
                // its own; the media source factory below is still applied.
                var config = playerPool.createFactory()
                if (config != null) {
                    // Without a ConnectivityManager the multiplier stays 1, leaving the buffers
                    // unchanged; with one but no active network or no capabilities, it becomes 3,
                    // the largest setting.
                    val cm = context.getSystemService("connectivity") as? ConnectivityManager
                    var multiplier = 1.0f
                    if (cm != null) {
                        val network = cm.getActiveNetwork()
                        if (network != null) {
                            val caps = cm.getNetworkCapabilities(network)
                            if (caps != null) {
                                // Wi-Fi, or any link without a cellular transport, counts as fast;
                                // only a cellular link without Wi-Fi is graded by its reported
                                // downstream bandwidth.
                                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    multiplier = 1.0f
                                } else {
                                    val downstreamKbps = caps.getLinkDownstreamBandwidthKbps()
                                    // For example 5000 kbps falls in the 2000 to 9999 band and
                                    // doubles the start buffers, 1500 kbps triples them, and 10000
                                    // or more leaves them unchanged.
                                    multiplier = when {
                                        downstreamKbps >= 10000 -> 1.0f
                                        downstreamKbps >= 2000 -> 2.0f
                                        else -> 3.0f
                                    }
                                }
                            } else {
                                multiplier = 3.0f
                            }
                        } else {
                            multiplier = 3.0f
                        }
                    }
                    // On slower mobile links the start buffers grow, capped at 80% of the minimum buffer.
                    if (multiplier != 1f) {
                        // The cap keeps both start buffers no larger than minBufferMs so the
                        // checks below pass; e.g. minBufferMs 2500 gives a cap of 2000, and a
                        // bufferForPlaybackMs of 1000 tripled to 3000 is cut to 2000. The floor of
                        // 1 keeps the cap positive when minBufferMs is tiny.
                        val initialMax = maxOf(1, (config.minBufferMs * 0.8f).toInt())
                        config = BufferConfig(
                            minBufferMs = config.minBufferMs,
                            maxBufferMs = config.maxBufferMs,
                            bufferForPlaybackMs = minOf((config.bufferForPlaybackMs * multiplier).toInt(), initialMax),
                            bufferForPlaybackAfterRebufferMs = minOf((config.bufferForPlaybackAfterRebufferMs * multiplier)
                                .toInt(), initialMax),
                            backBufferMs = config.backBufferMs,
                            prioritizeTimeOverSize = config.prioritizeTimeOverSize
                        )
                    }
                    // Any failed check throws IllegalArgumentException with a message naming the
                    // broken relation, before a load control is built or set on the builder.
                    with(config) {
                        require(bufferForPlaybackMs >= 0) { "bufferForPlaybackMs cannot be less than 0" }
                        require(bufferForPlaybackAfterRebufferMs >= 0) { "bufferForPlaybackAfterRebufferMs cannot be less than 0" }
                        require(minBufferMs >= bufferForPlaybackMs) { "minBufferMs cannot be less than bufferForPlaybackMs" }
                        require(minBufferMs >= bufferForPlaybackAfterRebufferMs) { "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs" }
                        require(maxBufferMs >= minBufferMs) { "maxBufferMs cannot be less than minBufferMs" }
                        require(backBufferMs >= 0) { "backBufferDurationMs cannot be less than 0" }
                        // The back buffer is kept from keyframes (the true argument), and the
                        // target byte size is a fixed value rather than one taken from the config.
                        val loadControl = DefaultLoadControl.Builder()
                            .setBufferDurationsMs(
                                minBufferMs,
                                maxBufferMs,
                                bufferForPlaybackMs,
                                bufferForPlaybackAfterRebufferMs)
                            .setPrioritizeTimeOverSizeThresholds(prioritizeTimeOverSize)
                            .setBackBuffer(backBufferMs, true)
                            .setTargetBufferBytes(144179200)
                            .build()
                        // The builder may only be changed before build(), which setLoadControl
                        // checks itself.
                        builder.setLoadControl(loadControl)
                    }
                }
                // Applied whenever VideoPlayerManager holds a factory, whether or not a buffer
                // config was found.
                VideoPlayerManager.mediaSourceFactory?.also {
                    builder.setMediaSourceFactory(it)
                }
                Unit
            }
            10 -> {
                val legacySingleModel = captureFirst as LegacySingleModel<*>
                val shareResponse = captureSecond as ShareTooltipMessageResponse
                val artistQuickProfile = arg as ArtistQuickProfile
                // The one case with a result: the legacy model's item is cast to
                // ProductInfoResponse, the tooltip's message parts drop null entries and are
                // joined with single spaces (a null message gives an empty join), and the artist
                // profile is the argument itself.
                ProductDetailInfo(
                    productInfoResponse = legacySingleModel.item as ProductInfoResponse,
                    tooltipMessage = SpannableStringBuilder(DecoratedStringUtil.join(" ", shareResponse.item?.message.orEmpty().filterNotNull())),
                    artistQuickProfile = artistQuickProfile
                )
            }
            // Other cases, 11 included (compose-foundation TextLinkScope's link-style merge, merged in by R8),
            // return Unit.
            else -> Unit
        }
    }
}
