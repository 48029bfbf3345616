package banner

import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.api.model.main.BannerType

/**
 * One banner of a banner row (ImageBinding4 and its implementation ProfileImageBinding2; the home recommend
 * banners build one per response banner: its id, type, image, target link and position in the list, and the
 * view model that receives its tap as HomeAction.BannerClickAction(bannerId, title, link, position)).
 */
class BannerItem(
    @JvmField val bannerId: Int,
    @JvmField val title: BannerType,
    @JvmField val imageUrl: String,
    @JvmField val link: String,
    @JvmField val position: Int,
    @JvmField val eventHandler: BaseEventViewModel,
)
