/*
 * Wraps a raw purchase JSON string and reads productId from it on demand, where unparsable JSON
 * becomes an empty object and so yields "". Equality and hashing use only the raw string.
 */
package com.kakao.ad.billing

import org.json.JSONObject

internal class PurchaseData(private val jsonData: String) {
    val productId : String get() = json.optString("productId")
    private val json = try  { JSONObject(jsonData) } catch (t: Throwable) { JSONObject() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PurchaseData && this.jsonData == other.jsonData
    }

    override fun hashCode(): Int = jsonData.hashCode()

    override fun toString(): String = "Purchase. Json: $jsonData"
}
