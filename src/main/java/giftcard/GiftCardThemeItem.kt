package giftcard

import kr.zalnobex.me.idus.api.model.badge.TextBadge

/**
 * The theme cell of a gift card list row (layout_gift_card_list_theme_item), holding what its
 * generated binding (HeaderBinding2 / TooltipBadgeBinding) reads: the card theme image, the text
 * badge, the theme text, the tooltip text (the tooltip and its banner show only when it is not
 * empty) and the range name. Fields, because the Java binding reads them as fields.
 */
class GiftCardThemeItem(
    @JvmField val cardThemeImageUrl: String?,
    @JvmField val badge: TextBadge?,
    @JvmField val cardTheme: String?,
    @JvmField val tooltipText: String?,
    @JvmField val rangeName: String?,
)
