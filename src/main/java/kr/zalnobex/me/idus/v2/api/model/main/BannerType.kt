package kr.zalnobex.me.idus.v2.api.model.main

/**
 * Ordinals are read straight from JSON, so new constants must be appended at the end. UNKNOWN must
 * stay at 0.
 */
enum class BannerType {
    UNKNOWN,
    EXHIBITION, // 기획전
    SCHEME // Scheme Link
}
