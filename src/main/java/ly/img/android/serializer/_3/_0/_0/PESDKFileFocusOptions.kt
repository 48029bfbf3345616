// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** One kind of focus ("radial", "linear", "mirrored", "gaussian") with its own options. */
abstract class PESDKFileFocusOptions : PESDKFileOperation.Options {
    @Required
    abstract var type: String
}
