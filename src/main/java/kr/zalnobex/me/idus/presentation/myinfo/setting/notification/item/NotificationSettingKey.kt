package kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item

/** 알림 설정의 특정 항목 */
enum class NotificationSettingKey {
    /** 쪽지 알림 */
    pushstate_message,
    /** 리뷰 알림 */
    pushstate_review,
    /** 이벤트 소식 */
    pushstate_idusevent,
    /**
     * Entry names are kept in lowercase snake form rather than constant style, so renaming one
     * changes its name string.
     */
    pushstate_artistsale,
    /** 아티스트 스토리 */
    pushstate_story,
    /** 아티스트의 새로운 작품 알림 */
    pushstate_newproduct,
    pushstate_productsale,
    /** 수신 동의 SMS */
    sms,
    /** 수신 동의 EMAIL */
    email
}
