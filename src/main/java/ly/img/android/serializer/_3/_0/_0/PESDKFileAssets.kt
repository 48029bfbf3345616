// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

/** Sticker assets embedded in the file and assets that are resolved by id. */
class PESDKFileAssets {
    var stickers: Array<PESDKFileStickerAsset>? = null
    var resolvables: Array<PESDKResolvableAsset>? = null
}
