package app.callback4

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import java.io.File

/**
 * The on-device event models of the Facebook SDK: once a model file has been downloaded, each
 * handler that uses it gets the model and its rule file, then runs its post-download step.
 */
object ModelDownloads {
    fun onModelDownloaded(handlers: List<ModelManager.TaskHandler>, file: File) {
        // A file that does not hold a valid model is ignored.
        val model = Model.build(file) ?: return
        for (handler in handlers) {
            download(handler.ruleUri, handler.useCase + "_" + handler.versionId + "_rule") { ruleFile ->
                handler.model = model
                handler.ruleFile = ruleFile
                postExecuteOf(handler)?.run()
            }
        }
    }

    /** Uses the file already stored under [name]; downloads it from [uri] when it is missing. */
    private fun download(uri: String?, name: String, onComplete: FileDownloadTask.Callback) {
        val file = File(Utils.getMlDir(), name)
        if (uri == null || file.exists()) {
            onComplete.onComplete(file)
            return
        }
        @Suppress("DEPRECATION")
        FileDownloadTask(uri, file, onComplete).execute()
    }

    /** The SDK keeps the handler's post-download step private; it is read from its field. */
    private fun postExecuteOf(handler: ModelManager.TaskHandler): Runnable? =
        try {
            val field = ModelManager.TaskHandler::class.java.getDeclaredField("onPostExecute")
            field.isAccessible = true
            field.get(handler) as Runnable?
        } catch (e: ReflectiveOperationException) {
            null
        }
}
