/*
 * Turns observed picture states and one-shot events into MediaActivity actions. A failure shows a
 * toast, a cancellation asks for camera permission, selected URIs start the editor, and a selected
 * list goes back to the caller as the activity result.
 */
package kr.jalveren.imagepicker.presentation.media.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import eo.CollectionUtils
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import org.json.JSONArray
import app.picture.PictureState
import java.util.ArrayList

/**
 * ActionEvent Observer
 */
class ActionEventObserver<T>(
    private val activity: MediaActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        // States come bare (MediaViewModel.emitState), one-shot events wrapped (emit).
        val focusFix = (if (t is ConsumableEvent<*>) t.getContentIfNotHandled() else t) ?: return
        val requestCode = MediaActivity.requestCode

        when (focusFix) {
            is PictureState.Failed -> {
                Toast.makeText(activity, focusFix.message, Toast.LENGTH_SHORT).show()
            }
            is PictureState.Cancelled -> {
                // The permission is requested with code 100. The granted callback opens the
                // camera, and the other callback does nothing.
                activity.requestPermissionWithRationale(
                    Manifest.permission.CAMERA,
                    activity.getString(R.string.camera),
                    100,
                    { activity.openCameraIntent() },
                    {}
                )
            }
            is PictureState.UrisSelected -> {
                val actionEvent = focusFix as PictureState.UrisSelected
                val uris = actionEvent.uris
                // Editor state is reset before openEditor: start at index 0, keep the URIs
                // pending, and start an empty result list sized for all of them.
                activity.selectedIndex = 0
                activity.pendingUris = uris
                activity.resultUris = ArrayList(uris.size)
                activity.openEditor()
            }
            is PictureState.ListSelected -> {
                val resultIntent = Intent()
                val imageUris = focusFix.items
                resultIntent.putExtra(
                    "key_image_uri",
                    CollectionUtils.toStringList(imageUris).toTypedArray()
                )
                // The same items are sent twice, once as a string array and once as a JSON string.
                // The JSON is built from the string list when enableCheckImageRatio is set and
                // from the raw items otherwise.
                val payload = if (activity.enableCheckImageRatio) {
                    JSONArray(CollectionUtils.toStringList(imageUris)).toString()
                } else {
                    JSONArray(imageUris).toString()
                }
                resultIntent.putExtra(
                    "key_image_uri_to_string",
                    payload
                )
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}
