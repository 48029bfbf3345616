// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The color adjustments of the image. */
class PESDKFileAdjustmentsOperation : PESDKFileOperation() {
    @Required
    override var type: String = "adjustments"

    @Required
    var options: PESDKFileAdjustmentsOptions = PESDKFileAdjustmentsOptions()
}
