package kr.zalnobex.me.idus.common.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.binding2.LabelBinding as ToastBinding

/**
 * - 전체 앱에서 하나의 토스트 뷰만 나타날 수 있도록 함
 * - 동일 뷰에 다른 메시지가 나타나야 하는 경우, 이전 토스트가 출력된 상태고 출력이 끝나기 전에
 *   토스트를 추가로 출력해야하는 새로운 메시지의 경우 이전 토스트 캔슬 후 새로운 토스트로 대체
 * */
class CustomToast(private val context: Context, private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    private var toast: Toast? = null

    private val binding by lazy { ToastBinding.inflate(LayoutInflater.from(context)) }

    fun showToast(toastMessage: String?) {
        if (toastMessage.isNullOrEmpty()) return

        // Cancels a previous toast, on screen or still queued, so only one is visible at a time.
        toast?.cancel()
        val newToast = Toast(context)
        with(newToast) {
            // Every toast reuses the same inflated view, so the message below is set on the shared
            // binding.
            view = binding.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 0)
        }
        toast = newToast
        binding.titleView.text = toastMessage

        toast?.show()
    }

    /**
     * Drops the toast reference when the owner is destroyed; the toast itself is not cancelled
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        toast = null
    }

    /**
     * Registers itself, so the owner must be available when this is constructed.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
