package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice
import kr.zalnobex.me.idus.api.model.banner.Showroom
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.event.EventInfo
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.api.model.membership.coupon.MembershipCouponNudging
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikBannerResponse
import kr.zalnobex.me.idus.api.model.video.VideoInfo
import kr.zalnobex.me.idus.v2.api.model.product.CheckoutConfig
import kr.zalnobex.me.idus.v2.api.model.product.CouponPackages
import kr.zalnobex.me.idus.v2.api.model.product.Images
import kr.zalnobex.me.idus.v2.api.model.product.MonopolyNotice
import kr.zalnobex.me.idus.v2.api.model.product.PaymentPromotion
import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages
import kr.zalnobex.me.idus.v2.api.model.product.ProductPointInfo
import kr.zalnobex.me.idus.v2.api.model.product.ProductTarget
import kr.zalnobex.me.idus.v2.api.model.product.SalesPolicy

@JsonClass(generateAdapter = true)
data class ProductInfoResponse(
    // 상품 id
    @field:Json(name = "id")
    val productId: String?,
    // 상품 uuid
    @field:Json(name = "uuid")
    val uuid: String?,
    @field:Json(name = "created")
    val created: Long?,
    @field:Json(name = "modified")
    val modified: Long?,
    @field:Json(name = "p_categories")
    val categories: List<String>?,
    //상품 모든 이미지
    @field:Json(name = "p_images")
    val productAllImages: ProductAllImages?,
    // 상품 정보
    @field:Json(name = "p_info")
    val productInfo: ProductInfo?,
    // vip 쇼룸 상품 구매 기능 관련 배너 정보
    @field:Json(name = "vip_only_showroom_product_label")
    val vipBannerLabel: List<DecoratedString>?,
    // 구매 가능여부(yes/no)
    @field:Json(name = "p_isonsale")
    val isOnSaleString: String?,
    // 상품 노출여부
    @field:Json(name = "p_visible")
    val isProductVisibleString: String?,
    // 상품 키워드
    @field:Json(name = "p_keywords")
    val productKeywords: String?,
    // 상품 이름
    @field:Json(name = "p_productname")
    val productName: String?,
    // 상품 푸시태그키
    @field:Json(name = "p_pushtagkey")
    val productPushTagKey: String?,
    // 상품 조건
    @field:Json(name = "p_target")
    val productTarget: ProductTarget?,
    // 상품 정렬 순서
    @field:Json(name = "p_sortIdx")
    val sortIdx: String?,
    // 상품 추천 여부
    @field:Json(name = "p_recommend")
    val productRecommend: String?,
    // 상품 카테고리 id
    @field:Json(name = "category_uuid")
    val categoryUuid: String?,
    // 상품 카테고리 명
    @field:Json(name = "category_name")
    val categoryName: String?,
    // 상품 키워드 리스트
    @field:Json(name = "keyword_list")
    val keywordList: List<String>?,
    // 인증 여부
    @field:Json(name = "is_auth")
    val isAuth: String?,
    // 판매상태 구조체
    @field:Json(name = "sales_policy")
    val salesPolicy: SalesPolicy?,
    // 관심 상품 지정 총개수
    @field:Json(name = "favorite_count")
    val favoriteCount: String?,
    // 작가명
    @field:Json(name = "artistname")
    val artistName: String?,
    // 작가이미지
    @field:Json(name = "userpicture")
    val userImage: Images?,
    // 작가 UUID
    @field:Json(name = "s_useruuid")
    val artistUuid: String?,
    // 작가 휴가중 여부
    @field:Json(name = "is_vacation")
    val _isVacation: Int?,
    // 작가 휴가 메시지
    @field:Json(name = "vacation_msg")
    val vacationMessage: String?,
    @field:Json(name = "product_info_item")
    val productNoticeInfo: ProductNoticeInfo?,
    @field:Json(name = "point_info")
    val productPointInfo: ProductPointInfo?,
    @field:Json(name = "showrooms")
    val showrooms: List<Showroom>?,
    @field:Json(name = "showrooms_coupon")
    val showroomsCoupon: List<Showroom>?,
    @field:Json(name = "coupon_notice")
    val couponNotice: CouponNotice?,
    @field:Json(name = "coupon_packages")
    val couponPackages: CouponPackages?, // 쿠폰 정보
    @field:Json(name = "coupon_d_plus_nudging")
    val membershipNudging: MembershipCouponNudging?,
    @field:Json(name = "badges")
    val badges: List<Badge>?, // 뱃지 정보
    @field:Json(name = "food-notice")
    val foodNotice: TitleAndDescription?, // 푸드 제품 정보
    // 상품 옵션 정보
    @field:Json(name = "p_option_1")
    val option1: Option?,
    @field:Json(name = "p_option_2")
    val option2: Option?,
    @field:Json(name = "p_option_3")
    val option3: Option?,
    @field:Json(name = "p_option_4")
    val option4: Option?,
    @field:Json(name = "p_option_5")
    val option5: Option?,
    @field:Json(name = "p_option_6")
    val option6: Option?,
    @field:Json(name = "p_option_7")
    val option7: Option?,
    @field:Json(name = "p_option_8")
    val option8: Option?,
    @field:Json(name = "p_option_9")
    val option9: Option?,
    @field:Json(name = "p_option_10")
    val option10: Option?,
    @field:Json(name = "p_badge_images")
    val dealBadge: List<DealBadge>?,
    @field:Json(name = "checkout_config")
    val checkOutConfig: CheckoutConfig?,
    @field:Json(name = "artist_notice")
    val cyreNix: CyreNix?, // 작가님 공지사항
    @field:Json(name = "vip_nudging_info")
    val vipNudgingInfo: VipNudgingInfo?, // vip 넛징 정보
    @field:Json(name = "monopoly")
    val monopolyNotice: MonopolyNotice?, // 작가님의 상품이 독점 상품이라는 공지 정보
    @field:Json(name = "review_rate")
    val allReviewRate: AllReviewRate?, // 상품 상세 평점 정보
    @field:Json(name = "payment_promotion_list")
    val paymentPromotions: List<PaymentPromotion>?, // 결제수단 프로모션 정보
    @field:Json(name = "smart_pricing")
    val smartPricing: SmartPricing?, // 가격최적화 정보
    @field:Json(name = "bundle_benefit_recommend")
    val bundleDiscountRecommend: BundleDiscountRecommend?, // 같이 사면 더 쌉니다 추천 배너
    @field:Json(name = "bundle_benefit")
    val bundleDiscountBanner: BundleDiscountBanner?, // 같이 사면 더 쌉니다 배너
    @field:Json(name = "showroom_nudging_message")
    val exhibitionNudgingMessageInfo: ExhibitionNudgingMessageInfo?, // 관련 전시회 넛징 배너 문구 정보 데이터
    @field:Json(name = "event")
    val event: List<EventInfo>?, // 이벤트 정보 리스트
    @field:Json(name = "gift_packaging")
    val giftPackaging: GiftPackaging?, // 선물 포장 정보
    @field:Json(name = "product_feature") // 상품정보 섹션 데이터, 상품 속성 정보
    val productFeatures: List<List<DecoratedString>>?,
    @field:Json(name = "desired_ship_schedule") // 희망 발송 일정 정보
    val desiredShipSchedule: DesiredShipSchedule?,
    @field:Json(name = "shipment_prepare_info") // 상품 출고 기간 예상 정보
    val shipmentPrepareInfo: ShipmentPrepareInfo?,
    @field:Json(name = "description_ep")
    val descriptionUrl: String?, // 상품 상세html
    @field:Json(name = "trustcenter")
    val trustCenter: TrustCenter?, // 트러스트센터
    @field:Json(name = "product_clip")
    val productClip: VideoInfo?, // 상품 영상 상세
    @field:Json(name = "desired_ship_info")
    val desiredShipInfo: ProductDesiredShipInfo?,
    @field:Json(name = "is_desired_ship_artist")
    val isDesiredShipArtist: Boolean?,
    @field:Json(name = "loyal_customer")
    val loyalCustomer: LoyalCustomer?, // 로열고객, 깊은 관심 정보
    @field:Json(name = "activity_mission")
    val activityMission: ActivityMission?,
    @field:Json(name = "ad_recommend_position")
    val weldaTroPosition: String?, // 광고 추천 위치
    @field:Json(name = "trial_campaign")
    val lanteVik: LanteVikBannerResponse?,
    @field:Json(name = "log_property")
    val logProperty: String?,
) {
    // 구매 가능여부(yes/no)
    val isOnSale = isOnSaleString.orEmpty().equals("yes", ignoreCase = true)

    // 상품 노출 여부
    val isProductVisible = isProductVisibleString.orEmpty().equals("yes", ignoreCase = true)

    // 작가 휴가 모드 여부
    val vacationMode = (_isVacation ?: 0) == 1

    // 관심 고객 설정 수 (천 단위 쉼표 제거 후 변환)
    val favoriteCountValue = favoriteCount?.let { it.replace(",", "").toInt() } ?: 0

    // Only the exact value 1 counts as on vacation. Null, 0 or any other number reads as not on
    // vacation.
    val isVacation: Boolean = (_isVacation ?: 0) == 1
}
