// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The crop and the free rotation of the image. */
class PESDKFileTransformOperation : PESDKFileOperation() {
    @Required
    override var type: String = "transform"

    @Required
    var options: PESDKFileTransformOptions = PESDKFileTransformOptions()
}
