package extensions

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** An intent for [cls] carrying [value] under [key]. */
fun newIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String?): Intent =
    Intent(context, cls).putExtra(key, value)

/**
 * Runs [onBackPressed] instead of the default back handling of [activity], for as long as the
 * activity's lifecycle is at least started.
 */
fun setOnBackPressedListener(activity: ComponentActivity, onBackPressed: () -> Unit) {
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    })
}
