/*
 * Turns product-detail API responses into the objects the detail screen and legacy code use: a
 * legacy product record, the artist row with review rates, review list items and their header, and
 * the media pager set. Every function is top-level and keeps no state, so the functions can be
 * called in any order; JvmName exposes them to Java as static methods of ProductMappers. Most
 * missing fields are replaced with defaults such as "", 0 or -1 rather than passed on as null.
 * toInfoProduct(productInfo) calls toOptionInfo for ten option slots, toReviewItems calls
 * toReviewItem for each review, and the extension toInfoProduct delegates to toReviewSummary.
 */
@file:JvmName("ProductMappers")

package productdetail.mapping

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.camera.core.impl.l1_2 as SwitchDispatcher

import app.event3.EntityEventListener

import app.exhibition.preview.ViewPagerPreviewImageSet

import app.imagelist.ImageUrlsHolder

import app.media3.VideoItemViewModel

import app.product.review.ProductReviewItem

import app.productdetail.ReviewContainerData
import app.productdetail.ReviewInfo

import app.util3.toBooleanOrFalse
import ext.toIntOrZero

import privilia.ProductArtistTopItemViewModel

import com.squareup.moshi.Moshi

import converter.toIDusData

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ActivityMissionApplicantStatus
import kr.zalnobex.me.idus.api.model.product.Option
import kr.zalnobex.me.idus.api.model.product.ProductInfo
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.v2.api.model.product.ReviewDisplayType
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.video.VideoInfo
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoDataImage_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoPolicySaleData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProductImages_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.Po_price_items
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

import product.detail.preview.MediaPreviewEntry
import product.detail.preview.MediaPreviewItem
import product.detail.preview.ProductDetailImpressionItem

import viewutil.joinToCharSequenceDefault
import app.model.DecoratedStringFormatter
import app.model.resizeImageUrl

/**
 * Builds the legacy record in three parts (images, sales policy, info block), then assembles them
 * together with the options and a Moshi JSON copy of the nested productInfo.
 */
fun toInfoProduct(productInfo: ProductInfoResponse): InfoProduct_IDusData {
	val productInfoJson = Moshi.Builder().build().adapter(ProductInfo::class.java).toJson(productInfo.productInfo)
	// With no productAllImages the record's images stay null; otherwise the main image's origin
	// and thumb paths form one entry, and each further image whose originImage is null becomes a
	// null element, so array positions still follow productImages.
	val pImages = productInfo.productAllImages?.let {
		InfoProduct_IDusData.p_images(
			    InfoProductImages_IDusData(
					InfoDataImage_IDusData(it.productMainImage?.originImage?.picPath ?: ""),
					InfoDataImage_IDusData(it.productMainImage?.thumbImage?.picPath ?: "")
				),
			    it.productImages?.map { data ->
					data.originImage?.let { InfoProductImages_IDusData(InfoDataImage_IDusData(it.picPath ?: ""), null) }
				}?.toTypedArray() ?: emptyArray()
		)
	}
	// The identity and timestamp fields are set to "" because the response supplies no values for
	// them.
	val salesPolicy = productInfo.salesPolicy?.let {
		InfoPolicySaleData().apply {
			uuid = ""
			createdAt = ""
			modifiedAt = ""
			deliveryFree = it.deliveryFree?.toIntOrZero() ?: 0
			deliveryCharge = it.deliveryCharge?.toIntOrZero() ?: 0
			// the origin charge is parsed but not stored
			it.deliveryOrigin?.toIntOrZero()
			deliveryRemote = it.deliveryRemote?.toIntOrZero() ?: 0
			// makingTerm goes through toIntOrNull, so both a missing and an unparseable value end
			// as -1, while the delivery amounts above default to 0 when missing.
			makingTerm = it.makingTerm?.toIntOrNull() ?: -1
			makingDesc = it.makingDesc ?: ""
			userUuid = ""
			deliveryStyle = it.deliveryStyle ?: -1
			cashOnDeliveryDesc = it.cashOnDeliveryDesc ?: ""
		}
	}
	val pInfo = InfoProduct_IDusData().p_info().apply {
		saleState = productInfo.productInfo?.isSaleString ?: ""
		price = productInfo.productInfo?.productPrice ?: ""
		// A missing count is stored as the text "-1", for example null → -1 → "-1".
		itemCount = (productInfo.productInfo?.itemCount ?: -1).toString()
		description = productInfo.productInfo?.productDesc ?: ""
		salePrice = productInfo.productInfo?.saleProductPrice ?: ""
		name = productInfo.productInfo?.productName ?: ""
	}
	return InfoProduct_IDusData().apply {
		productName = productInfo.productName
		uuid = productInfo.uuid
		sellerUuid = productInfo.artistUuid
		saleData = salesPolicy
		categories = productInfo.categories?.toTypedArray()
		info = pInfo
		productInfoItem = productInfoJson
		images = pImages
		// Each of the ten slots maps on its own, so a null option stays null and the other slots
		// are unaffected.
		option1 = toOptionInfo(productInfo.option1)
		option2 = toOptionInfo(productInfo.option2)
		option3 = toOptionInfo(productInfo.option3)
		option4 = toOptionInfo(productInfo.option4)
		option5 = toOptionInfo(productInfo.option5)
		option6 = toOptionInfo(productInfo.option6)
		option7 = toOptionInfo(productInfo.option7)
		option8 = toOptionInfo(productInfo.option8)
		option9 = toOptionInfo(productInfo.option9)
		option10 = toOptionInfo(productInfo.option10)
	}
}

/**
 * A null option gives null; otherwise title and items default to "" and an empty array.
 */
fun toOptionInfo(option: Option?): InfoProduct_IDusData.p_option? = option?.let {
	InfoProduct_IDusData().p_option().apply {
		title = it.optionTitle ?: ""
		items = it.optionItems?.toTypedArray() ?: emptyArray()
		// Unlike items, priceItems stays null when the response has no price list.
		priceItems = it.optionPriceItems?.map {
			Po_price_items().apply {
				// A missing price becomes "0", for example optionPrice null → 0L → "0".
				optionPrice = (it.optionPrice ?: 0L).toString()
				optionName = it.optionName ?: ""
				itemIdx = it.optionIdx ?: -1
				uuid = it.optionUuid ?: ""
			}
		}?.toTypedArray()
		// The option's own index is always -1, while each price item keeps its optionIdx or -1.
		itemIdx = -1
	}
}

/**
 * The product's info row under its images (PriviLiaBuilder.insertItem): the artist row with the product's review rate,
 * which [toReviewSummary] builds.
 */
fun ProductInfoResponse.toInfoProduct(
	stringProvider: ProductDetailStringProvider,
	viewModel: ProductDetailViewModel
): ProductArtistTopItemViewModel = toReviewSummary(this, stringProvider, viewModel)

fun toReviewSummary(
	productInfo: ProductInfoResponse,
	stringProvider: ProductDetailStringProvider,
	viewModel: ProductDetailViewModel
): ProductArtistTopItemViewModel {
	// Rate and count fall back to 0f and 0 when any link in allReviewRate.productReviewRate is
	// null, so the formatted text still renders with zeros.
	return ProductArtistTopItemViewModel(
		productInfo.uuid ?: "",
		productInfo.artistUuid ?: "",
		productInfo.artistName ?: "",
		productInfo.userImage?.picPath.resizeImageUrl(ImageResolution.LOW) ?: "",
		String.format(
			stringProvider.getMessage(ProductDetailStringProvider.Code.REVIEW_RATE_AND_COUNT_FORMAT),
			(productInfo.allReviewRate?.productReviewRate?.rate ?: 0f),
			(productInfo.allReviewRate?.productReviewRate?.count ?: 0)
		),
		productInfo.allReviewRate?.productReviewRate?.count ?: 0,
		productInfo.allReviewRate?.productReviewRate?.rate ?: 0f,
		productInfo.allReviewRate?.totalReviewRate?.rate?.let {
			// Builds the total-rate text: for a rate of 4.8 the bold span covers only "4.8", and
			// the OUT_OF_FIVE message follows unstyled because the span is exclusive at its end; a
			// null total rate gives "".
			val sb = SpannableStringBuilder()
			sb.append(
				it.toString(),
				StyleSpan(Typeface.BOLD),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			)
			sb.append(
				stringProvider.getMessage(ProductDetailStringProvider.Code.OUT_OF_FIVE)
			)
			// Copies the builder into an immutable SpannedString.
			SpannedString(sb)
		} ?: "",
		productInfo.allReviewRate?.reviewDisplayType == ReviewDisplayType.TOTAL,
		productInfo.allReviewRate?.reviewDisplayType == ReviewDisplayType.PRODUCT,
		viewModel
	)
}

fun toReviewItems(
	artistUuid: String?,
	productUuid: String,
	list: List<ReviewListItem>?,
	stringProvider: ProductDetailStringProvider,
	eventNotifier: EntityEventListener
): List<ProductReviewItem> {
	// hasLine is false only for the last item, so a list of three gives true, true, false; a null
	// list gives an empty list.
	return list?.mapIndexed { index, reviewListItem ->
		ProductReviewItem(
			index = index,
			reviewInfo = toReviewItem(artistUuid, productUuid, reviewListItem, false, stringProvider),
			hasLine = index != list.size - 1,
			eventNotifier = eventNotifier
		)
	} ?: emptyList()
}

fun toReviewListHeader(
	response: ReviewListResponse?,
	averageRate: Float,
	stringProvider: ProductDetailStringProvider
): ReviewContainerData {
	// hasReviews comes from the items on this page, while the title count comes from pagination,
	// so the two are read independently.
	val hasReviews = response?.items?.isNotEmpty().toBooleanOrFalse()
	val totalCount = response?.pagination?.totalItemSize ?: 0
	// The count format is used only when the total is above zero; for example, 12 fills
	// PURCHASE_REVIEW_FORMAT with 12, and 0 uses the plain PURCHASE_REVIEW text.
	val reviewTitle = if (totalCount > 0) {
		String.format(
			stringProvider.getMessage(ProductDetailStringProvider.Code.PURCHASE_REVIEW_FORMAT),
			totalCount
		)
	} else {
		stringProvider.getMessage(ProductDetailStringProvider.Code.PURCHASE_REVIEW)
	}

	// An average of 0 or below shows NOT_EXIST_REVIEW instead of a score; 4.5 fills
	// PURCHASE_REVIEW_SCORE with 4.5.
	val reviewAverage = if (averageRate > 0) {
		String.format(
			stringProvider.getMessage(ProductDetailStringProvider.Code.PURCHASE_REVIEW_SCORE),
			averageRate
		)
	} else {
		stringProvider.getMessage(ProductDetailStringProvider.Code.NOT_EXIST_REVIEW)
	}
	// Null promotion labels become empty lists before joining, so the badges are empty rather than
	// null.
	val reviewMainBadge = response?.promotion?.mainLabel.orEmpty().joinToCharSequenceDefault()
	val reviewSubBadge = response?.promotion?.subLabel.orEmpty().joinToCharSequenceDefault()
	val estimatedPoint = response?.estimatedPoint ?: 0

	return ReviewContainerData(
		reviewTitle = reviewTitle,
		reviewAverage = reviewAverage,
		reviewBannerMainLabel = reviewMainBadge,
		reviewBannerSubLabel = reviewSubBadge,
		estimatedPoint = estimatedPoint,
		hasReviews = hasReviews,
		averageRate = averageRate
	)
}

/**
 * useSimpleTag picks the simpleTag or the displayTag of the review tag; toReviewItems always
 * passes false.
 */
fun toReviewItem(
	artistUuid: String?,
	productUuid: String,
	item: ReviewListItem,
	useSimpleTag: Boolean,
	provider: ProductDetailStringProvider
): ReviewInfo = ReviewInfo(
	reviewId = item.reviewId ?: 0,
	productUuid = productUuid,
	reviewUuid = item.reviewUuid ?: "",
	reviewType = item.reviewType,
	artistUuid = artistUuid ?: "",
	artistName = item.writerName ?: "",
	info = item.toIDusData(),
	images = ImageUrlsHolder(imageUrls = item.reviewImages.orEmpty()),
	productOption = with(SpannableStringBuilder()) {
		// Each decorated order line is formatted and appended with no separator; with() returns
		// the result of joinTo, which is the builder itself.
		item.orderDescription.orEmpty().joinTo(this, separator = "") { DecoratedStringFormatter(false)(it) }
	},
	reviewContent = SwitchDispatcher.f(
		provider,
		item.contents ?: "",
		if (useSimpleTag) item.reviewTag?.simpleTag else item.reviewTag?.displayTag
	),
	disclosureMessage = item.disclosureMessage,
	isLike = item.isLike.toBooleanOrFalse(),
	likeCount = item.likeCount ?: 0
)

/**
 * Builds two parallel lists: pager entries in images and strip thumbnails in originImageList, each
 * image at NORMAL_720 and LOW resolution respectively.
 */
fun toPreviewImages(
	response: ProductInfoResponse,
	eventNotifier: EntityEventListener
): ViewPagerPreviewImageSet {
	val images = mutableListOf<MediaPreviewItem>()
	val originImageList = mutableListOf<PreviewHorizontalImageView.PreviewImageInfo>()
	// Paths that are null or the literal "none" are dropped before indexing, so index counts only
	// the kept images.
	response.productAllImages?.productImages?.filter {
		it.originImage?.picPath != null &&
			it.originImage?.picPath != "none"
	}?.forEachIndexed { index, productImage ->
		productImage.originImage?.picPath?.let { url ->
			val normalImageUrl = url.resizeImageUrl(ImageResolution.NORMAL_720) ?: ""
			// The entry index is the image's position among the kept images; once a clip is
			// inserted, an image with index 1 sits at list position 2.
			images.add(MediaPreviewEntry(index, normalImageUrl, eventNotifier))
			val reviewImageUrl = url.resizeImageUrl(ImageResolution.LOW) ?: ""
			originImageList.add(
				PreviewHorizontalImageView.PreviewImageInfo(reviewImageUrl, false)
			)
		}
	}
	// the clip is placed right after the first image
	response.productClip?.let { data: VideoInfo ->
		val thumbnailFrame: String = data.thumbnailImage.orEmpty()
		val videoItem = VideoItemViewModel(
			id = data.id ?: 0,
			title = data.title.orEmpty(),
			description = data.description.orEmpty(),
			videoUrl = data.clipUrl.orEmpty(),
			thumbnailUrl = thumbnailFrame
		)
		// Inserted at index 1, so the clip sits right after the first image. This throws
		// IndexOutOfBoundsException when the filtered image list is empty. The clip's index in
		// images and in originImageList stays the same because both lists get the same insert.
		// An empty list therefore takes the clip as its only item, as the trial campaign's pager
		// (LanteVikDetailHandler) does.
		if (images.isEmpty()) {
			// The thumbnail frame serves as the clip's strip image, marked with true where the
			// images use false.
			images.add(ProductDetailImpressionItem(videoItem, eventNotifier))
			originImageList.add(PreviewHorizontalImageView.PreviewImageInfo(thumbnailFrame, true))
		} else {
			images.add(1, ProductDetailImpressionItem(videoItem, eventNotifier))
			originImageList.add(1, PreviewHorizontalImageView.PreviewImageInfo(thumbnailFrame, true))
		}
	}

	// The mission's nudge texts are used only when its applicant status is ENABLED; any other
	// status, or no mission, gives an empty list.
	val mission = response.activityMission.takeIf {
		it?.applicantStatus == ActivityMissionApplicantStatus.ENABLED
	}
	val missionNudge: List<String> = mission?.nudgeTexts.orEmpty()
	val exhibitionNudging = response.exhibitionNudgingMessageInfo
	// VIP labels are formatted and joined with a single space; no labels gives an empty builder.
	val vipBadge: SpannableStringBuilder = response.vipBannerLabel.orEmpty().let {
		with(SpannableStringBuilder()) {
			it.joinTo(this, " ") { str -> DecoratedStringFormatter(false)(str) }
		}
	}
	// Both lists are copied into new ArrayLists, so later changes to the local lists do not reach
	// the set.
	return ViewPagerPreviewImageSet(
		mediaItemViewModels = ArrayList(images),
		thumbImages = ArrayList(originImageList),
		nudgingMessageInfo = exhibitionNudging,
		scrollBanners = missionNudge,
		vipBanner = vipBadge
	)
}
