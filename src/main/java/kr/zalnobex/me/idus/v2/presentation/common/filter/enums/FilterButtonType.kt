package kr.zalnobex.me.idus.v2.presentation.common.filter.enums

/**
 * Filter 모듈에서 관리할 버튼 타입 종류
 */
enum class FilterButtonType {

    /**
     * Button that moves to another screen.
     */
    LANDING,

    /**
     * Button that switches state in place.
     */
    TOGGLE
}
