package kr.zalnobex.me.idus.common.util

import android.view.View
import app.model.HideKeyboardOnTouchListener

/**
 * Config 세팅된 context 내부의 keyboardObserver를 통해 유저 인풋이 가능한 타이밍에
 * 페이지 내부의 특정 위치를 doronTouch 혹은 싱글 테치 했을 때 키보드를 hide 시킵니다.
 * @param view 키보드를 감춰야 하는 화면의 root view 입니다.
 * */
internal class AfterTouchedHideKeyboardToggle(private val view: View) : (Boolean, Int) -> Unit {
    /**
     * Installs the hide-on-touch listener while the keyboard is open and removes it on close, so
     * the root view takes no touches otherwise.
     */
    override fun invoke(isKeyboardOpen: Boolean, keyboardHeight: Int) {
        if (isKeyboardOpen) {
            view.setOnTouchListener(HideKeyboardOnTouchListener(view))
        } else if (!isKeyboardOpen) {
            view.setOnTouchListener(null)
        }
    }
}
