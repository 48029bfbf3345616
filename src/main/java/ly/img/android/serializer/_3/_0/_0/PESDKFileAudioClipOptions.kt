// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The audio asset of a clip and the video time (nanoseconds) it starts at. */
class PESDKFileAudioClipOptions {
    @Required
    var identifier: String = ""

    var startTime: Long = 0L
}
