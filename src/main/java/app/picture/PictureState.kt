package app.picture

import android.net.Uri
import app.result5.UiEvent

/**
 * What the media picker's view model reports to its screen: a message to show ([Failed]), the
 * camera to open ([Cancelled]), the chosen pictures to edit ([UrisSelected]) or the final image
 * urls to return ([ListSelected], one list per picture).
 */
sealed class PictureState : UiEvent() {
    class Failed(val message: String) : PictureState()

    object Cancelled : PictureState()

    class UrisSelected(val selectedUris: Array<Uri>) : PictureState() {
        /** The chosen pictures, in selection order. */
        val uris: Array<Uri> get() = selectedUris
    }

    class ListSelected(val items: List<List<String>>) : PictureState()
}
