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
    val action: EntityEventListener,
    /** Background colour behind the banner image ("#RRGGBB"); null keeps the default. */
    val backgroundColor: String? = null,
    /** The link a click on the banner opens; null when the banner has none. */
    val link: String? = null
)
