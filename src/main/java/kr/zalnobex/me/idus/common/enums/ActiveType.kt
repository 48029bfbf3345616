package kr.zalnobex.me.idus.common.enums

/**
 * ON / OFF 타입
 */
enum class ActiveType {
    /**
     * Lowercase names, so name() yields "on" and "off" directly.
     */
    on,
    off
}
