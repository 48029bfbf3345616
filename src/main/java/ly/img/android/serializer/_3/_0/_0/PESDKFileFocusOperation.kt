// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The focus (blur) of the image; [options] is the one focus kind in use. */
class PESDKFileFocusOperation : PESDKFileOperation() {
    @Required
    override var type: String = "focus"

    var options: PESDKFileFocusOptions? = null
}
