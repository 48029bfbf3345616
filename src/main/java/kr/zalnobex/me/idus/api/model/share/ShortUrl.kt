/*
 * Value class for a shortened link response, holding the short form, two header strings and the
 * origin, all nullable.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class ShortUrl(
  @Json(name = "short")
  val shortUrl: String?,

  @Json(name = "header")
  val header: String?,

  @Json(name = "header_and")
  val headerAnd: String?,

  @Json(name = "origin")
  val origin: String?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShortUrl) return false
    if (shortUrl != other.shortUrl) return false
    if (header != other.header) return false
    if (headerAnd != other.headerAnd) return false
    return origin == other.origin
  }

  /**
   * A 31-multiplier fold in which null counts as 0. If only origin is non-null, the first three
   * steps stay 0 and the result equals origin.hashCode().
   */
  override fun hashCode(): Int {
    var result = shortUrl?.hashCode() ?: 0
    result = 31 * result + (header?.hashCode() ?: 0)
    result = 31 * result + (headerAnd?.hashCode() ?: 0)
    result = 31 * result + (origin?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ShortUrl(short=$shortUrl, header=$header, headerAnd=$headerAnd, origin=$origin)"
}
