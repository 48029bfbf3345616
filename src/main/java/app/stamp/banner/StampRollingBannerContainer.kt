package app.stamp.banner

/**
 * 롤링 배너 데이터를 담는 컨테이너.
 */
data class StampRollingBannerContainer(
    val banners: ArrayList<StampBannerData>,
    // 자동 롤링 활성화 여부
    val autoRollingEnabled: Boolean = true
)
