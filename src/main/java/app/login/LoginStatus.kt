package app.login

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * 로그인 화면 상태정보를 관리하는 객체 입니다.
 *
 * @property status  네트워크 상태
 * @property message 메시지
 */
class LoginStatus {
    /**
     * The status starts as LOADING before any request has been made.
     */
    val status: ObservableField<Any> = ObservableField(NetworkStatus.LOADING)
    val message: ObservableField<Any> = ObservableField("")
}
