package picture

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel

/**
 * One picture of the media picker's list, built by MediaViewModel from a MediaStore row: its
 * content [uri], pixel size, file [size] in bytes and [mimeType]. [isSelected] and
 * [selectedNumber] (the 1-based place in the selection, empty when not selected) are kept by
 * [viewModel] as pictures are picked and dropped.
 */
internal class PictureItem(
    val uri: String,
    val width: Int,
    val height: Int,
    val size: Int,
    val mimeType: String,
    val viewModel: MediaViewModel
) {
    val isSelected = ObservableBoolean()
    val selectedNumber = ObservableField<String>("")
}
