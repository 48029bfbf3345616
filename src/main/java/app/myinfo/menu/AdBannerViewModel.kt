package app.myinfo.menu

import app.event3.EntityEventListener

/**
 * AdUnitId is only a constructor parameter and is never stored.
 */
class AdBannerViewModel(
    AdUnitId: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val action: EntityEventListener
)
