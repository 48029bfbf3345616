// Used by ImgLyActivity.
package ly.img.android.pesdk.backend.views

/**
 * The editor's preview view, found by the activity in its view tree. It follows the activity:
 * paused and resumed with it, and shut down when the activity finishes for good.
 */
interface EditorPreview {
    fun onPause()
    fun onResume()
    fun onShutdown()
}
