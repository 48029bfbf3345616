// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.IMGLYJsonSemVersion
import ly.img.android.serializer._3.type.Required

/** The root of a saved editor state: format version, meta data, image, operations and assets. */
class PESDKFile {
    @Required
    var version: IMGLYJsonSemVersion = IMGLYJsonSemVersion()

    var meta: PESDKFileMeta? = null

    @Required
    var image: PESDKFileImage = PESDKFileImage()

    @Required
    var operations: Array<PESDKFileOperation> = arrayOf()

    var assetLibrary: PESDKFileAssetLibrary? = null
}
