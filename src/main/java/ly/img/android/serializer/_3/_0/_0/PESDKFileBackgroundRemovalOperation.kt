// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** Marks that the background of the image is removed; it has no options. */
class PESDKFileBackgroundRemovalOperation : PESDKFileOperation() {
    @Required
    override var type: String = "backgroundRemoval"
}
