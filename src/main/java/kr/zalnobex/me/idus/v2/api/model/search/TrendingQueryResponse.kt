/*
 * Holds one trending search keyword with its rank change. hashCode is keyword's hash times 31 plus
 * diffRank's, so a null keyword with diffRank 3 hashes to 3.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingQueryResponse(@Json(name = "diff_rank") val diffRank: Int?, @Json(name = "key") val keyword: String?) {
  override fun hashCode(): Int = (keyword?.hashCode() ?: 0) * 31 + (diffRank?.hashCode() ?: 0)

  override fun toString(): String = "TrendingQueryResponse(keyword=$keyword, diffRank=$diffRank)"
}
