/*
 * Gathers small shared helpers and a class, CallbackHub, that implements many single-method
 * callback interfaces, so one instance can be passed wherever any of them is expected. The
 * companion maps list item subtypes to adapter view-type enums, some throwing on unknown items and
 * others falling back to a default, and adds string, bundle, size and hash helpers. Most instance
 * methods delegate or discard their input; only apply reads kind, screening server errors for kind
 * 8 and unwrapping a ResultHolder for every other kind. Every secondary constructor ends in the
 * primary one, so kind is the only state an instance holds.
 */
package app.bridge

import androidx.media3.exoplayer.analytics.AnalyticsListener as AnalyticsCallback
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.JsonReader
import android.util.Log
import androidx.compose.foundation.text.selection.Selection as b_2
import androidx.compose.foundation.text.selection.SelectionAdjustment as c_2
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import androidx.compose.foundation.text.selection.SelectionLayout as g_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import animation.AnimationState
import bottompadding.BottomPaddingItem
import com.google.android.gms.tasks.OnFailureListener as FailureCallback
import checkout.CheckoutItem
import checkout.CheckoutProductItem
import colorspace.DoubleOperator
import colorspace.TransferCurves
import com.google.firebase.FirebaseApp
import com.facebook.internal.FeatureManager
import com.google.firebase.sessions.SessionLifecycleServiceBinderImpl
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.CodedOutputStream
import app.comment.CommentContentItem
import app.comment.list.CommentListItem
import commentreply.CommentReplyItem
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.ComponentContainer as ObserverTarget
import couponinfo.CouponInfoItem
import couponnotification.CouponNotificationItem
import deliveryinfo.DeliveryInfoItem
import discount.DiscountItem
import discoveryloadmore.DiscoveryLoadMoreItem
import app.home.recommend2.DiscoveryProductItem
import discoverysubtitle.DiscoverySubtitleItem
import errors.ErrorCodes
import app.favorite3.FollowArtistItem
import app.favorite3.FollowArtistItem as FollowArtistListItem
import followempty.FollowEmptyItem
import followrecommend.FollowRecommendHeaderItem
import followrecommend.FollowRecommendItem
import frequentlypurchased.FrequentlyPurchasedItem
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import iduscoupon.IdusCouponItem
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType
import kr.zalnobex.me.idus.presentation.favorite.content.artist.view.FollowArtistViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListViewType
import daltara.DaltaRaItem
import androidx.media3.common.util.ListenerSet as ListenerGroup
import membership.MembershipItem
import app.discovery.newproduct.NewDiscoveryItem
import notice.NoticeItem
import orderartist.OrderArtistItem
import orderfooter.OrderFooterItem
import orderheader.OrderHeaderItem
import orderinfo.OrderInfoItem
import orderlist.OrderListItem
import orderproduct.OrderProductItem
import payload.ResultHolder
import payment.PaymentItem
import com.google.firebase.platforminfo.LibraryVersionComponent as VersionInfo
import priceinfo.PriceInfoItem
import productfee.ProductFeeItem
import productoption.ProductOptionItem
import recommendgroup.RecommendProductGroupItem
import registrars.ComponentCallback
import remote.RemoteService
import remotedelivery.RemoteDeliveryItem
import segment.Segment
import shipdate.OrderShipDateItem
import com.google.android.gms.tasks.Task as CrashReportTask
import com.google.android.gms.tasks.Continuation as ResultCallback
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

// kind selects which of the shared callback behaviours an instance provides
internal class CallbackHub(val kind: Int) : JsonParsers.ObjectParser, FeatureManager.Callback, ResultCallback<Any, Any>,
	Function<Any, Any?>, c_2, DoubleOperator, Consumer<Throwable>, FailureCallback, VersionInfo.VersionExtractor<Context>,
	ListenerGroup.Event<Any>, ComponentCreator<Any?>, ComponentCallback {

	/**
	 * owner is accepted but not stored; the instance keeps only kind.
	 */
	constructor(kind: Int, owner: Any?) : this(kind)

	/**
	 * Fixes kind at 17, so apply takes its ResultHolder branch; the event time and the int are
	 * dropped.
	 */
	constructor(eventTime: AnalyticsCallback.EventTime?, ignored: Int) : this(17)

	/**
	 * Only kind is kept; eventTime and value are discarded.
	 */
	constructor(eventTime: AnalyticsCallback.EventTime?, value: Any?, kind: Int) : this(kind)

	/**
	 * Fixes kind at 19, which also sends apply down its ResultHolder branch; text and both longs
	 * are dropped.
	 */
	constructor(eventTime: AnalyticsCallback.EventTime?, text: String?, first: Long, second: Long) : this(19)

	companion object {
		// Maps each order-list item subtype to its view type; a null or unlisted item throws
		// IllegalArgumentException whose message includes the item's string form.
		@JvmStatic
		fun orderListViewType(item: OrderListItem?): OrderListViewType = when (item) {
			is FrequentlyPurchasedItem -> OrderListViewType.FREQUENTLY_PURCHASED
			is RecommendProductGroupItem -> OrderListViewType.RECOMMEND_PRODUCT_GROUP
			is MembershipItem -> OrderListViewType.MEMBERSHIP
			is OrderHeaderItem -> OrderListViewType.ORDER_HEADER
			is OrderProductItem -> OrderListViewType.ORDER_PRODUCT
			is OrderFooterItem -> OrderListViewType.ORDER_FOOTER
			else -> throw IllegalArgumentException("$item is not defined")
		}

		// Unlike the order mapper this never throws: null and any unlisted CheckoutItem fall
		// through to USER_INFO, so a newly added item subtype is reported as USER_INFO until it
		// gets its own branch.
		@JvmStatic
		fun checkoutViewType(item: CheckoutItem?): CheckoutViewType = when (item) {
			is DeliveryInfoItem -> CheckoutViewType.DELIVERY_INFO
			is OrderInfoItem -> CheckoutViewType.ORDER_INFO
			is OrderArtistItem -> CheckoutViewType.ORDER_ARTIST
			is OrderShipDateItem -> CheckoutViewType.ORDER_SHIP_DATE
			is CheckoutProductItem -> CheckoutViewType.ORDER_PRODUCT
			is ProductOptionItem -> CheckoutViewType.ORDER_PRODUCT_OPTION
			is ProductFeeItem -> CheckoutViewType.ORDER_PRODUCT_FEE
			is BottomPaddingItem -> CheckoutViewType.ORDER_INFO_BOTTOM_PADDING
			is RemoteDeliveryItem -> CheckoutViewType.REMOTE_DELIVERY
			is DiscountItem -> CheckoutViewType.DISCOUNT
			is PaymentItem -> CheckoutViewType.PAYMENT
			is PriceInfoItem -> CheckoutViewType.PRICE_INFO
			is NoticeItem -> CheckoutViewType.NOTICE
			else -> CheckoutViewType.USER_INFO
		}

		// Only content and reply items are accepted; null or any other item throws
		// IllegalArgumentException.
		@JvmStatic
		fun commentListViewType(item: CommentListItem?): CommentListViewType = when (item) {
			is CommentContentItem -> CommentListViewType.CONTENT
			is CommentReplyItem -> CommentListViewType.REPLY
			else -> throw IllegalArgumentException("$item is not defined")
		}

		// Three item types get their own view type; everything else, including null, is treated as
		// COUPON.
		@JvmStatic
		fun daltaRaListViewType(item: DaltaRaItem?): DaltaRaListViewType = when (item) {
			is CouponInfoItem -> DaltaRaListViewType.INFO
			is CouponNotificationItem -> DaltaRaListViewType.NOTIFICATION
			is IdusCouponItem -> DaltaRaListViewType.IDUS_COUPON
			else -> DaltaRaListViewType.COUPON
		}

		// Null and any item not matched by the first three checks map to FOLLOW_ARTIST.
		@JvmStatic
		fun followArtistViewType(item: FollowArtistListItem?): FollowArtistViewType = when (item) {
			is FollowEmptyItem -> FollowArtistViewType.FOLLOW_EMPTY
			is FollowRecommendHeaderItem -> FollowArtistViewType.FOLLOW_RECOMMEND_HEADER
			is FollowRecommendItem -> FollowArtistViewType.FOLLOW_RECOMMEND
			is FollowArtistItem -> FollowArtistViewType.FOLLOW_ARTIST
			else -> FollowArtistViewType.FOLLOW_ARTIST
		}

		// Product, subtitle and load-more items are mapped; anything else, including null, throws
		// IllegalArgumentException.
		@JvmStatic
		fun newDiscoveryViewType(item: NewDiscoveryItem?): NewDiscoveryViewType = when (item) {
			is DiscoveryProductItem -> NewDiscoveryViewType.PRODUCT
			is DiscoverySubtitleItem -> NewDiscoveryViewType.SUBTITLE
			is DiscoveryLoadMoreItem -> NewDiscoveryViewType.LOAD_MORE
			else -> throw IllegalArgumentException("$item is not defined")
		}

		@JvmStatic
		fun isReached(animationState: AnimationState, playTimeNanos: Long): Boolean {
			// The comparison is inclusive: with a duration of 500 ns, a play time of 500 already
			// counts as reached.
			return playTimeNanos >= animationState.durationNanos()
		}

		@JvmStatic
		fun sizeWithExtras(value: Int, first: Int, second: Int, third: Int): Int {
			// Adds the varint byte length of value to the three extra sizes; for example value 300
			// needs 2 bytes, so (300, 1, 4, 0) gives 7.
			return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
		}

		@JvmStatic
		fun hashStep(sequence: CharSequence, addend: Int, multiplier: Int): Int {
			// Int arithmetic wraps on overflow. For a sequence whose hashCode is 97, addend 1 and
			// multiplier 31 give (97 + 1) * 31 = 3038.
			return (sequence.hashCode() + addend) * multiplier
		}

		@JvmStatic
		fun singleStringBundle(key: String?, value: String?): Bundle {
			// Each call builds a new Bundle holding exactly one string entry, with key and value
			// passed to putString as given.
			val bundle = Bundle()
			bundle.putString(key, value)
			return bundle
		}

		@JvmStatic
		fun concatStrings(first: String?, second: String?): String {
			// Kotlin's nullable string concatenation writes a null operand as the text null, so
			// (null, "x") yields "nullx" rather than failing.
			return first + second
		}

		@JvmStatic
		fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
			// Each null argument becomes the literal text null in its place, just as in
			// concatStrings.
			return first + second + third + fourth
		}

		@JvmStatic
		fun readRemoteService(data: Parcel, reply: Parcel): RemoteService? {
			// Only the binder is read, from data; reply belongs to the transaction's caller (the
			// framework), so it is left untouched here.
			val service = RemoteService.Stub.asInterface(data.readStrongBinder())
			return service
		}

		@JvmStatic
		fun defaultCreationExtras(
			activity: FragmentActivity,
			store: ViewModelStore?,
			storeMessage: String,
			factory: ViewModelProvider.Factory?,
			factoryMessage: String
		): ViewModelExtras {
			// The extras come from the activity; store and factory only pass through the two null
			// checks, which throw NullPointerException carrying the matching message when either
			// is null.
			val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
			Intrinsics.checkNotNullExpressionValue(store, storeMessage)
			Intrinsics.checkNotNullExpressionValue(factory, factoryMessage)
			return defaultViewModelCreationExtras
		}

		@JvmStatic
		fun appendPair(builder: StringBuilder, first: Segment?, separator: String?, second: Segment?, suffix: String?) {
			// Appends in the fixed order first, separator, second, suffix; StringBuilder appends
			// any null argument as the text null.
			builder.append(first)
			builder.append(separator)
			builder.append(second)
			builder.append(suffix)
		}
	}

	/**
	 * Turns a registration response bundle into a string or an IOException. A missing bundle fails
	 * with SERVICE_NOT_AVAILABLE; after that registration_id wins over unregistered, which wins
	 * over error. An error of RST becomes INSTANCE_ID_RESET, other error text is thrown as the
	 * message, and a bundle with none of the three keys is logged and fails with
	 * SERVICE_NOT_AVAILABLE. Example: {error=RST} throws INSTANCE_ID_RESET, but
	 * {registration_id=abc, error=RST} returns abc.
	 */
	@Throws(IOException::class)
	override fun then(task: CrashReportTask<Any>): Any {
		val bundle = task.getResult() as Bundle?
		if (bundle == null) {
			throw IOException("SERVICE_NOT_AVAILABLE")
		}
		val registrationId = bundle.getString("registration_id")
		if (registrationId != null) {
			return registrationId
		}
		val unregistered = bundle.getString("unregistered")
		if (unregistered != null) {
			return unregistered
		}
		val error = bundle.getString("error")
		// RST is compared before the general error check so that it gets its own message instead
		// of being thrown as plain RST.
		if ("RST" == error) {
			throw IOException("INSTANCE_ID_RESET")
		}
		if (error != null) {
			throw IOException(error)
		}
		// The Throwable is passed only so the warning carries a stack trace.
		Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
		throw IOException("SERVICE_NOT_AVAILABLE")
	}

	/**
	 * Delegates to the Paragraph adjustment whatever kind is.
	 */
	override fun adjust(layout: g_2): b_2 {
		return c_2.Paragraph.adjust(layout)
	}

	override fun accept(t: Throwable) {
		// errors are ignored
	}

	/**
	 * kind 8 screens server responses into an Observable; every other kind casts value to
	 * ResultHolder and returns its content, failing with ClassCastException if value is not one.
	 */
	override fun apply(value: Any): Any? {
		when (kind) {
			8 -> {
				val result = if (value is AbstractError) {
					val code = value.strCode
					// An AbstractError passes through only when strCode is null or
					// ErrorCodes.parse finds nothing for it; a recognised code turns it into an
					// error Observable wrapping NewInternalServerException.
					if ((if (code != null) ErrorCodes.parse(code) else null) == null) Observable.just(value)
					else Observable.error(NewInternalServerException(value))
				} else if (value is AbstractLegacyError) {
					// A legacy error counts as success only when state is non-empty and exactly
					// "success"; any other state, such as "failed", emits
					// LegacyInternalServerException built from the error and the value.
					if (!IDusCommonUtil.isEmptyValue(value.state) && value.state == "success") Observable.just(value)
					else Observable.error(LegacyInternalServerException(value.error, value))
				} else {
					// Values of any other type are emitted unchanged.
					Observable.just(value)
				}
				return result
			}
			else -> return (value as ResultHolder).content
		}
	}

	override fun onFailure(e: Exception) {
		// failures are ignored
	}

	@Throws(IOException::class)
	override fun parse(reader: JsonReader): Any {
		// Delegates to the shared JsonParsers entry parser; an IOException from the reader
		// propagates to the caller.
		return JsonParsers.parseEntry(reader)
	}

	override fun extract(context: Context): String {
		val applicationInfo = context.applicationInfo
		if (applicationInfo != null) {
			// Reports the target SDK level as decimal text, so 34 becomes "34"; without
			// applicationInfo the empty string below is returned.
			return applicationInfo.targetSdkVersion.toString()
		}
		return ""
	}

	override fun transform(d: Double): Double {
		// Every input is evaluated on the transfer curve using the shared
		// TransferCurves.parameters.
		return TransferCurves.evaluate(TransferCurves.parameters, d)
	}

	override fun create(container: ObserverTarget): Any? {
		// FirebaseApp is looked up from the component container each time this runs, so it must be
		// registered in that container.
		return SessionLifecycleServiceBinderImpl(container.get(FirebaseApp::class.java))
	}

	override fun invoke(listener: Any) {
		// every event kind only requires a listener to be present
		listener as AnalyticsCallback
	}

	override fun onCompleted(enabled: Boolean) {
		// Only a true result enables event deactivation; false leaves the manager as it is rather
		// than disabling it.
		if (enabled) EventDeactivationManager.enable()
	}
}
