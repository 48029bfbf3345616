// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

/** One audio clip of the audio operation. */
class PESDKFileAudioClip {
    var options: PESDKFileAudioClipOptions = PESDKFileAudioClipOptions()
}
