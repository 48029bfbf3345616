/*
 * Cancellation states, which CancelStatusAdapter encodes as REQUEST 1, COMPLETE 2 and REJECT 3.
 */
package kr.jalveren.clazz.offline.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CancelStatus { REQUEST, COMPLETE, REJECT }
