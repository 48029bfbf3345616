/*
 * Pairs a tab id with its ranked keywords, taken from the keys "tab_id" and "items"; the property
 * name keywordRanks differs from the key "items".
 */
package kr.zalnobex.me.idus.api.model.search.main

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class TabItem(
        @f_2(name = "tab_id")
        val tabId: Long?,
        @f_2(name = "items")
        val keywordRanks: List<KeywordRank>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabItem) return false

        if (tabId != other.tabId) return false
        // Lists compare element by element in order, so the same ranks in another order are not
        // equal and usually hash differently.
        if (keywordRanks != other.keywordRanks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tabId?.hashCode() ?: 0
        result = 31 * result + (keywordRanks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TabItem(tabId=$tabId, keywordRanks=$keywordRanks)"
    }
}
