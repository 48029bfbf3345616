package kr.zalnobex.me.idus.api.model.event

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class EventViewStyle {
    // 이미지
    IMAGE_ONLY,
    // 이미지 + 제목
    IMAGE_WITH_TITLES,
    /**
     * Has no comment of its own, unlike its siblings; it is matched by its constant name like the
     * others.
     */
    HTML,
    // 알 수 없음
    UNKNOWN
}
