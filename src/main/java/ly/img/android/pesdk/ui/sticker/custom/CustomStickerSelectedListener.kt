// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.sticker.custom

import ly.img.android.pesdk.backend.decoder.ImageSource

/** Gets the sticker a custom sticker fragment picked. */
interface CustomStickerSelectedListener {
    fun onStickerSelected(stickerSource: ImageSource)
}
