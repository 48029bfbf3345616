package app.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.binding2.LabelBinding
import app.util3.toBooleanOrFalse

class ToastPresenter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    private var currentToast: Toast? = null
    private val toastBinding: Lazy<LabelBinding> = lazy {
        LabelBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // Registers this observer so that onDestroy releases the toast reference.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun showToast(text: String?) {
        // 빈 문자열이면 무시
        if (text.isNullOrEmpty()) return

        // 이전 Toast가 있으면 표시 여부와 관계없이 즉시 닫기
        if (currentToast != null) {
            // A previous toast, shown or still queued, is cancelled, so the new one replaces it
            // instead of waiting behind it with the same view.
            currentToast?.cancel()
        }

        // 새 Toast 생성
        currentToast = Toast(context).apply {
            // Every toast reuses one lazily inflated view. The text is set on that shared view
            // after the toast is built.
            view = toastBinding.value.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 0)
        }

        // 텍스트 설정
        toastBinding.value.titleView.text = text
        // Toast 표시
        currentToast?.show()
    }

    // 수명주기의 마지막 단계에서 Toast 해제
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only drops the reference and does not cancel, so a visible toast still runs its full
        // duration.
        currentToast = null
    }
}
