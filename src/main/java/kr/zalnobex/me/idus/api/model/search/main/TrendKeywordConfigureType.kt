/*
 * The two names that TrendKeywordPopular's init checks its type string against through valueOf.
 */
package kr.zalnobex.me.idus.api.model.search.main

enum class TrendKeywordConfigureType {
    POPULAR,
    HOTKEYWORD
}
