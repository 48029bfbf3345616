package app.review.image

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import reviewwrite.ReviewWriteViewModel
import app.review.write2.ReviewWriteState

/**
 * Upper bound on attached review images; reaching it turns canAddImage off.
 */
private const val MAX_IMAGE_COUNT = 6

class ReviewImageListViewModel(
    val listener: ReviewWriteViewModel
) {

    val images: ArrayList<ReviewImageItem> = ArrayList()

    val uploading = ObservableBoolean(false)

    /** Whether the photo section shows at all: the view model hides it in edit mode and without an image promotion. */
    val sectionVisible = ObservableBoolean(false)

    val titleText = ObservableField<CharSequence>("")

    val subtitleText = ObservableField<CharSequence>("")

    val canAddImage = ObservableBoolean(true)

    val imageCount = ObservableInt(0)

    /**
     * Call after any change to images so positions, counts and the listener stay in step with the
     * list.
     */
    fun updateImages() {
        // Positions follow list order, so after a removal later items shift down, e.g. removing
        // index 1 of 3 turns the old index 2 into 1.
        images.forEachIndexed { index, reviewImageItem ->
            reviewImageItem?.position = index
        }
        // Strictly less than: with 6 images no more can be added.
        canAddImage.set(images.size < MAX_IMAGE_COUNT)
        imageCount.set(images.size)

        // The screen redraws the photo row from ReviewWriteEvent.Items2 on the view model's ui events.
        listener.onEntityUpdated(reviewwrite.ReviewWriteEvent.Items2(images))
    }
}
