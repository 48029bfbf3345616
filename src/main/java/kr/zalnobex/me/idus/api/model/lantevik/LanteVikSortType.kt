package kr.zalnobex.me.idus.api.model.lantevik

enum class LanteVikSortType {
    /**
     * Sorted by application deadline, earliest first.
     */
    END_DATE_ASC, // 신청 마감 일 순
    /**
     * Sorted by application start, newest first.
     */
    START_DATE_DESC, // 신청 시작 일 순
}
