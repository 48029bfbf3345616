/*
 * Shows a live camera preview, lets the user take a photo or pick one from the gallery, and then
 * either opens the photo editor with it or returns it to the caller as the activity result.
 * onCreate builds the views, the filter list and the intensity slider. onResume creates a
 * PreviewTexture and, once the camera view has a width, startCamera binds a 16:9 Preview to the
 * lifecycle, feeds its surface into the renderer's texture cache and registers this activity as
 * camera listener; onPause removes that listener again. Filter picks and slider moves are written
 * into FilterSettings, and one shared TimeOut hides the slider after a quiet period. Capture,
 * gallery and filter-panel events are reported to CameraState, and every chosen image URI is
 * stored in LoadSettings before the editor or result step.
 */
package ly.img.android.pesdk.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.camera.core.AspectRatio
import androidx.camera.core.Preview

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import location.LocationProvider
import ly.img.android.acs.opengl.textures.CameraTextureSurfaceProvider

import androidx.camera.core.CameraSelector

import androidx.core.app.ActivityCompat

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.acs.Camera
import ly.img.android.acs.CameraView
import ly.img.android.acs.PreviewTexture
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.CameraState
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.ui.activity.widgets.buttons.ExpandToggleButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.camera.R
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.PermissionRequest
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView
import ly.img.android.pesdk.ui.widgets.ExpandableView
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TimeOut

/**
 * Receives capture results and camera state changes, slider changes and filter list clicks; all
 * state is read through stateHandler from ImgLyActivity.
 */
open class CameraPreviewActivity : ImgLyActivity(), CameraView.OnCameraPictureListener, Camera.CameraListener, SeekSlider.OnSeekBarChangeListener, DataSourceListAdapter.OnItemClickListener<AbstractIdItem> {

    /**
     * Assigned in onCreate via Camera[this]; updateFlashLabel, setFlashMode, onTakePicture and
     * onPause all read it, so they must not run before onCreate.
     */
    private lateinit var camera: Camera
    private var cameraView: CameraView? = null
    private var filterListView: HorizontalListView? = null
    private var expandableView: ExpandableView? = null
    private var seekBar: SeekSlider? = null
    /**
     * Replaced with a new PreviewTexture on every onResume; startCamera does nothing while it is
     * still null.
     */
    private var previewTexture: PreviewTexture? = null

    /**
     * Shared by slider show, slider drag and filter clicks, which all call setTimeOut with
     * SLIDER_VISIBLE_DURATION; when it fires, the callback added in onCreate hides the slider, but
     * only while isSliderVisible is true.
     */
    var timeOut: TimeOut<Enum<*>> = TimeOut<Enum<*>>(null)

    /**
     * Lazy, so the lookup happens on first use, which must come after stateHandler is usable; the
     * same instance is reused afterwards.
     */
    private val cameraState: CameraState by lazy { stateHandler[CameraState::class] }
    private val filterSettings: FilterSettings by lazy { stateHandler[FilterSettings::class] }

    private var flashButton: View? = null
    private var flashButtonIcon: ImageSourceView? = null
    private var flashButtonLabel: TextView? = null
    private var hdrToggleButton: ToggleButton? = null

    /**
     * Set to true by startCamera and to false by onPause, so a timeout that fires while paused
     * does not animate the slider.
     */
    private var isSliderVisible: Boolean = false

    /**
     * Written back to the current thread's priority in onPause; nothing in this class changes it
     * from 5.
     */
    private var normalPriority: Int = 5

    /**
     * Taken from CameraSettings in onCreate, started in onStart and stopped in onStop; stays null
     * if that lookup throws.
     */
    private var gpsLocationProvider: LocationProvider? = null

    /**
     * Must run after setContentView: requireViewById and the plain as casts throw if their view is
     * absent, while the HDR toggle uses as? and may stay null.
     */
    private fun initViews() {
        val captureButton: ShutterButton = ActivityCompat.requireViewById(this, R.id.shutterButton)
        val galleryButton: GalleryButton = ActivityCompat.requireViewById(this, R.id.galleryButton)
        val switchButton: ImageSourceView = ActivityCompat.requireViewById(this, R.id.switchCameraButton)

        cameraView = findViewById<View>(R.id.cameraView) as CameraView
        flashButton = findViewById(R.id.flashButton)
        flashButtonIcon = findViewById<View>(R.id.flashButtonIcon) as ImageSourceView
        flashButtonLabel = findViewById<View>(R.id.flashButtonLabel) as TextView

        // The HDR toggle starts invisible and nothing in this class shows it again.
        hdrToggleButton = (findViewById<View>(R.id.hdrButton) as? ToggleButton)?.apply {
            visibility = View.INVISIBLE
        }

        filterListView = findViewById<View>(R.id.filterList) as HorizontalListView
        expandableView = findViewById<View>(R.id.expandableView) as ExpandableView

        val show_filter_button: ExpandToggleButton = ActivityCompat.requireViewById(this, R.id.show_filter_button)

        captureButton.setOnClickListener { onTakePicture(it) }

        switchButton.setOnClickListener { onSwitchCamera(it) }
        flashButton?.setOnClickListener { onToggleFlashLight(it) }
        galleryButton.setOnClickListener { onOpenGallery(galleryButton) }

        // Opening the panel shows the slider only if the current filter has an intensity config;
        // closing it always hides the slider.
        show_filter_button.setOnCheckedChangeListener { buttonView, isChecked ->
            onClickFilterButton(buttonView as ExpandToggleButton, isChecked)
            setSeekBarVisibility(filterSettings.filter.hasIntensityConfig() && isChecked, false)
        }

        switchButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_switch))
        flashButtonIcon?.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_flash))
    }

    /**
     * Maps the camera's flash mode to a label, and any mode other than ON, OFF or AUTO gets the
     * off label; does nothing when the label view is missing.
     */
    private fun updateFlashLabel() {
        val label = flashButtonLabel ?: return

        val newLabel = when (camera.flashMode) {
            FlashMode.ON   -> resources.getString(R.string.pesdk_camera_button_flashOn)
            FlashMode.OFF  -> resources.getString(R.string.pesdk_camera_button_flashOff)
            FlashMode.AUTO -> resources.getString(R.string.pesdk_camera_button_flashAuto)
            else           -> resources.getString(R.string.pesdk_camera_button_flashOff)
        }

        label.text = newLabel
    }

    /**
     * Fades alpha from its current value to 1 or 0, and SetVisibilityAfterAnimation is attached as
     * the end listener. Showing also arms the timeout. With delay set, the start waits
     * ANIMATION_DURATION ms, but every caller here passes false.
     */
    private fun setSeekBarVisibility(barVisible: Boolean, delay: Boolean) {
        val seekBar = this.seekBar ?: return

        val animater = AnimatorSet()

        val alphaAnimator = ObjectAnimator
                .ofFloat(seekBar, "alpha", seekBar.alpha, if (barVisible) 1.0F else 0.0F)

        animater.playTogether(alphaAnimator)

        if (barVisible)
            timeOut.setTimeOut(SLIDER_VISIBLE_DURATION)

        animater.addListener(SetVisibilityAfterAnimation(seekBar))

        if (delay)
            animater.startDelay = ANIMATION_DURATION.toLong()

        animater.start()
    }

    /**
     * Animates the neutral start point and the value together from their current values to the
     * targets; onItemClick calls it only when the new filter's default intensity differs from the
     * current one.
     */
    private fun updateSeekBarValues(intensityValue: Float, neutralStartValue: Float) {
        val seekBar = this.seekBar ?: return

        val animater = AnimatorSet()

        val neutralStartAnimator = ObjectAnimator
                .ofFloat(seekBar, "neutralStartPoint", seekBar.neutralStartPoint, neutralStartValue)

        val intensityAnimator = ObjectAnimator
                .ofFloat(seekBar, "value", seekBar.value, intensityValue)

        animater.playTogether(neutralStartAnimator, intensityAnimator)

        animater.start()
    }

    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESULT_EDITOR_DONE) {
            // Forward result from Editor to the caller.
            setResult(resultCode, data)
            finish()
        } else if (requestCode == RESULT_LOAD_IMAGE && data != null) {

            if (resultCode == Activity.RESULT_OK) {
                if (ImageSource.create(data.data).isSupportedImage) {
                    openEditorOrSave(data.data)
                } else {
                    Toast.makeText(ApplicationContextProvider.getContext(), R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show()
                    cameraState.notifyPhotoRollCanceled()
                }
            } else {
                cameraState.notifyPhotoRollCanceled()
            }
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            // A canceled gallery pick returns no data and is counted as a canceled pick too.
            cameraState.notifyPhotoRollCanceled()
        }
    }

    /**
     * The source is stored first, so the settings dump passed to the editor already holds it. With
     * doOpenEditorAfterCapture the editor's result returns through onActivityResult; otherwise
     * onImageReady gets the same URI as both input and output.
     */
    private fun openEditorOrSave(sourceUri: Uri?) {
        stateHandler.getStateModel(LoadSettings::class.java).source = sourceUri

        if (stateHandler[CameraSettings::class].doOpenEditorAfterCapture) {
            PhotoEditorBuilder(this)
                    .setSettingsList(stateHandler.createSettingsListDump())
                    .startActivityForResult(this, RESULT_EDITOR_DONE)
        } else
            onImageReady(sourceUri, sourceUri)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // pass back canceled
        setResult(RESULT_CANCELED)
    }

    /**
     * Blocks the calling thread until prepareOutputUri calls one of its two callbacks. The error
     * path shows the permission UI on the main thread and yields null, and the success path yields
     * cameraState.outputUri. startJob comes before prepareOutputUri because either callback may
     * call jobDone.
     */
    override fun getOutputUri(): Uri? {
        val threadSync = ThreadUtils.ThreadSync<Uri>()

        threadSync.startJob()
        cameraState.prepareOutputUri(this,
                {
                    ThreadUtils.runOnMainThread { exportUriError() }
                    threadSync.jobDone(null)
                },
                {
                    threadSync.jobDone(cameraState.outputUri)
                })
        return threadSync.waitForJob()
    }

    /**
     * When a rationale should be shown, the storage permission was denied before, so a toast is
     * enough. Otherwise a popup offers to open this app's details screen in system settings.
     */
    open fun exportUriError() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(this, getString(R.string.pesdk_editor_write_permission_denied), Toast.LENGTH_LONG).show()

        } else {

            ConfirmPopupView(this)
                    .setListener { yes ->
                        if (yes) {
                            val intent = Intent()
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A package URI with this app's name makes the settings screen open on
                            // this app.
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                    .show(ActivityCompat.requireViewById(this, R.id.rootView),
                            getString(R.string.pesdk_editor_goto_settings_title),
                            getString(R.string.pesdk_editor_goto_settings_message),
                            getString(R.string.pesdk_editor_goto_settings_ok),
                            getString(R.string.pesdk_editor_goto_settings_cancel))

        }
    }

    /**
     * Only redraws the camera view; no camera or layout state is rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        cameraView?.invalidate()
    }

    /**
     * Order matters: the content view must exist before initViews and the seek bar lookup, and
     * camera must be assigned before any flash or capture handler can run.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(stateHandler.getSettingsModel<UiConfigTheme>(UiConfigTheme::class.java).theme)
        setContentView(R.layout.imgly_activity_camera_preview)

        // Only the bottom padding is set, and returning CONSUMED stops child views from receiving
        // these insets.
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById(this, R.id.rootView)) { view, windowInsets ->
            // Pad the bottom by the system bars inset (type mask 519).
            view.setPadding(0, 0, 0, windowInsets.getInsets(519).bottom)
            WindowInsetsCompat.CONSUMED
        }

        camera = Camera[this]

        initViews()

        timeOut.addCallback(TimeOut.Callback<Enum<*>> { timeOut ->
            if (isSliderVisible) setSeekBarVisibility(false, false)
        })


        // Range 0 to 1 with a fixed step count. Value and snap point both start at the current
        // filter's default intensity, not at the intensity stored in FilterSettings.
        seekBar = findViewById<SeekSlider?>(R.id.seekBar)?.apply {
            setAbsoluteMinMaxValue(0F, 1F)
            setSteps(INTENSITY_VALUE_STEPS)

            val value = filterSettings.filter.defaultIntensityValue

            setValue(value)
            setSnapValue(value)
            setNeutralStartPoint(filterSettings.filter.neutralStartPoint)

            setOnSeekBarChangeListener(this@CameraPreviewActivity)
        }

        // Without the FILTER feature the list is hidden. Otherwise the configured filters fill the
        // adapter, clicks go to onItemClick, and the current filter is preselected by its id.
        if (!IMGLYProduct.PESDK.hasFeature(Feature.FILTER)) {
            filterListView?.visibility = View.GONE
        } else {
            val adapter = DataSourceListAdapter()
            val list = getConfig()
                    .getSettingsModel<UiConfigFilter>(UiConfigFilter::class.java).getFilterList()

            adapter.setData(list, true)
            adapter.setOnItemClickListener(this)
            adapter.setSelection(list.findById(filterSettings.filter.id))

            filterListView?.setAdapter(adapter)
        }

        // A failed lookup is only printed, so gpsLocationProvider stays null and onStart and
        // onStop skip it.
        try {
            val cameraSettings = stateHandler
                    .getStateModel(CameraSettings::class.java)
            gpsLocationProvider = cameraSettings.locationProvider
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The posted runnable posts itself again until the view has a positive width, so startCamera
     * sees a laid-out view. Facing BACK picks the back camera, and any other value picks the front
     * one.
     */
    public override fun onResume() {
        super.onResume()
        previewTexture = PreviewTexture(this)

        val cameraView: View = cameraView ?: return

        cameraView.post(object : Runnable {
            override fun run() {
                // Wait until the view has been laid out.
                if (cameraView.width <= 0) {
                    cameraView.post(this)
                    return
                }

                when (cameraState.cameraFacing) {
                    CameraFacing.BACK -> startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                    else              -> startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                }
            }
        })
    }

    /**
     * The fullscreen flags are applied again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            cameraView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Clearing isSliderVisible first stops a pending timeout from animating. The camera listener
     * is cleared only when cameraView exists, so flash changes stop posting label updates.
     */
    public override fun onPause() {
        isSliderVisible = false

        cameraView?.let { view ->
            synchronized(view, {
                // Pausing the render thread under the view lock keeps it from drawing while the
                // camera is released.
                view.onPause()
            })
            camera.listener = null
        }

        // Restore the normal thread priority.
        Thread.currentThread().priority = normalPriority

        super.onPause()
    }

    /**
     * The location provider starts before super.onStart and stops before super.onStop.
     */
    override fun onStart() {
        gpsLocationProvider?.start()
        super.onStart()
    }

    override fun onStop() {
        gpsLocationProvider?.stop()
        super.onStop()
    }

    /**
     * Passes permission results to PermissionRequest after the default handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reports the capture, then follows the same path as a gallery pick.
     */
    override fun onImageCaptured(uri: Uri?) {
        cameraState.notifyPictureTaken()
        openEditorOrSave(uri)
    }

    /**
     * Capture errors are only printed; no UI is shown and cameraState is not notified.
     */
    override fun onImageCaptureError(e: Exception?) {
        e?.printStackTrace()
    }

    /**
     * Builds an EXPORT_DONE result with product, settings dump, source and result URIs on a worker
     * task keyed by resultSavingTaskID. It then switches to the UI thread to report export finish,
     * set RESULT_OK and close the activity.
     */
    open fun onImageReady(input: Uri?, output: Uri?) {
        ThreadUtils.getWorker().addTask(object : ThreadUtils.SequencedThreadRunnable(resultSavingTaskID) {
            override fun run() {
                val result = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE)
                result.setProduct(IMGLYProduct.PESDK)
                result.setSettingsList(stateHandler.createSettingsListDump())
                result.setSourceUri(input)
                result.setResultUri(output)

                runOnUiThread {
                    stateHandler.getStateModel(ProgressState::class.java).notifyExportFinish()
                    setResult(Activity.RESULT_OK, result.intent)
                    finish()
                }
            }
        })
    }

    open fun onOpenGallery(galleryButton: GalleryButton?) {
        val intent = Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))

        try {
            startActivityForResult(intent, RESULT_LOAD_IMAGE)

            cameraState.notifyPhotoRollOpen()

        } catch (activityNotFound: ActivityNotFoundException) {
            Toast.makeText(ApplicationContextProvider.getContext(), R.string.pesdk_issue_gallery_not_found, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Reports the shutter press, then asks the camera for a picture; the outcome arrives in
     * onImageCaptured or onImageCaptureError.
     */
    open fun onTakePicture(button: View?) {
        cameraState.notifyPictureTake()
        camera.takePicture(this, this)
    }

    /**
     * Cycles OFF to ON, ON to AUTO and AUTO to OFF, and any other mode goes to ON. The mode the
     * camera reports afterwards is stored, with null stored as OFF; for example, a camera at ON is
     * asked for AUTO, and AUTO is saved if the camera accepts it.
     */
    open fun onToggleFlashLight(flashButton: View?) {
        cameraState.flashMode =
                setFlashMode(when (camera.flashMode) {
                    FlashMode.AUTO -> FlashMode.OFF
                    FlashMode.ON   -> FlashMode.AUTO
                    FlashMode.OFF  -> FlashMode.ON
                    else           -> FlashMode.ON
                }) ?: FlashMode.OFF
    }

    /**
     * Under the camera's lock it sets the mode, notifies the listener and reads the mode back from
     * the camera rather than returning the argument. startCamera also uses it to apply the stored
     * mode again.
     */
    private fun setFlashMode(flashMode: FlashMode): FlashMode? {
        synchronized(camera) {
            camera.flashMode = flashMode
            camera.listener?.onCamViewStateChange(camera)
            return camera.flashMode
        }
    }

    /**
     * View.post runs the label update on the UI thread; nothing happens when the flash button is
     * missing.
     */
    override fun onCamViewStateChange(camera: Camera) {
        flashButton?.post { updateFlashLabel() }
    }

    /**
     * Returns early without a texture or camera view, and the view size is only logged. The
     * onReady block builds and binds the preview, while the steps after it set the view's preview,
     * apply the stored flash mode again, mark the slider visible and register the listener. Called
     * from onResume and onSwitchCamera.
     */
    fun startCamera(cameraSelector: CameraSelector) {
        val texture: PreviewTexture = previewTexture ?: return
        val cameraView: CameraView = cameraView ?: return
        val cameraSize = Size(cameraView.width, cameraView.height)

        Log.i("CameraActivity", "onResume: $cameraSize")

        camera.onReady {
            // A 16:9 preview; build() validates the configuration before making the use case.
            val preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .build()
            // The renderer's preview and surface provider are set inside the texture's lock, so
            // other code locking the same texture sees both or neither.
            synchronized(texture) {
                val renderer = texture.renderer
                renderer.preview = preview
                val cache = renderer.cameraTexture.cache
                // Without a texture cache no surface provider is set, but readiness is still
                // reported.
                if (cache != null) {
                    val rendererCamera = renderer.camera
                    preview.setSurfaceProvider(CameraTextureSurfaceProvider(cache, rendererCamera.executor, rendererCamera))
                }
                texture.stateHandler[CameraState::class].notifyIsReady()
            }
            camera.bindToLifecycle(this, preview, cameraSelector)
        }

        cameraView.setPreview(texture)

        setFlashMode(cameraState.flashMode)

        isSliderVisible = true
        camera.listener = this
    }

    /**
     * FRONT switches to BACK and any other facing to FRONT; for example, BACK becomes FRONT and
     * then starts DEFAULT_FRONT_CAMERA.
     */
    open fun onSwitchCamera(switchButton: View?) {
        val s = cameraState
        val t = s.cameraFacing
        s.cameraFacing = if ( t == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT

        when (cameraState.cameraFacing) {
            CameraFacing.BACK -> startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
            else              -> startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        }
    }

    /**
     * Opening expands the panel before reporting, while closing reports before collapsing.
     */
    open fun onClickFilterButton(showFilterButton: ExpandToggleButton?, isChecked: Boolean) {
        if (isChecked) {
            expandableView?.expand()
            cameraState.notifyFilterPanelOpen()

        } else {
            cameraState.notifyFilterPanelClose()

            expandableView?.collapse()
        }
    }

    /**
     * A null item or a filter missing from the asset map is ignored. If the new default intensity
     * equals the current filter's default, only the neutral point changes and the stored intensity
     * stays. Otherwise the intensity is reset: a current default of 0.75 and a new one of 1.0
     * store 1.0 and animate the slider there. The slider is then shown or hidden by the new
     * filter's intensity config, and the timeout is armed.
     */
    public override fun onItemClick(item: AbstractIdItem?) {
        if (item != null) {
            val filter = item.getData<FilterAsset?>(stateHandler
                    .getSettingsModel<AssetConfig>(AssetConfig::class.java)
                    .getAssetMap(FilterAsset::class.java))

            if (filter != null) {

                val currentFilter = filterSettings.filter
                val snapValueToSet = filter.defaultIntensityValue

                seekBar?.setSnapValue(snapValueToSet)

                if (snapValueToSet == currentFilter.defaultIntensityValue) {
                    seekBar?.setNeutralStartPoint(filter.neutralStartPoint)
                } else {
                    seekBar?.setSnapValue(snapValueToSet)
                    filterSettings.intensity = snapValueToSet

                    updateSeekBarValues(snapValueToSet, filter.neutralStartPoint)
                }

                filterSettings.filter = filter
                filterListView?.scrollItemToVisibleArea(item)

                setSeekBarVisibility(filter.hasIntensityConfig(), false)

                timeOut.setTimeOut(SLIDER_VISIBLE_DURATION)
            }
        }
    }

    /**
     * Each slider move is written straight into FilterSettings, and arming the timeout again keeps
     * the slider visible while it is dragged.
     */
    override fun onOnSeekBarValueChange(seekSlider: SeekSlider, value: Float) {
        filterSettings.intensity = value

        timeOut.setTimeOut(SLIDER_VISIBLE_DURATION)
    }

    /**
     * Thumb release needs no handling here.
     */
    override fun onOnSeekBarThumbLeaved(seekSlider: SeekSlider, thumbIndex: Float) {}

    /**
     * The two request codes tell a gallery pick apart from an editor return in onActivityResult,
     * and they are protected so subclasses can use them. SLIDER_VISIBLE_DURATION is passed to
     * setTimeOut, and ANIMATION_DURATION is used as an animator start delay in milliseconds.
     */
    companion object {
        /**
         * Task id given to the sequenced worker runnable in onImageReady.
         */
        private const val resultSavingTaskID = "OnResultSaving"
        protected const val RESULT_LOAD_IMAGE = 1
        protected const val RESULT_EDITOR_DONE = 2

        private const val SLIDER_VISIBLE_DURATION = 3000
        private const val INTENSITY_VALUE_STEPS = 0xff
        private const val ANIMATION_DURATION = 300
    }
}
/**
 * Camera preview activity.
 *
 * It shows the camera preview and allows to select a filter for it.
 *
 * **Settings:**
 *
 * - [CameraSettings]
 * - [UiConfigTheme]
 * - [UiConfigFilter]
 * - [FilterSettings]
 */
