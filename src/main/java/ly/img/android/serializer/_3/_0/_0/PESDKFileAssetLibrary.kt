// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

/** The assets the operations of the file refer to. */
class PESDKFileAssetLibrary {
    var assets: PESDKFileAssets? = null
}
