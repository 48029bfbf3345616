/*
 * Pairs two ShortcutGroupItem values, read from "occasion" and "target", with an optional
 * CalleRelHeader read from "sticky", and compares instances across all three.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class CalleRelShortcutResponse(
    @Json(name = "occasion") val occasion: ShortcutGroupItem?,
    @Json(name = "target") val target: ShortcutGroupItem?,
    @Json(name = "sticky") val stickyHeader: CalleRelHeader?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalleRelShortcutResponse) return false

        if (occasion != other.occasion) return false
        if (target != other.target) return false
        if (stickyHeader != other.stickyHeader) return false

        return true
    }

    override fun hashCode(): Int {
        var result = occasion.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + stickyHeader.hashCode()
        return result
    }

    /**
     * The header is printed under the label header, although the property is stickyHeader and its
     * JSON key is sticky.
     */
    override fun toString(): String {
        return "CalleRelShortcutResponse(occasion=$occasion, target=$target, header=$stickyHeader)"
    }

}
