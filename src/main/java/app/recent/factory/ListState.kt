/*
 * Holds a list screen's observable status and loading flag, with the starting pair chosen by the
 * constructor argument: 1 starts as SUCCESS and not loading, 2 as an empty string and not loading,
 * and any other value as LOADING and loading.
 */
package app.recent.factory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/****
 * 상태 값과 로딩 여부를 담는 클래스, 생성자 인자로 초기값을 고른다
 */
class ListState(type: Int) {
    /**
     * Typed Any because type 2 stores a String rather than a NetworkStatus.
     */
    val status: ObservableField<Any>
    val loading: ObservableBoolean

    init {
        when (type) {
            1 -> {
                status = ObservableField<Any>(NetworkStatus.SUCCESS)
                loading = ObservableBoolean(false)
            }
            2 -> {
                status = ObservableField<Any>("")
                loading = ObservableBoolean(false)
            }
            else -> {
                status = ObservableField<Any>(NetworkStatus.LOADING)
                loading = ObservableBoolean(true)
            }
        }
    }
}
