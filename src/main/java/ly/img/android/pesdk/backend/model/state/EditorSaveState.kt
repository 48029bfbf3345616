package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.content.Context
import android.net.Uri

import java.io.File
import java.io.IOException


import kr.zalnobex.me.idus.R

import ly.img.android.ApplicationContextProvider
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.StorageUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace

/**
 * This state controls all the export functionality.
 */
class EditorSaveState : ImglyState() {
    /**
     * Callback to notify a saving is done
     */
    interface OnResultSaved {
        /**
         * This callback is called if an export is done
         *
         * @param stateHandler the state model used for the export.
         * @param inputPath is the input where the data was read from.
         * @param outputPath is the path of the output. This output path is determined by the
         * output type set in the SaveSettings class
         */
        fun resultSaved(stateHandler: StateHandler, inputPath: Uri?, outputPath: Uri?)
    }

    /**
     * The uri of the last made export, the uri to write on.
     */
    var outputUri: Uri? = null

    /**
     * Written by saveResult and notifyExportStartedInBackground, cleared by notifyExportDone; the
     * headless render loop in saveResult polls it, so it must stay volatile.
     */
    @Volatile
    var isInExportMode = false
    private var onResultSaved: OnResultSaved? = null

    private var currentSaver: AbstractRoxSaver? = null

    private var determinedExportFormat: ExportFormat? = ExportFormat.AUTO

    /**
     * @return the current saver in usage. Can be null.
     */
    fun getCurrentSaver(): AbstractRoxSaver? {
        return currentSaver
    }

    /**
     * @return the full operator stack for the export.
     */
    val exportOperatorClasses: Array<Class<out RoxOperation>>
        get() = ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_export_stack, RoxOperation::class.java)

    /**
     * @return true if the current configuration will cause the editor to make any changes to the
     * source. This method does not check or care if the source contains a [android.graphics.Bitmap]
     * or a video file.
     */
    fun hasOperations(excludeTrim: Boolean): Boolean {
        // The non-short-circuit or checks every listed model even after one reports a change.
        var operations = (hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TransformSettings") or
                hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FilterSettings") or
                hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FocusSettings") or
                hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings") or
                hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.AudioOverlaySettings") or
                hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings"))


        // Video composition only counts for the VESDK product.
        if (product == IMGLYProduct.VESDK) {
            operations = operations or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.VideoCompositionSettings")
        }


        // With excludeTrim set, a changed trim alone does not count as an operation.
        if (!excludeTrim) {
            operations = operations or hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TrimSettings")
        }

        operations = operations or hasModelNonDefaultValue(LayerListSettings::class.java)

        return operations
    }

    /**
     * This method should be called if the export has been done.
     */
    fun notifyExportDone() {
        // Only a preview-display export stores a callback; a headless export sets it to null and
        // calls its callback itself once the render loop ends.
        if (onResultSaved != null) {
            val inputUri = getStateModel(LoadSettings::class.java).source
            val outputUri = outputUri
            val finalStateHandler = settingsHandler!!
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    // The callback is dropped after one call, so a second notifyExportDone without
                    // a new saveResult notifies no one.
                    onResultSaved?.resultSaved(finalStateHandler, inputUri, outputUri)
                    onResultSaved = null
                }
            })
        }
        // Cleared before EXPORT_DONE is dispatched, which also ends the headless render loop.
        isInExportMode = false

        val outputUri = outputUri
        // A gallery uri is only marked done when one was produced; a null outputUri skips it.
        if (getStateModel(SaveSettings::class).outputType == OutputType.GALLERY_URI
                && outputUri != null) {
            StorageUtils.setGalleryUriDone(outputUri)
        }

        dispatchEvent(Event.EXPORT_DONE)
    }

    /**
     * Determines the current export format. This method can change the format from
     * [ExportFormat.AUTO] to another value.
     *
     * @return the current export format.
     */
    fun determineExportFormat(): ExportFormat {
        // A format settled earlier is reused; only after reset() nulls it is SaveSettings read
        // again.
        var exportFormat = determinedExportFormat
        if (exportFormat == null) {
            exportFormat = getStateModel(SaveSettings::class).exportFormat
        }

        // AUTO is resolved from the source: any non-image source gives VIDEO_MP4; GIF and PNG give
        // IMAGE_PNG; JPEG, unsupported, a null image source and every other format give
        // IMAGE_JPEG.
        if (exportFormat == ExportFormat.AUTO) {
            val loadState = getStateModel(LoadState::class.java)
            if (loadState.sourceType != LoadState.SourceType.IMAGE) {
                exportFormat = ExportFormat.VIDEO_MP4
            } else {
                // IMAGE_TYPE
                val imageSource = loadState.getImageSource()
                val format = if (imageSource == null) {
                    ImageFileFormat.UNSUPPORTED
                } else {
                    imageSource.imageFormat
                }
                when (format) {
                    ImageFileFormat.GIF, ImageFileFormat.PNG -> exportFormat = ExportFormat.IMAGE_PNG
                    ImageFileFormat.JPEG -> exportFormat = ExportFormat.IMAGE_JPEG
                    ImageFileFormat.UNSUPPORTED -> exportFormat = ExportFormat.IMAGE_JPEG
                    else -> exportFormat = ExportFormat.IMAGE_JPEG
                }
            }

            // Transparent output overrides the choice above with IMAGE_PNG, even for a video
            // source.
            if (getStateModel(EditorShowState::class).outputWithTransparency()) {
                exportFormat = ExportFormat.IMAGE_PNG
            }
        }

        // Cached so repeated calls during one export, such as building the file extension and then
        // the gallery uri, agree on the format.
        determinedExportFormat = exportFormat
        return exportFormat
    }

    /**
     * Starts the export operation.
     *
     * @param callback will be called if the export is done.
     */
    fun saveResult(callback: OnResultSaved) {
        saveResult(ApplicationContextProvider.getAppContext(), callback, null)
    }

    /**
     * @param currentSaver the saver currently in use.
     */
    fun setCurrentSaver(currentSaver: AbstractRoxSaver?) {
        this.currentSaver = currentSaver
    }

    fun saveResult(context: Context = ApplicationContextProvider.getAppContext(), callback: (StateHandler, Uri?, Uri?) -> Unit) {
        return saveResult(context, object : OnResultSaved {
            override fun resultSaved(stateHandler: StateHandler, inputPath: Uri?, outputPath: Uri?) {
                callback(stateHandler, inputPath, outputPath)
            }
        }, null)
    }

    /**
     * Starts the export operation. If a preview display is present, the export is started there,
     * otherwise it is rendered headless on the GL render thread.
     *
     * @param context used to create an own state handler for a headless export.
     * @param callback will be called if the export is done.
     * @param onResultSaveProgress optional callback for the export progress.
     */
    fun saveResult(context: Context, callback: OnResultSaved, onResultSaveProgress: ProgressState.OnResultSaveProgress?) {
        // Set before EXPORT_START is dispatched, so listeners and the render loop see the export
        // as running.
        isInExportMode = true
        dispatchEvent(Event.EXPORT_START)
        val currentPreviewDisplay = getStateModel(EditorShowState::class.java).currentPreviewDisplay
        // With a preview display the display drives the export and notifyExportDone reports the
        // result through onResultSaved.
        if (currentPreviewDisplay != null) {
            onResultSaved = callback
            if (onResultSaveProgress != null) {
                getStateModel(ProgressState::class.java).setOnResultSaveProgressCallback(onResultSaveProgress)
            }
            currentPreviewDisplay.startExport()
            return
        }
        // For a headless export the caller's callback is called directly at the end, so nothing is
        // left for notifyExportDone to call.
        onResultSaved = null

        // Acquired here and released on the main thread only after the callback has run.
        ThreadUtils.acquireGlRender()
        ThreadUtils.getGlRender().queueEvent(object : Runnable {
            override fun run() {
                // use the current state handler or create an own one
                val objectState = settingsHandler ?: StateHandler(context,
                        settingsHolder as SettingsList)
                objectState.get(LoadState::class).loadSourceInfo()
                // A fixed 1000 x 1000 preview size is set, because no display exists to supply
                // one.
                objectState.get(EditorShowState::class).setPreviewSize(0, 0, 1000, 1000)

                val roxOperator = RoxOperator(objectState, true)
                roxOperator.setExportOperations(*exportOperatorClasses)

                if (onResultSaveProgress != null) {
                    objectState.get(ProgressState::class).setOnResultSaveProgressCallback(onResultSaveProgress)
                }

                objectState.get(ProgressState::class).notifyExportStart()
                Trace.out("Renderer", "start rendering")
                // Rendering repeats until notifyExportDone clears isInExportMode from another
                // thread; the @Volatile field is what makes that write visible to this loop.
                do {
                    Trace.out("Renderer", "render frame")
                    roxOperator.render(false)
                    Trace.out("Renderer", "after render frame")
                } while (isInExportMode)
                Trace.out("Renderer", "render done")

                // From here we do only if export is done
                val source = objectState.get(LoadSettings::class).source
                // Read after the loop ends, so it holds whatever uri was prepared for this export.
                val outputUri = outputUri
                ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                    override fun run() {
                        callback.resultSaved(objectState, source, outputUri)
                        ThreadUtils.saveReleaseGlRender()
                    }
                })
            }
        })
    }

    /**
     * Sets the export flag without starting any rendering; both EXPORT_START and
     * EXPORT_START_IN_BACKGROUND are dispatched, in that order.
     */
    fun notifyExportStartedInBackground() {
        isInExportMode = true

        dispatchEvent(Event.EXPORT_START)

        dispatchEvent(Event.EXPORT_START_IN_BACKGROUND)
    }

    @java.lang.Deprecated
    @Throws(IOException::class)
    fun prepareOutputHeadless() {
        // Clears the previous uri and format so the format is worked out again from the current
        // settings.
        reset()
        val outputType = getStateModel(SaveSettings::class).outputType

        // Unlike prepareOutputUri, an IOException from temp file creation propagates to the
        // caller, and an output type not listed leaves outputUri null.
        when (outputType) {
            OutputType.TEMP -> outputUri = Uri.fromFile(File.createTempFile("imgly_",
                    determineExportFormat().fileExtension))

            OutputType.USER_URI -> outputUri = getStateModel(SaveSettings::class).outputUri

            OutputType.GALLERY_URI -> outputUri = StorageUtils.generateGalleryUri(
                    ApplicationContextProvider.getAppContext(),
                    determineExportFormat(),
                    getStateModel(SaveSettings::class).outputFolder?:"",
                    SaveSettings.convertFileName(getStateModel(SaveSettings::class).outputName
                                ?: System.currentTimeMillis().toString()))

            else -> {}
        }
    }

    /**
     * This method prepares the output uri depending on the output type of the [SaveSettings].
     *
     * @param activity  Is needed by [StorageUtils.generateGalleryUri].
     * @param onError   will be called if no gallery output uri could be generated
     * @param onSuccess will be invoked if the outputUri is prepared.
     * @see ly.img.android.pesdk.utils.StorageUtils.generateGalleryUri
     */
    fun prepareOutputUri(activity: Activity, onError: () -> Unit = {}, onSuccess: () -> Unit) {
        // Without this reset, a stale outputUri or format could outlive a change to SaveSettings.
        reset()
        val outputType = getStateModel(SaveSettings::class).outputType

        when (outputType) {
            OutputType.TEMP -> {
                val exportFormat = determineExportFormat()
                // On IOException neither onSuccess nor onError is called, so the caller is left
                // with a null outputUri and no signal.
                try {
                    outputUri = Uri.fromFile(File.createTempFile("imgly_", exportFormat.fileExtension))
                    onSuccess()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            OutputType.USER_URI -> {
                outputUri = getStateModel(SaveSettings::class).outputUri
                onSuccess()
            }
            OutputType.GALLERY_URI -> {
                // The result arrives through the trailing lambda; a null uri calls onError, any
                // other uri calls onSuccess.
                StorageUtils.generateGalleryUri(activity,
                        determineExportFormat(),
                        getStateModel(SaveSettings::class).outputFolder?:"",
                        SaveSettings.convertFileName(getStateModel(SaveSettings::class).outputName
                                ?: System.currentTimeMillis().toString())) {
                    outputUri = it
                    if (outputUri == null) {
                        onError()
                    } else {
                        onSuccess()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Called before every output preparation; nulling the cached format makes
     * determineExportFormat reread SaveSettings.
     */
    fun reset() {
        outputUri = null
        determinedExportFormat = null
    }

    /**
     * EditorSaveState events
     */
    @ImglyEvents
    object Event {

        private const val CLASS = "EditorSaveState"

        /**
         * This event will be published when the export operation starts.
         */
        const val EXPORT_START = CLASS + ".EXPORT_START"

        /**
         * This event will be published when the export operation is done.
         */
        const val EXPORT_DONE = CLASS + ".EXPORT_DONE"

        /**
         * This event will be published when the export operation starts in the background.
         */
        const val EXPORT_START_IN_BACKGROUND = CLASS + ".EXPORT_START_IN_BACKGROUND"
    }
}
