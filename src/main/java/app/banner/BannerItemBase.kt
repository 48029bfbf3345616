package app.banner

import app.result5.BaseEvent

/**
 * Banner entries carried as events; each holds only its scheme.
 */
sealed class BannerItemBase : BaseEvent() {
    data class BannerItem(val scheme: String) : BannerItemBase()
}
