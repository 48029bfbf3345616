// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import java.lang.ref.WeakReference
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * A launcher for [task] as background task named by this string: each call of the returned
 * function queues the task on the editor's worker, where a pending run with the same name is
 * replaced by the newer one. The task is skipped when [owner] is gone by the time it runs.
 */
fun <T : Any> String.launchBackgroundTask(owner: T, task: () -> Unit): () -> Unit {
    val ownerReference = WeakReference(owner)
    return {
        object : ThreadUtils.ReplaceThreadRunnable(this@launchBackgroundTask) {
            override fun run() {
                if (ownerReference.get() != null) task()
            }
        }.invoke()
    }
}
