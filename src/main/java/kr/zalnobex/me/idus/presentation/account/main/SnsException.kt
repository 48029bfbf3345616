package kr.zalnobex.me.idus.presentation.account.main

/**
 * 에러 메시지에 포함되지 않아야할 정보를 포함합니다.
 */
class SnsException : Exception {
    var detail = ""
    /**
     * A null detail is stored as an empty string, so detail is never null.
     */
    constructor(detail: String?, message: String?) : super(message) {
        this.detail = detail ?: ""
    }

    /**
     * This constructor leaves detail empty.
     */
    constructor(message: String?) : super(message)
}
