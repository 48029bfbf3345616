// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The line from [start] to [end] (relative to the crop) and the blur radius. */
class PESDKFileLinearFocusOptions {
    @Required
    var start: PESDKFileVector = PESDKFileVector(0.0, 0.0)

    @Required
    var end: PESDKFileVector = PESDKFileVector(0.0, 0.0)

    @Required
    var blurRadius: Double = 0.0
}
