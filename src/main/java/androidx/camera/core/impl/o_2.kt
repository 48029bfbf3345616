package androidx.camera.core.impl

import analytics.PlayerEventListener
import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.utils.ExifData
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import cyrenix.CyreNixItem
import artistprofile.ArtistProfileItem
import prinelor.PrineLorItem
import artisttop.ArtistTopItem
import bestheader.BestHeaderItem
import bestlist.BestListItem
import bestproduct.BestProductItem
import bestshowmore.BestShowMoreItem
import bestskeleton.BestSkeletonItem
import bundlediscount.BundleDiscountItem
import callbacks.ValueCallback
import cameralog.CameraLogger
import capturepipeline.CapturePipeline
import com.facebook.internal.FeatureManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.CodedOutputStream
import components.ComponentLookup
import components.InstanceFactory
import coupon.CouponItem
import cryptokey.ParsedKey
import delivery.DeliveryItem
import descriptionwebview.DescriptionWebViewItem
import dimens.Dimensions
import discount.DiscountItem
import drawables.DrawableLoader
import eaxkey.EaxKeyData
import eaxkey.EaxParams
import eaxkey.EaxProtoSerialization
import eaxproto.EaxKeyMessage
import foodbadge.FoodBadgeItem
import hashed.HashedPart
import host.Host
import insets.InsetsListener
import insets.WindowInsetsHolder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import keymaterial.KeyMaterial
import keyword.KeywordItem
import kotlin.jvm.internal.Intrinsics
import kr.jalveren.imagepicker.presentation.album.view.AlbumsActivity
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import libraryversion.VersionComponent
import listeners.ListenerGroup
import mapping.Mapper
import mediaformat.FormatInfo
import offerbanner.OfferBannerItem
import others.OthersItem
import perflog.MetricLogger
import perfmetrics.RequestMetric
import productcomment.CommentButtonItem
import productcomment.CommentInputItem
import app.ui.productdetail.CommentItem
import productcomment.CommentReplyItem
import productcomment.CommentSectionItem
import productdetail.DetailItem
import productdivider.DividerItem
import productdivider.LastDividerItem
import productimages.ImagesItem
import app.product.description.DescriptionImageItem
import productinfo.DescriptionLineItem
import app.product.description.DescriptionMoreItem
import app.product.description.DescriptionQuoteItem
import productinfo.DescriptionSpaceItem
import app.product.description.DescriptionSubjectItem
import app.product.description.DescriptionTextItem
import productinfo.InfoItem
import productproperty.PropertyItem
import productprovision.ProvisionItem
import app.product.review.ReviewItem
import app.product.review.ReviewMoreItem
import productreview.ReviewSectionItem
import promotion.PromotionItem
import recommend.RecommendItem
import related.RelatedItem
import reviewfilter.ReviewFilterItem
import review.preview.ReviewPreviewItem
import reviewsummary.ReviewSummaryItem
import saledescription.SaleDescriptionItem
import secretdata.SecretData
import showroom.ShowroomItem
import specialnotice.SpecialNoticeItem
import stampbanner.StampRollingBannerItem
import tab.TabItem
import textutil.StringNumbers
import titleprice.TitlePriceItem
import lantevik.LanteVikBannerItem
import trustcenter.TrustCenterItem
import undiscovered.UndiscoveredItem
import units.PackedUnit
import viewmodel.Extras
import viewmodel.ModelProvider

/**
 * Shared implementation of several single-method interfaces; [a_6] selects the
 * behaviour of the methods that have more than one variant.
 */
class o_2(@JvmField val a_6: Int) : 
    Mapper, 
    FeatureManager.Callback, 
    androidx.compose.foundation.text.selection.c_2, 
    InsetsListener, 
    VersionComponent.Extractor, 
    ValueCallback, 
    ListenerGroup.Event, 
    InstanceFactory, 
    androidx.media3.exoplayer.mediacodec.e_2, 
    io.reactivex.functions.Function,
    com.google.crypto.tink.internal.b_2.a_2 {

    constructor(eventInfo: PlayerEventListener.EventInfo, value: Int) : this(19)

    constructor(eventInfo: PlayerEventListener.EventInfo, format: FormatInfo) : this(18)

    constructor(eventInfo: PlayerEventListener.EventInfo, name: String, first: Long, second: Long) : this(20)

    constructor(host: Host) : this(26)

    override fun a(input: androidx.compose.foundation.text.selection.g_2): androidx.compose.foundation.text.selection.b_2 {
        return androidx.compose.foundation.text.selection.d_2.a(input, androidx.compose.foundation.text.selection.`c_2$a_2$a`.a)
    }

    override fun apply(o: Any?): Any? {
        when (a_6) {
            3 -> {
                val groups = o as List<*>?
                return null
            }
            25 -> {
                val result = o as TotalCaptureResult?
                val stageValue = CapturePipeline.Stage.VALUE
                return false
            }
            else -> {
                // Turns a non-successful Items response into an error carrying the server's error item
                return if (o is Items) {
                    val errorBody = o.data
                    // Only the exact status "success" counts as success; a null status or any
                    // other value takes the error path.
                    if (o.status == "success") {
                        io.reactivex.Observable.just(o)
                    } else {
                        val message = o.message
                        val code = o.code
                        // The server's own error item is preferred, but only when its error code
                        // parses as an integer and its message is non-empty. For example,
                        // errorCode "404" with message "Not found" gives LegacyErrorItem(404, "Not
                        // found"), while errorCode "abc" falls through to the next choice.
                        val item = if (errorBody != null && errorBody is AbstractError) {
                            val e = errorBody as AbstractError
                            val status = e.errorCode
                            if (status != null && StringNumbers.parseIntOrNull(status) != null && e.errorMessage != null && e.errorMessage!!.isNotEmpty()) {
                                // The double-bang operators cannot fail here, because the same
                                // parse succeeded in the condition above.
                                val statusCode = StringNumbers.parseIntOrNull(e.errorCode!!)!!
                                LegacyErrorItem(statusCode, e.errorMessage)
                            } else null
                        } else null
                        // If the body holds no usable item, the top-level code and message are
                        // used, and only when both are present.
                        val finalItem = item ?: if (code != null && !message.isNullOrEmpty()) {
                            LegacyErrorItem(code, message)
                        } else {
                            // 10000 is the fallback code when the response carries no usable code
                            // or message.
                            LegacyErrorItem(10000, "Unknown Server Error")
                        }
                        // The raw error body is kept on the exception next to the chosen item, so
                        // callers can still inspect the original payload.
                        io.reactivex.Observable.error(LegacyInternalServerException(finalItem, errorBody))
                    }
                } else {
                    io.reactivex.Observable.just(o)
                }
            }
        }
    }

    override fun b(secure: Boolean, tunneling: Boolean, selectSurfaces: String): List<*> =
        MediaCodecUtil.e(secure, tunneling, selectSurfaces)

    override fun c(s: com.google.crypto.tink.internal.s_2): ParsedKey {
        // The type URL must match exactly; any other key type is rejected before its bytes are
        // parsed.
        if (s.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        return try {
            val protoKey = EaxKeyMessage.parse(s.c, com.google.crypto.tink.shaded.protobuf.m_2.a())
            // Only key format version 0 is understood; a newer version is refused rather than read
            // with the wrong layout.
            if (protoKey.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySize = protoKey.getKeyValue().size()
            // AES only takes 128, 192 or 256-bit keys, so any other byte length is refused here
            // instead of failing later inside the cipher.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize))
            }
            val ivSize = protoKey.getParams().getIvSize()
            // EAX nonces are accepted at 12 or 16 bytes only; the tag size passed below is always
            // 16.
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize))
            }
            // The output prefix variant comes from the serialization, so the same key bytes can
            // map to different ciphertext prefixes.
            val id = EaxProtoSerialization.toVariant(s.e)
            val params = EaxParams(keySize, ivSize, 16, id)
            val builder = EaxKeyData.Builder()
            // Both fields are cleared before being set, so no value from an earlier build can
            // carry over into this key.
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = params
            // The key bytes are wrapped as secret data so they are not kept in a plain shared byte
            // array.
            builder.keyBytes = KeyMaterial(SecretData.copyOf(protoKey.getKeyValue().v()))
            // The id requirement comes from the serialization and is set after the parameters so
            // build can check it against the variant.
            builder.idRequirement = s.f
            builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun onCompleted(enabled: Boolean) {
        com.facebook.appevents.`AppEventsManager$start$1`.a(enabled)
    }

    override fun extract(context: Context): String {
        val appInfo = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24 (N). Older devices, or a missing
        // applicationInfo, give an empty string.
        return if (appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun onApplyInsets(view: View, s: WindowInsetsHolder): WindowInsetsHolder {
        val flags = AlbumsActivity.DEFAULT_FLAG
        // 519 selects the system bar inset types
        val insets = s.impl.getInsets(519)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return s
    }

    override fun create(lookup: ComponentLookup): Any? {
        return FirebaseSessionsRegistrar.e(lookup)
    }

    override fun invoke(p1: Any?) {
        val config = p1 as PlayerEventListener
        when (a_6) {
            18 -> {}
            19 -> {}
            else -> {}
        }
    }

    companion object {
        /**
         * Any other list item type throws, so every new BestListItem subclass needs a case here.
         */
        @JvmStatic
        fun e(b: BestListItem<*>): HomeBestListViewType = when (b) {
            is BestHeaderItem -> HomeBestListViewType.HEADER
            is BestProductItem -> HomeBestListViewType.PRODUCT
            is BestSkeletonItem -> HomeBestListViewType.SKELETON_PRODUCT
            is BestShowMoreItem -> HomeBestListViewType.SHOW_MORE
            else -> throw IllegalArgumentException("Unknown view type")
        }

        /**
         * Unmatched detail items fall back to PRODUCT_INFO instead of throwing, so a missing case
         * is rendered silently with the info layout.
         */
        @JvmStatic
        fun f(b: DetailItem<*>): DetailViewType = when (b) {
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
        fun h(metadata: p_2, builder: ExifData.b_2) {
            val tagOffset = builder.a
            val flashState = metadata.d()
            
            // The value is the EXIF Flash tag bit field. READY gives 0 and FIRED gives 1 (bit 0
            // means the flash fired). NONE gives 32 (bit 5 means there is no flash function).
            val interpretedBits = when (flashState) {
                // For UNKNOWN no Flash tag is written at all, instead of a value that could be
                // misread as "not fired".
                CameraCaptureMetaData.FlashState.UNKNOWN -> return
                CameraCaptureMetaData.FlashState.READY -> 0
                CameraCaptureMetaData.FlashState.NONE -> 32
                CameraCaptureMetaData.FlashState.FIRED -> 1
                else -> {
                    CameraLogger.log("ExifData", "Unknown flash state: $flashState")
                    return
                }
            }
            
            // LightSource 4 is written only when bit 0 is set, meaning only when the flash fired.
            if ((interpretedBits and 1) == 1) {
                builder.c("LightSource", tagOffset, 4.toString())
            }
            builder.c("Flash", tagOffset, interpretedBits.toString())
        }

        @JvmStatic
        fun j(i: Int, i2: Int, i3: Int): Int =
            CodedOutputStream.A(i) + i2 + i3

        @JvmStatic
        fun k(i: Int, i2: Int, i3: Int, i4: Int): Int =
            (i * i2) / i3 + i4

        @JvmStatic
        fun l(i: Int, i2: Int, part: HashedPart): Int =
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
            // Throws with the given parameter name when target is null, before any provider is
            // built.
            Intrinsics.checkNotNullParameter(target, name)
            return ModelProvider(store, factory, extras)
        }

        @JvmStatic
        fun q(l: Long, s1: String, builder: StringBuilder) {
            builder.append(PackedUnit.format(l))
            builder.append(s1)
        }

        @JvmStatic
        fun r(view: AppCompatTextView, i1: Int, view2: AppCompatTextView, i2: Int) {
            val drawable = DrawableLoader.load(view.context, i1)
            // A drawable that fails to load leaves view2 unchanged.
            drawable?.let { d ->
                d.setBounds(0, 0, Dimensions.toPixelSize(view2.context, i2.toFloat()), Dimensions.toPixelSize(view2.context, i2.toFloat()))
                view2.setCompoundDrawables(d, null, null, null)
            }
        }

        @JvmStatic
        fun s(timer: com.google.firebase.perf.util.i_2, metric: RequestMetric, loggedMetric: RequestMetric) {
            // The time is set on metric, but loggedMetric is what gets logged, so the two
            // arguments are expected to be the same object.
            metric.setTime(timer.a())
            MetricLogger.log(loggedMetric)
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
