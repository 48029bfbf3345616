package kr.jalveren.iduscommon.v2.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.binding2.LabelBinding as ToastBinding
import kr.zalnobex.me.idus.R

class CustomToast(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    private var toast: Toast? = null

    private val binding: ToastBinding by lazy {
        val inflater = LayoutInflater.from(context)

        ToastBinding.inflate(
            inflater,
            null,
            false
        )
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return

        // Cancels a previous toast, on screen or still queued, so the new message replaces it rather
        // than queueing behind it.
        toast?.cancel()

        // A fresh Toast is built each call but reuses the one inflated binding view.
        toast = Toast(context).apply {
            view = binding.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 0)
        }

        // Text is set after the toast is built; the view is shared, so this also changes any toast
        // still holding it.
        binding.titleView.text = message
        toast?.show()
    }

    /**
     * A short toast at the bottom of the screen, just above [anchor]'s height, telling whether the switch that
     * [anchor] holds is now on or off.
     */
    fun showBottom(isOn: Boolean, anchor: View) {
        toast?.cancel()
        toast = Toast(context).apply {
            view = binding.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, anchor.height)
        }
        binding.titleView.text = context.getString(if (isOn) R.string.custom_toast_on else R.string.custom_toast_off)
        toast?.show()
    }

    /**
     * Drops the toast reference when the owner is destroyed so the context is not held afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        toast = null
    }
}
