// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

/** The audio clips and the balance between them and the video sound (0 video only, 1 clips only). */
class PESDKFileAudioOptions : PESDKFileOperation.Options {
    var clips: Array<PESDKFileAudioClip> = arrayOf()
    var volumeBalance: Float = 0.5f
}
