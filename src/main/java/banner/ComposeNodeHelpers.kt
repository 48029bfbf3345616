package banner

import ad.AdData
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.banner.Banner

/** Builds the banner rows' view data from the API's banners. */
object ComposeNodeHelpers {

    /**
     * The search result's top banner as its row (ItemWrapper) shows it: the banner's app image, background colour and
     * app scheme; a tap is sent to [listener].
     */
    fun createBannerModel(banner: Banner, listener: EntityEventListener): AdData =
        AdData(banner.bannerImage, banner.bgColor, banner.appScheme, listener)
}
