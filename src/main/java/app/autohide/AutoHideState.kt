package app.autohide

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel

/**
 * 자동 숨김 타이머와 연동되는 표시용 상태.
 *
 * [message]     : 표시할 메시지 텍스트
 * [visible]     : 메시지 영역이 보이는지 여부 (타이머 종료 시 false)
 */
class AutoHideState(viewModel: BaseEventViewModel) {
    /**
     * Starts as an empty string, so bindings never see null before a message is set.
     */
    val message: ObservableField<String> = ObservableField("")
    /**
     * Starts hidden; AutoHideController sets it back to false when its timer finishes.
     */
    val visible: ObservableBoolean = ObservableBoolean(false)
}
