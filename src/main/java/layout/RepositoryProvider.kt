// Used by ImgLyActivity and ImgLyContext.
package layout

import android.content.Context
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/**
 * The editor's asynchronous layout inflater for [context]: layouts are inflated off the main
 * thread and handed to the listener on the main thread (AndroidX AsyncLayoutInflater).
 */
class RepositoryProvider(context: Context) {

    private val inflater = AsyncLayoutInflater(context)

    fun inflate(resId: Int, parent: ViewGroup?, listener: AsyncLayoutInflater.OnInflateFinishedListener) {
        inflater.inflate(resId, parent, listener)
    }
}
