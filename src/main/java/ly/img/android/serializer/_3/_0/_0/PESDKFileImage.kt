// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The size and the file type of the edited image. */
class PESDKFileImage {
    @Required
    var type: String = ""

    @Required
    var width: Double = 0.0

    @Required
    var height: Double = 0.0
}
