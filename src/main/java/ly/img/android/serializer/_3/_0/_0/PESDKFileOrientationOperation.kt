// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The orientation (quarter turns and flips) of the image. */
class PESDKFileOrientationOperation : PESDKFileOperation() {
    @Required
    override var type: String = "orientation"

    @Required
    var options: PESDKFileOrientationOptions = PESDKFileOrientationOptions()
}
