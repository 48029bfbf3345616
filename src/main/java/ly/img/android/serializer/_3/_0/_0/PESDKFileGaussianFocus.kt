// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** A blur of the whole image. */
class PESDKFileGaussianFocus : PESDKFileFocusOptions() {
    @Required
    override var type: String = "gaussian"

    @Required
    var options: PESDKFileGaussianFocusOptions = PESDKFileGaussianFocusOptions()
}
