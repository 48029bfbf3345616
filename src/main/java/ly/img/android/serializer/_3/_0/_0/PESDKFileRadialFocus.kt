// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** A blur outside a circle. */
class PESDKFileRadialFocus : PESDKFileFocusOptions() {
    @Required
    override var type: String = "radial"

    @Required
    var options: PESDKFileRadialFocusOptions = PESDKFileRadialFocusOptions()
}
