package kr.zalnobex.me.idus.api.model.gift.occasion

import kr.zalnobex.me.idus.v2.api.model.search.ZalnoTraShortcut

/**
 * One shortcut group of the gift shop's occasion shortcut response ("occasion" and "target"):
 * a title and its shortcut items, the same JSON shape as the gift shop's [ZalnoTraShortcut]
 * (served by the same gift shop API), so it is that class under the name the response uses.
 */
typealias ShortcutGroupItem = ZalnoTraShortcut
