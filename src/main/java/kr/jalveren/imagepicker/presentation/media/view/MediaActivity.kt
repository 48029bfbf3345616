package kr.jalveren.imagepicker.presentation.media.view

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import app.binding3.MediaBindingBase
import app.imagepicker.toolbar.ToolbarAction
import app.response.MessageRoomDialogListener
import app.util3.ConsumableEvent
import base.BaseActivity
import com.google.android.gms.internal.ads.MediaUseCases
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.jalveren.imagepicker.domain.media.GetMediaItemListUseCase
import kr.jalveren.imagepicker.domain.media.UploadImageUseCase
import kr.jalveren.imagepicker.presentation.album.view.AlbumsActivity
import kr.jalveren.imagepicker.presentation.common.toolbar.viewmodel.ToolbarEvent
import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel
import kr.zalnobex.me.idus.R
import picture.PictureItem
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder

/**
 * The image picker: a grid of the device's pictures (all of them, or one bucket), a camera tile,
 * and the selection buttons of activity_media. Callers start it for a result with the extras
 * bucket_id, bucket_name, image_max_selection_count and image_upload_url; it answers with
 * key_image_uri / key_image_uri_to_string (see ActionEventObserver). Selected pictures go through
 * the photo editor one after another before they are returned (or uploaded when an upload url is
 * given).
 */
class MediaActivity : BaseActivity() {

    internal lateinit var viewModel: MediaViewModel
    private lateinit var binding: MediaBindingBase

    /** Position in [pendingUris] of the picture being edited. */
    var selectedIndex = 0

    /** The selected pictures, waiting to be edited in turn. */
    var pendingUris: Array<Uri> = emptyArray()

    /** The edited pictures, in selection order. */
    var resultUris: ArrayList<Uri> = ArrayList()

    /** Only set when the caller's image validations ask for a ratio check. */
    var enableCheckImageRatio = false

    private var onPermissionGranted: (() -> Unit)? = null
    private var onPermissionDenied: (() -> Unit)? = null
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uploadUrl = intent.getStringExtra("image_upload_url")
        // Callers pass the count as Int or as a nullable (Serializable) Int.
        val selectionMax = intent.extras?.get("image_max_selection_count") as? Int
        val useCases = MediaUseCases(GetMediaItemListUseCase(applicationContext), UploadImageUseCase(applicationContext, uploadUrl ?: ""))
        // No caller passes image validations, so neither the type filter nor the ratio check is on.
        viewModel = MediaViewModel(false, useCases, MediaStringProvider(applicationContext), null, selectionMax, uploadUrl != null)

        binding = DataBindingUtil.setContentView<MediaBindingBase>(this, R.layout.activity_media).apply {
            lifecycleOwner = this@MediaActivity
            setViewModel(this@MediaActivity.viewModel)
        }
        binding.rvPictures.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvPictures.adapter = viewModel.adapter

        lifecycleScope.launch {
            viewModel.items.collectLatest { pagingData: PagingData<PictureItem> -> viewModel.adapter.submitData(pagingData) }
        }

        val observer = ActionEventObserver<Any>(this)
        // Picture states (failure, camera request, uploaded list) come as states; the editing
        // request and the toolbar clicks as one-shot events.
        viewModel.viewEvents.state.observe(this, observer)
        viewModel.viewEvents.observe(this) { event: ConsumableEvent<Any> ->
            if (event.content !is ToolbarAction.ToolbarEventAction) {
                observer.onChanged(event)
                return@observe
            }
            val content = event.getContentIfNotHandled() as? ToolbarAction.ToolbarEventAction ?: return@observe
            when (content.event) {
                ToolbarEvent.CLOSE -> finish()
                ToolbarEvent.CLICK_TITLE -> startActivityForResult(Intent(this, AlbumsActivity::class.java), REQUEST_ALBUM)
            }
        }

        // A null bucket id lists the pictures of every bucket.
        viewModel.bucketIdTrigger.value = intent.extras?.get("bucket_id") as? Long
    }

    /**
     * Runs [granted] at once when [permission] is held; otherwise asks for it. A refusal runs
     * [denied]; when the system will not ask again, a dialog titled [name] offers the app settings.
     */
    fun requestPermissionWithRationale(permission: String, name: String, requestCode: Int, granted: () -> Unit, denied: () -> Unit) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            granted()
            return
        }
        onPermissionGranted = granted
        onPermissionDenied = denied
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = onPermissionGranted ?: return
        val denied = onPermissionDenied
        onPermissionGranted = null
        onPermissionDenied = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        denied?.invoke()
        if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.camera))
                .setMessage(R.string.move_to_setting_permission)
                .setPositiveButton(R.string.dialog_set_up_name, MessageRoomDialogListener(4, this))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /** Opens the camera app, which writes the photo into a new MediaStore row. */
    fun openCameraIntent() {
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return
        cameraUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    /** Opens the photo editor on the picture at [selectedIndex]; after the last one the edited pictures are handed on. */
    fun openEditor() {
        val uri = pendingUris.getOrNull(selectedIndex)
        if (uri == null) {
            viewModel.uploadImages(resultUris.toTypedArray())
            return
        }
        val settingsList = SettingsList(IMGLYProduct.PESDK)
        settingsList.getStateModel(LoadSettings::class.java).source = uri
        PhotoEditorBuilder(this).setSettingsList(settingsList).startActivityForResult(this, requestCode)
    }

    @Deprecated("startActivityForResult results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MediaActivity.requestCode -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // An edit that returns no new file keeps the picked picture.
                    resultUris.add(EditorSDKResult(data).resultUri ?: pendingUris[selectedIndex])
                    selectedIndex++
                    openEditor()
                } else {
                    // Leaving the editor drops the whole edit run; the selection stays in the grid.
                    pendingUris = emptyArray()
                    resultUris = ArrayList()
                    selectedIndex = 0
                }
            }
            REQUEST_CAMERA -> {
                val uri = cameraUri
                cameraUri = null
                if (resultCode == Activity.RESULT_OK) {
                    // The new photo is now in the MediaStore: reload the grid so it shows.
                    viewModel.adapter.refresh()
                } else if (uri != null) {
                    contentResolver.delete(uri, null, null)
                }
            }
            REQUEST_ALBUM -> {
                if (data != null && data.hasExtra("bucket_id")) {
                    viewModel.bucketIdTrigger.value = data.extras?.get("bucket_id") as? Long
                }
            }
        }
    }

    companion object {
        /** Request code of the photo editor. */
        const val requestCode = 3001
        private const val REQUEST_CAMERA = 3002
        private const val REQUEST_ALBUM = 3003
        private const val SPAN_COUNT = 3
    }
}
