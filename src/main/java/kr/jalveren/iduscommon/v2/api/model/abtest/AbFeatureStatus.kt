/*
 * Four status values AbFeatureInfo.status can hold: READY, OPEN, STOP and FINISH.
 */
package kr.jalveren.iduscommon.v2.api.model.abtest

import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AbFeatureStatus {

    READY,

    OPEN,

    STOP,

    FINISH
}
