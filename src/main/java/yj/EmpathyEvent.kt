package yj

import kr.jalveren.iduscommon.v2.api.enums.ContentType

/** Posted on the event bus when the empathy of the feed item at position changes. */
data class EmpathyEvent(
    val position: Int,
    val contentId: String,
    val contentType: ContentType,
    val isEmpathy: Boolean
)
