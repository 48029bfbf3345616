/*
 * Possible values for the status field of AbFeatureInfo.
 */
package kr.zalnobex.me.idus.api.model.abtest

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class AbFeatureStatus {
    READY,
    OPEN,
    STOP,
    FINISH,
}
