// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.activity

import android.app.Activity

/** Builds the launch intent of the photo editor ([PhotoEditorActivity]). */
class PhotoEditorBuilder(activity: Activity) : ImgLyIntent(activity, PhotoEditorActivity::class.java)
