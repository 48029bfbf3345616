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
        // items (the same computation as the listed ShortcutItemCalculator, which kind 0 merged).
        majorVersion = ShortcutItemCalculator(context).itemWidth
    }

    // Dropped (library case): kind 1 and its (IntArray?, Int) constructor / toString were
    // media3's UnsupportedBrands exception value (brand list over guava's ImmutableIntArray internals).
}
