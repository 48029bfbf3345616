// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** A blur on both sides of a band of [PESDKFileMirroredFocusOptions.size]. */
class PESDKFileMirroredFocus : PESDKFileFocusOptions() {
    @Required
    override var type: String = "mirrored"

    @Required
    var options: PESDKFileMirroredFocusOptions = PESDKFileMirroredFocusOptions()
}
