// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The blur radius, relative to the image. */
class PESDKFileGaussianFocusOptions {
    @Required
    var blurRadius: Double = 0.0
}
