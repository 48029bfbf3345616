// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * The crop from [start] to [end] (relative to the image), the rotation in radians and, for a crop
 * of fixed size, its [dimensions].
 */
class PESDKFileTransformOptions : PESDKFileOperation.Options {
    @Required
    var start: PESDKFileVector = PESDKFileVector(0.0, 0.0)

    @Required
    var end: PESDKFileVector = PESDKFileVector(1.0, 1.0)

    var rotation: Double = 0.0

    var dimensions: PESDKFileDimensions? = null
}
