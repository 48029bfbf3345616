/*
 * Gathers unrelated callbacks behind one class. Each instance implements several single-method
 * interfaces, and the integer selector fixed at construction decides which branch apply takes.
 * Selectors 3 and 25 give fixed results, and every other value turns an Items response into an Rx
 * Observable. The other overrides each hand off to one library call or adjust their argument
 * directly, and their results do not depend on the selector. The companion object holds static
 * helpers with no shared state: view-type lookups for two list adapters, an Exif flash writer,
 * small arithmetic and hash-combining steps, and StringBuilder appends that either return the
 * builder's full text or only extend it.
 */
package androidx.camera.core.impl

import androidx.media3.exoplayer.analytics.AnalyticsListener as PlayerEventListener
import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.utils.ExifData
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import cyrenix.CyreNixItemViewModel as CyreNixItem
import app.productdetail.artist.ArtistProfileContainerItemViewModel as ArtistProfileItem
import detail.PriviLiaModel as PrineLorItem
import privilia.ProductArtistTopItemViewModel as ArtistTopItem
import bestheader.BestHeaderItem
import bestlist.BestListItem
import bestproduct.BestProductItem
import bestshowmore.BestShowMoreItem
import bestskeleton.BestSkeletonItem
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel as BundleDiscountItem
import androidx.camera.core.Logger as CameraLogger
import com.facebook.internal.FeatureManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.CodedOutputStream
import com.google.firebase.components.ComponentContainer as ComponentLookup
import com.google.firebase.components.ComponentFactory as InstanceFactory
import product.coupon.ProductCouponItemViewModel as CouponItem
import com.google.crypto.tink.Key as ParsedKey
import product.detail.delivery.ProductDeliveryContainerItemViewModel as DeliveryItem
import product.detail.webview.PriviLia as DescriptionWebViewItem
import dimens.Dimensions
import app.product.discount.ProductDiscountContainerItemViewModel as DiscountItem
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import com.google.crypto.tink.aead.AesEaxKey as EaxKeyData
import com.google.crypto.tink.aead.AesEaxParameters as EaxParams
import eaxkey.EaxProtoSerialization
import com.google.crypto.tink.proto.AesEaxKey as EaxKeyMessage
import product.detail.foodbadge.FoodBadgeItemViewModel as FoodBadgeItem
import app.message2.AbstractErrorCallAdapterFactory as Host
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsHolder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import com.google.crypto.tink.util.SecretBytes as KeyMaterial
import product.keyword.ProductDetailListItem as KeywordItem
import kotlin.jvm.internal.Intrinsics
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import com.google.firebase.platforminfo.LibraryVersionComponent as VersionComponent
import androidx.media3.common.util.ListenerSet as ListenerGroup
import androidx.arch.core.util.Function as Mapper
import androidx.media3.common.Format as FormatInfo
import product.offer.ProductOfferBannerItem as OfferBannerItem
import app.product.section2.OtherProductsContainerItemViewModel as OthersItem
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder as RequestMetric
import app.ui.productdetail.CommentButtonItemViewModel as CommentButtonItem
import app.ui.productdetail.ProductDetailCommentInputItemViewModel as CommentInputItem
import app.ui.productdetail.ProductDetailCommentItemViewModel as CommentItem
import app.ui.productdetail.ProductDetailCommentReplyItemViewModel as CommentReplyItem
import app.ui.productdetail.CommentContainerItemViewModel as CommentSectionItem
import detailtype.DetailViewItem as DetailItem
import app.product.detail.DetailHeaderItem as DividerItem
import app.product.detail.DetailFooterItem as LastDividerItem
import app.productimages.ProductImagesItem as ImagesItem
import app.product.description.DescriptionImageItem
import app.product.description.DescriptionSeparatorItem as DescriptionLineItem
import app.product.description.DescriptionMoreItem
import app.product.description.DescriptionQuoteItem
import app.product.description.DescriptionDividerItem as DescriptionSpaceItem
import app.product.description.DescriptionSubjectItem
import app.product.description.DescriptionTextItem
import app.product.description.ProductDescriptionItem as InfoItem
import presentation.property.ExpandablePropertyItemViewModel as PropertyItem
import app.productdetail.state3.DataModel as ProvisionItem
import app.product.review.ProductReviewItem as ReviewItem
import app.product.review.ProductDetailReviewMoreItemViewModel as ReviewMoreItem
import app.product.review.ReviewContainerItemViewModel as ReviewSectionItem
import productpromotion.ProductPromotionItemViewModel as PromotionItem
import recommend.RecommendItem
import app.relatedproducts.RelatedProductsContainerItemViewModel as RelatedItem
import reviewfilter.ProductDetailReviewFilterItemViewModel as ReviewFilterItem
import review.preview.ReviewPreviewItem
import app.review.summary.ReviewSummaryItemViewModel as ReviewSummaryItem
import sale.ProductSaleDescriptionItem as SaleDescriptionItem
import com.google.crypto.tink.InsecureSecretKeyAccess
import app.productdetail.showroom.ShowroomListItemViewModel as ShowroomItem
import specialnotice.SpecialNoticeItem
import app.stamp.banner.ImpressionItemState as StampRollingBannerItem
import app.product.tab.ProductTabItem as TabItem
import product.price.ProductTitlePriceItemViewModel as TitlePriceItem
import lantevik.LanteVikBannerItem
import trustcenter.TrustCenterItem
import undiscovered.UndiscoveredItem
import androidx.compose.ui.unit.TextUnit as PackedUnit
import androidx.lifecycle.viewmodel.CreationExtras as Extras
import androidx.lifecycle.ViewModelProvider as ModelProvider

/**
 * Shared implementation of several single-method interfaces; [a_6] selects the
 * behaviour of the methods that have more than one variant.
 */
class o_2(@JvmField val a_6: Int) : 
    Mapper<Any, Any?>, 
    FeatureManager.Callback, 
    InsetsListener, 
    VersionComponent.VersionExtractor<Context>, 
    ListenerGroup.Event<Any>, 
    InstanceFactory<Any?>, 
    androidx.media3.exoplayer.mediacodec.MediaCodecSelector, 
    io.reactivex.functions.Function<Any, Any?>,
    com.google.crypto.tink.internal.KeyParser.KeyParsingFunction<com.google.crypto.tink.internal.ProtoKeySerialization> {

    /**
     * The event time and the other arguments are not stored; each of these constructors only picks
     * the selector value, here 19, and 18, 20 and 26 for the three below.
     */
    constructor(eventInfo: PlayerEventListener.EventTime, value: Int) : this(19)

    constructor(eventInfo: PlayerEventListener.EventTime, format: FormatInfo) : this(18)

    constructor(eventInfo: PlayerEventListener.EventTime, name: String, first: Long, second: Long) : this(20)

    constructor(host: Host) : this(26)

    internal fun adjust(input: androidx.compose.foundation.text.selection.SelectionLayout): androidx.compose.foundation.text.selection.Selection {
        // Same boundary adjustment as the library's word selection (expands both ends to word boundaries)
        return androidx.compose.foundation.text.selection.SelectionAdjustment.Word.adjust(input)
    }

    /**
     * The result is always either null, false, or an Observable wrapping the input or an error.
     * Callers in an Rx chain can therefore flatMap over it for every selector except 3 and 25.
     */
    override fun apply(o: Any): Any? {
        when (a_6) {
            3 -> {
                val groups = o as List<*>?
                return null
            }
            25 -> {
                val result = o as TotalCaptureResult?
                return false
            }
            else -> {
                // Turns a non-successful Items response into an error carrying the server's error item
                return if (o is Items<*>) {
                    // The payload is read before the status check because the error path attaches
                    // it to the exception, even when it is not an AbstractError.
                    val errorBody = o.data
                    // The status must equal "success" exactly. Any other value, including a
                    // different letter case or a null status, takes the error path.
                    if (o.status == "success") {
                        io.reactivex.Observable.just(o)
                    } else {
                        val message = o.message
                        val code = o.code
                        // The payload's own code and message win when both are usable. For
                        // example, strCode "404" with message "Not found" gives
                        // LegacyErrorItem(404, "Not found"). A code such as "4x" fails
                        // toIntOrNull, so the response-level fields are tried next.
                        val item = if (errorBody != null && errorBody is AbstractError) {
                            val e = errorBody as AbstractError
                            val status = e.strCode
                            if (status != null && status.toIntOrNull() != null && e.message != null && e.message!!.isNotEmpty()) {
                                // Re-parsing cannot fail here, because the condition above already
                                // proved that strCode parses as an Int.
                                val statusCode = e.strCode!!.toIntOrNull()!!
                                LegacyErrorItem(statusCode, e.message)
                            } else null
                        } else null
                        // This is the fallback order when the payload gave nothing usable. The
                        // response's code and a non-empty message come first. If either is
                        // missing, the fixed code 10000 is used with a generic message.
                        val finalItem = item ?: if (code != null && !message.isNullOrEmpty()) {
                            LegacyErrorItem(code, message)
                        } else {
                            LegacyErrorItem(10000, "Unknown Server Error")
                        }
                        // The error is emitted through the Observable rather than thrown, so
                        // subscribers receive it in onError along with the raw payload.
                        io.reactivex.Observable.error(LegacyInternalServerException(finalItem, errorBody))
                    }
                } else {
                    // Values that are not Items pass through unchanged, so a chain using this
                    // function can carry other response types.
                    io.reactivex.Observable.just(o)
                }
            }
        }
    }

    /**
     * Decoder lookup is left entirely to MediaCodecUtil, so the selection order and filtering are
     * whatever that utility returns for these three arguments.
     */
    override fun getDecoderInfos(selectSurfaces: String, secure: Boolean, tunneling: Boolean): List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> =
        MediaCodecUtil.getDecoderInfos(selectSurfaces, secure, tunneling)

    /**
     * The key is validated before anything is built: type URL, then proto parse, version, key size
     * and IV size. The first failing check stops parsing.
     */
    override fun parseKey(s: com.google.crypto.tink.internal.ProtoKeySerialization, access: com.google.crypto.tink.SecretKeyAccess?): ParsedKey {
        if (s.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        return try {
            // Only a protobuf parse failure is caught below. The version and size checks throw
            // GeneralSecurityException types directly, and InvalidAlgorithmParameterException is
            // one of them, so callers only need to handle that one family.
            val protoKey = EaxKeyMessage.parseFrom(s.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry())
            if (protoKey.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySize = protoKey.getKeyValue().size()
            // AES accepts only these three key lengths. For example, a 32-byte key passes and a
            // 20-byte key is rejected with its size in the message.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize))
            }
            val ivSize = protoKey.getParams().getIvSize()
            // The IV may be either 12 or 16 bytes. The tag size is not read from the key and is
            // always set to 16 below.
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize))
            }
            // The output prefix type of the serialization decides the parameters' variant, and the
            // ID requirement set later comes from the same serialization.
            val id = EaxProtoSerialization.toVariant(s.outputPrefixType)
            val params = EaxParams.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(16).setVariant(id).build()
            val builder = EaxKeyData.builder()
            builder.setKeyBytes(null)
            builder.setIdRequirement(null)
            builder.setParameters(params)
            // SecretKeyAccess.requireAccess throws when no access token was passed, so parsing key
            // material fails for callers without secret access.
            builder.setKeyBytes(KeyMaterial.copyFrom(protoKey.getKeyValue().toByteArray(), com.google.crypto.tink.SecretKeyAccess.requireAccess(access)))
            builder.setIdRequirement(s.idRequirementOrNull)
            builder.build()
        } catch (e: InvalidProtocolBufferException) {
            // Callers see only this message, whatever detail the protobuf parser reported.
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // Automatic advanced matching is switched on only when the feature is enabled
        if (enabled) com.facebook.appevents.aam.MetadataIndexer.enable()
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24. On older devices, or when the context
     * has no application info, an empty string is returned instead of a version.
     */
    override fun extract(context: Context): String {
        val appInfo = context.applicationInfo
        return if (appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun onApplyWindowInsets(view: View, s: WindowInsetsHolder): WindowInsetsHolder {
        // 519 selects the system bar inset types
        val insets = s.getInsets(519)
        // The existing padding of the view is replaced by the insets rather than added to.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // The insets are returned unconsumed, so child views and later listeners still receive
        // them.
        return s
    }

    /**
     * A new registrar is created on every call, and the result depends on the order of its
     * component list. If that list changed order, index 4 would return a different component's
     * instance.
     */
    override fun create(lookup: ComponentLookup): Any? {
        // The registrar's fifth component (the session datastore); its factory builds the instance
        return FirebaseSessionsRegistrar().components[4].factory.create(lookup)
    }

    override fun invoke(p1: Any) {
        val config = p1 as PlayerEventListener
        when (a_6) {
            18 -> {}
            19 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun e(b: BestListItem<*>): HomeBestListViewType = when (b) {
            is BestHeaderItem -> HomeBestListViewType.HEADER
            is BestProductItem -> HomeBestListViewType.PRODUCT
            is BestSkeletonItem -> HomeBestListViewType.SKELETON_PRODUCT
            is BestShowMoreItem -> HomeBestListViewType.SHOW_MORE
            else -> throw IllegalArgumentException("Unknown view type")
        }

        @JvmStatic
        fun f(b: DetailItem): DetailViewType = when (b) {
            is OfferBannerItem -> DetailViewType.PRODUCT_OFFER_BANNER
            is ImagesItem -> DetailViewType.PRODUCT_IMAGES
            is ArtistTopItem -> DetailViewType.PRODUCT_ARTIST_TOP
            is TitlePriceItem -> DetailViewType.PRODUCT_TITLE_PRICE
            is CouponItem -> DetailViewType.PRODUCT_COUPON
            is DiscountItem -> DetailViewType.PRODUCT_DISCOUNT
            is PromotionItem -> DetailViewType.PRODUCT_PROMOTION
            is ReviewPreviewItem -> DetailViewType.PRODUCT_REVIEW_PREVIEW
            is SaleDescriptionItem -> DetailViewType.PRODUCT_SALE_DESCRIPTION
            is DeliveryItem -> DetailViewType.PRODUCT_DELIVERY
            is TabItem -> DetailViewType.PRODUCT_TAB
            is InfoItem -> DetailViewType.PRODUCT_INFO
            is ProvisionItem -> DetailViewType.PRODUCT_EXPANDABLE_PROVISION
            is PropertyItem -> DetailViewType.PRODUCT_EXPANDABLE_PROPERTY
            is TrustCenterItem -> DetailViewType.PRODUCT_TRUST_CENTER
            is ReviewSectionItem -> DetailViewType.PRODUCT_REVIEW
            is ReviewItem -> DetailViewType.PRODUCT_REVIEW_ITEM
            is ReviewMoreItem -> DetailViewType.PRODUCT_REVIEW_MORE
            is KeywordItem -> DetailViewType.PRODUCT_KEYWORD
            is CommentSectionItem -> DetailViewType.PRODUCT_COMMENT
            is CommentItem -> DetailViewType.PRODUCT_COMMENT_ITEM
            is CommentReplyItem -> DetailViewType.PRODUCT_COMMENT_ITEM_REPLY
            is CommentInputItem -> DetailViewType.PRODUCT_COMMENT_INPUT
            is CommentButtonItem -> DetailViewType.PRODUCT_COMMENT_BUTTON
            is ShowroomItem -> DetailViewType.PRODUCT_SHOWROOM
            is StampRollingBannerItem -> DetailViewType.STAMP_ROLLING_BANNER
            is ArtistProfileItem -> DetailViewType.PRODUCT_ARTIST_PROFILE
            is PrineLorItem -> DetailViewType.PRODUCT_ARTIST_STORY
            is OthersItem -> DetailViewType.PRODUCT_OTHERS
            is RelatedItem -> DetailViewType.PRODUCT_RELATED
            is UndiscoveredItem -> DetailViewType.PRODUCT_UNDISCOVERED
            is DividerItem -> DetailViewType.PRODUCT_DIVIDER
            is LastDividerItem -> DetailViewType.PRODUCT_LAST_DIVIDER
            is FoodBadgeItem -> DetailViewType.PRODUCT_FOOD_BADGE
            is SpecialNoticeItem -> DetailViewType.PRODUCT_IDUS_SPECIAL_NOTICE
            is CyreNixItem -> DetailViewType.PRODUCT_ARTIST_NOTICE
            is DescriptionWebViewItem -> DetailViewType.PRODUCT_DESCRIPTION_WEB_VIEW
            is DescriptionSubjectItem -> DetailViewType.PRODUCT_DESCRIPTION_SUBJECT
            is DescriptionTextItem -> DetailViewType.PRODUCT_DESCRIPTION_TEXT
            is DescriptionSpaceItem -> DetailViewType.PRODUCT_DESCRIPTION_SPACE
            is DescriptionLineItem -> DetailViewType.PRODUCT_DESCRIPTION_LINE
            is DescriptionQuoteItem -> DetailViewType.PRODUCT_DESCRIPTION_QUOTE
            is DescriptionImageItem -> DetailViewType.PRODUCT_DESCRIPTION_IMAGE
            is DescriptionMoreItem -> DetailViewType.PRODUCT_DESCRIPTION_MORE
            is BundleDiscountItem -> DetailViewType.PRODUCT_BUNDLE_DISCOUNT
            is LanteVikBannerItem -> DetailViewType.TRIAL_CAMPAIGN_BANNER
            is ReviewSummaryItem -> DetailViewType.PRODUCT_REVIEW_SUMMARY
            is ReviewFilterItem -> DetailViewType.PRODUCT_REVIEW_FILTER
            is RecommendItem -> DetailViewType.PRODUCT_RECOMMEND
            else -> DetailViewType.PRODUCT_INFO
        }

        @JvmStatic
        fun h(metadata: CameraCaptureResult, builder: ExifData.Builder) {
            // Only READY, NONE and FIRED reach the builder. UNKNOWN returns quietly, and any other
            // state is logged as a warning before returning, so in both cases no flash tag is
            // written.
            val flashState = metadata.flashState
            
            val interpretedBits = when (flashState) {
                CameraCaptureMetaData.FlashState.UNKNOWN -> return
                CameraCaptureMetaData.FlashState.READY -> 0
                CameraCaptureMetaData.FlashState.NONE -> 32
                CameraCaptureMetaData.FlashState.FIRED -> 1
                else -> {
                    CameraLogger.w("ExifData", "Unknown flash state: $flashState")
                    return
                }
            }
            
            // LightSource 4 is written only when bit 0 is set, meaning only when the flash fired.
            // setFlashState writes the Flash tag with these bits, and LightSource 4 when bit 0 is set.
            builder.setFlashState(flashState)
        }

        @JvmStatic
        fun j(i: Int, i2: Int, i3: Int): Int =
            CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3

        @JvmStatic
        fun k(i: Int, i2: Int, i3: Int, i4: Int): Int =
            (i * i2) / i3 + i4

        @JvmStatic
        fun l(i: Int, i2: Int, part: Any): Int =
            (i + part.hashCode()) * i2

        @JvmStatic
        fun m(i: Int, i2: Int, s1: String): Int =
            (i + s1.hashCode()) * i2

        @JvmStatic
        fun n(builder: StringBuilder, f: Float, c: Char): String =
            builder.append(f).append(c).toString()

        @JvmStatic
        fun o(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String): String =
            builder.append(s1).append(s2).append(s3).append(s4).toString()

        @JvmStatic
        fun p(target: Extras?, name: String, store: androidx.lifecycle.ViewModelStore, factory: androidx.lifecycle.ViewModelProvider.Factory, extras: Extras): ModelProvider {
            Intrinsics.checkNotNullParameter(target, name)
            return ModelProvider(store, factory, extras)
        }

        @JvmStatic
        fun q(l: Long, s1: String, builder: StringBuilder) {
            builder.append(PackedUnit(l).toString())
            builder.append(s1)
        }

        @JvmStatic
        fun r(view: AppCompatTextView, i1: Int, view2: AppCompatTextView, i2: Int) {
            // The drawable is loaded through the first view's context but sized and attached on
            // the second view. If loading returns null, the second view is left unchanged.
            val drawable = DrawableLoader.getDrawable(view.context, i1)
            drawable?.let { d ->
                d.setBounds(0, 0, Dimensions.toPixelSize(view2.context, i2.toFloat()), Dimensions.toPixelSize(view2.context, i2.toFloat()))
                // The drawable takes the left slot, and the top, right and bottom slots are
                // cleared.
                view2.setCompoundDrawables(d, null, null, null)
            }
        }

        @JvmStatic
        fun s(timer: com.google.firebase.perf.util.Timer, metric: RequestMetric, loggedMetric: RequestMetric) {
            // The duration is recorded before build. If both metric arguments are the same
            // builder, the built metric then includes the completion time.
            metric.setTimeToResponseCompletedMicros(timer.getDurationMicros())
            // Building the metric is what hands it on for logging
            loggedMetric.build()
        }

        @JvmStatic
        fun t(s1: String, s2: String, s3: String, builder: StringBuilder, list: List<*>) {
            builder.append(s1).append(s2).append(list).append(s3)
        }

        @JvmStatic
        fun u(builder: StringBuilder, number1: Int?, s1: String, number2: Int?, s2: String) {
            builder.append(number1).append(s1).append(number2).append(s2)
        }
    }
}
