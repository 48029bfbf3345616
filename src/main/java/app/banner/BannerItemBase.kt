/*
 * Defines a base-event banner item type that holds a scheme string.
 */
package app.banner

import app.event.BaseEvent

sealed class BannerItemBase : BaseEvent() {
    data class BannerItem(val scheme: String) : BannerItemBase()
}
