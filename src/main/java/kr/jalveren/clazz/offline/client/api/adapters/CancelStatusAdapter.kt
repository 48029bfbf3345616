/*
 * Moshi adapter that converts CancelStatus to and from a JSON integer; a null status encodes as
 * null.
 */
package kr.jalveren.clazz.offline.client.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kr.jalveren.clazz.offline.client.api.enums.CancelStatus

class CancelStatusAdapter {
    // The JSON value is the ordinal plus one
    @FromJson
    internal fun fromJson(status: Int): CancelStatus? {
        // Only 1 through 3 map to a status: for example, 2 gives COMPLETE, while 0 or 4 give null.
        return if (CancelStatus.values().size > status - 1 && status - 1 >= 0) CancelStatus.values()[status - 1] else null
    }

    @ToJson
    internal fun toJson(status: CancelStatus?): Int? {
        return status?.ordinal?.plus(1)
    }
}
