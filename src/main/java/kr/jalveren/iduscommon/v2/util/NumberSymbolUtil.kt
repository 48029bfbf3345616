/*
 * Groups the unit strings for thousand, ten thousand and million under one enum constant per
 * symbol set, with KoreaSymbol as the only set.
 */
package kr.jalveren.iduscommon.v2.util

class NumberSymbolUtil {
    enum class SymbolUnit(
        val thousand: String,
        val tenThousand: String,
        val million: String
    ) {
        KoreaSymbol(
            thousand = "\uCC9C",
            tenThousand = "\uB9CC",
            million = "100\uB9CC+"
        )
    }
}
