package common

import android.content.Context
import android.widget.Toast

/** Short toasts with a plain message. */
object ToastUtil {

    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
