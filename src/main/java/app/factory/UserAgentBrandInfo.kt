package app.factory

import android.content.Context
import kr.zalnobex.me.idus.presentation.category.home.shortcut.item.ShortcutItemCalculator

class UserAgentBrandInfo {
    // 0: built from a context
    val kind: Int
    val majorVersion: Int

    constructor(context: Context) {
        kind = 0
        // The category shortcut icon size: the screen width less five 14dp gaps, divided by 4.5
        // items, as ShortcutItemCalculator computes it (R8 merged that class in as kind 0).
        majorVersion = ShortcutItemCalculator(context).itemWidth
    }

    // Kind 1, with its (IntArray?, Int) constructor and toString, is not implemented here: it is media3's
    // UnsupportedBrands exception value (brand list over guava's ImmutableIntArray internals), merged in by R8.
}
