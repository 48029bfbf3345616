package banner

import app.banner2.BannerItemViewModel
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.banner.Showroom
import kr.zalnobex.me.idus.presentation.banner.item.BannerType

/** Turns a product's showrooms into the banner items of its showroom (coupon) banner list. */
object ShowroomBannerMapper {
    @JvmStatic
    fun toBannerItems(
        showrooms: List<Showroom>,
        bannerType: BannerType,
        listener: EntityEventListener
    ): List<BannerItemViewModel> = showrooms.map { showroom ->
        BannerItemViewModel(showroom.id ?: 0, showroom.banner.orEmpty(), showroom.bgColor, bannerType, listener)
    }
}
