/*
 * Five fixed status constants, from NOT_APPLY through three IN_PROGRESS variants to COMPLETED.
 */
package kr.zalnobex.me.idus.api.model.myinfo.frequency

enum class FrequencyStatusType {
    NOT_APPLY,

    IN_PROGRESS,

    IN_PROGRESS_ALMOST_COMPLETE,

    IN_PROGRESS_LEFT_ONLY_SPECIAL,

    COMPLETED,
}
