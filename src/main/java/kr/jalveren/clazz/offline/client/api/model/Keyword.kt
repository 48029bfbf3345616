/*
 * Wraps one JSON keyword_name string and supplies it as text, empty when null.
 */
package kr.jalveren.clazz.offline.client.api.model

import cu.TextProvider
import kh.Json
import kh.JsonClass

@JsonClass(generateAdapter = true)
data class Keyword(@Json(name = "keyword_name") val keywordName: String?) : TextProvider {
  override fun text() = keywordName.orEmpty()
}
