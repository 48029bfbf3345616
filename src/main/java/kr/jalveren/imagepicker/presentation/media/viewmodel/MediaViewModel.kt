/*
 * Backs a paged media picker by turning the current bucket id into a cached paging stream of
 * picture items, limited to JPEG, PNG and, when GIF support is on, GIF types if filtering is
 * enabled. At construction, optional validation settings become limit-and-message pairs, with
 * defaults of 10 MB, a minimum of one and a maximum of ten selections, and 2 MB for GIFs. Loaded
 * picture events are checked against those limits in order. A passing picture joins the ordered
 * selection and gets its position number, while an event for an already selected picture removes
 * it and renumbers the pictures after it. Selected URIs are then either reported as they are or
 * uploaded in parallel, and the outcome is emitted as picture state.
 */
package kr.jalveren.imagepicker.presentation.media.viewmodel

import adapter.MediaAdapter
import android.content.ContentUris
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import base.BaseViewModel
import app.category.model.CategoryState
import com.google.android.gms.internal.ads.MediaUseCases
import event.AlbumEvent
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.jalveren.imagepicker.presentation.media.data.ImageValidations
import kr.jalveren.imagepicker.presentation.media.data.SupportGif
import kr.jalveren.imagepicker.presentation.media.view.MediaStringProvider
import picture.PictureItem
import result.ApiResult
import android.text.style.BulletSpan
import state.PictureEvent
import app.picture.PictureState
import timber.log.Timber

/**
 * filterEnabled turns on the MIME filter of the paged items, remoteUpload chooses between
 * uploading and passing URIs through, and selectionMax is used only when the validation settings
 * carry no maximum selection value.
 */
internal class MediaViewModel(private val filterEnabled: Boolean, private val useCases: MediaUseCases, private val stringProvider: MediaStringProvider,imageValidations: ImageValidations?, selectionMax: Int?,
private val remoteUpload: Boolean) : BaseViewModel() {
    /**
     * Each Triple holds width, height and error message, and each Pair holds a limit and its
     * message; a null size or ratio field means that check is skipped.
     */
    private var minImageSize: Triple<Int, Int, String>? = null
    private var maxImageSize: Triple<Int, Int, String>? = null
    private var aspectRatio: Pair<Int, String>? = null
    /**
     * Both init branches assign every lateinit pair, so these are set before any event is handled.
     */
    private lateinit var maxFileSizeMb: Pair<Int, String>
    private lateinit var minSelectionCount: Pair<Int, String>
    private lateinit var maxSelectionCount: Pair<Int, String>
    /**
     * Also read by the items filter, which runs only when the flow is collected, after init has
     * assigned this even though items is initialized first.
     */
    lateinit var supportGif : Pair<Boolean,String>
    private lateinit var maxGifFileSizeMb: Pair<Int, String>
    private var minGifImageSize: Triple<Int, Int, String>? = null
    private var maxGifImageSize: Triple<Int, Int, String>? = null

    /**
     * True only while a remote upload is in progress.
     */
    val loading = ObservableBoolean()
    val selectionCountText = ObservableBoolean()
    val adapter = MediaAdapter(this)
    val itemAdapter = CategoryState(this)
    val hintText = ObservableField<CharSequence>("")
    /**
     * Setting a new value, null included, restarts paging for that bucket.
     */
    val bucketIdTrigger = MutableLiveData<Long?>()
    val bucketIds: LiveData<Long?> = bucketIdTrigger
    /**
     * Insertion order is what the numbering relies on: a picture's position in iteration plus one
     * is its displayed selected number.
     */
    val selectedItems = LinkedHashSet<PictureItem>()

    /**
     * flatMapLatest drops the previous bucket's paging stream when a new id arrives, and cachedIn
     * keeps the paged data alive within viewModelScope.
     */
    val items = bucketIds
        .asFlow()
        .flatMapLatest {
            useCases.getAllMedia(it).map { pagingData ->
                val pictures = pagingData.map { media ->
                    val uri = ContentUris.withAppendedId(media.contentUri, media.id).toString()
                    PictureItem(uri, media.width, media.height, media.fileSize, media.mimeType, this)
                }
                if (filterEnabled) {
                    return@map pictures.filter { item ->
                        return@filter item.mimeType.startsWith("image/jpeg") ||
                            item.mimeType.startsWith("image/png") ||
                            (supportGif.first && item.mimeType.startsWith("image/gif"))
                    }
                }
                pictures
            }
        }
        .cachedIn(viewModelScope)

    init {
        // With no validation settings, the run branch below applies all defaults instead.
        imageValidations?.let {
            val selectionCount = imageValidations.selectionCount
            // A min or max size bound is stored only when both width and height are present; a
            // missing message falls back to text formatted with those numbers.
            imageValidations.imageSizePx?.let { imageSizePx ->
                imageSizePx.min?.let { imageSizeValue ->
                    imageSizeValue.px?.let { px ->
                        if (px.width != null && px.height != null) {
                            minImageSize =
                                Triple(px.width,px.height, imageSizeValue.message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MIN_IMAGE_SIZE_PX, px.width, px.height))
                        }
                    }
                }

                imageSizePx.max?.let { imageSizeValue ->
                    imageSizeValue.px?.let { px ->
                        if (px.width != null && px.height != null) {
                            maxImageSize =
                                Triple(px.width,px.height, imageSizeValue.message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MAX_IMAGE_SIZE_PX, px.width, px.height))
                        }
                    }
                }

            }
            // The ratio check is stored only when a value exists and enabled is not false, because
            // a null enabled counts as on.
            imageValidations.ratioScale?.let { ratioScale ->
                ratioScale.value?.let { value ->
                    val safe = ratioScale.enabled ?: true
                    if (safe) {
                        aspectRatio =
                            Pair(value.toInt(), ratioScale.message ?: stringProvider.getMessage(MediaStringProvider.Code.VALIDATION_RATIO_SCALE))
                    }
                }
            }
            setMaxFileSizeMb(imageValidations.fileSizeMb?.max?.value, imageValidations.fileSizeMb?.max?.message)
            setMinSelectionCount(selectionCount?.min?.value, selectionCount?.min?.message)
            // A configured maximum overrides selectionMax, and if both are absent the limit
            // becomes 10.
            setMaxSelectionCount(selectionCount?.max?.value ?: selectionMax, selectionCount?.max?.message)
            setSupportGif(imageValidations.gif)
            // The notice becomes the hint, with one bullet span covering its whole length.
            val stringBuilder =  SpannableStringBuilder(imageValidations.notice?.message ?: "")
            stringBuilder.setSpan(BulletSpan(), 0, stringBuilder.length, 0)
            hintText.set(stringBuilder)

        } ?: run {
            // Applies the defaults: 10 MB, at least one picture, selectionMax or else 10 as the
            // maximum, and GIFs off with a 2 MB limit.
            setMaxFileSizeMb()
            setMinSelectionCount()
            setMaxSelectionCount(selectionMax)
            setSupportGif()
        }
    }

    private fun setMaxFileSizeMb(value: Int? = null, message: String? = null){
        val fileSize = value ?: 10

        val maxFileSize = message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MAX_FILE_SIZE_MB,fileSize)
        maxFileSizeMb = Pair(
            fileSize,maxFileSize)

    }

    private fun setMinSelectionCount(value: Int? = null, message: String? = null){
        val minSelection = value ?: 1
        val minSelectionCount = message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MIN_SELECTION_COUNT, minSelection)
        this.minSelectionCount = Pair(minSelection, minSelectionCount)
    }

    /**
     * Unlike the other limits, the fallback message is not formatted with the number.
     */
    private fun setMaxSelectionCount(max: Int? = null, message: String? = null){
        val maxSelection =  max ?: 10
        val maxSelectionCount = message ?: stringProvider.getMessage(MediaStringProvider.Code.VALIDATION_MAX_SELECTION_COUNT)
        this.maxSelectionCount = Pair(maxSelection, maxSelectionCount)
    }
    /**
     * GIF support stays off unless the settings give a support value of true.
     */
    private fun setSupportGif(supportGif: SupportGif? = null) {
        this.supportGif = Pair(
            supportGif?.support?.value ?: false,
            supportGif?.support?.message ?: stringProvider.getMessage(MediaStringProvider.Code.DO_NOT_EDIT_GIF)
        )

        val maxGifSize =  supportGif?.fileSizeMB?.value ?: 2
        val maxGifFileSize = supportGif?.fileSizeMB?.message ?: stringProvider.getFormattedMessage(
            MediaStringProvider.FormatCode.VALIDATION_MAX_GIF_FILE_SIZE_MB, maxGifSize
        )

        maxGifFileSizeMb = Pair(maxGifSize, maxGifFileSize)

        // The GIF size bounds are set only when both width and height are given, and they replace
        // the normal size bounds for GIFs.
        supportGif?.imageSizePx?.min?.let { min ->
            min.px?.let { px ->
                px.width?.let { width ->
                    px.height?.let { height ->
                        val gifMinImageSizePx = min.message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MIN_IMAGE_SIZE_PX, width, height)
                        minGifImageSize = Triple(width, height, gifMinImageSizePx)
                    }
                }
            }
        }

        supportGif?.imageSizePx?.max?.let { max ->
            max.px?.let { px ->
                px.width?.let { width ->
                    px.height?.let { height ->
                        val gifMaxImageSizePx = max.message ?: stringProvider.getFormattedMessage(MediaStringProvider.FormatCode.VALIDATION_MAX_IMAGE_SIZE_PX, width, height)
                        maxGifImageSize = Triple(width, height, gifMaxImageSizePx)
                    }
                }
            }
        }
    }

    /**
     * Only Idle and Loaded events are handled; any other event does nothing.
     */
    override fun onBeforeEntityUpdated(entity: AlbumEvent) {
        when (entity) {
            is PictureEvent.Idle -> {
                emitState(PictureState.Cancelled)
            }
            is PictureEvent.Loaded -> {
                entity.picture.apply {
                    // Falls through to the deselect step when the picture is already selected or can't be selected
                    run selection@{
                        if (isSelected.get()) {
                            return@selection
                        }
                        // The count cap is checked first: with the default of 10 and ten pictures
                        // already chosen, the eleventh fails before its type is looked at.
                        if (selectedItems.size >= maxSelectionCount.first) {
                            emitError(maxSelectionCount.second)
                            return@selection
                        }
                        // JPEG and PNG always pass, GIF passes only with support on, and the error
                        // text mentions GIF only when GIFs are allowed.
                        if (!(mimeType.startsWith("image/jpeg") || mimeType.startsWith("image/png"))) {
                            if (!supportGif.first || !mimeType.startsWith("image/gif")) {
                                Timber.d("invalid mimeType : $mimeType")
                                val errorMessage = if (supportGif.first) MediaStringProvider.Code.VALIDATION_MIME_TYPE_WITH_GIF else MediaStringProvider.Code.VALIDATION_MIME_TYPE
                                emitState(PictureState.Failed(stringProvider.getMessage(errorMessage)))
                                return@selection
                            }
                        }
                        // GIFs use their own size limits and skip the aspect ratio check.
                        if (supportGif.first && mimeType.startsWith("image/gif")) {
                            // Size is divided by 1,000,000, so 2,500,000 gives 2.5, which exceeds
                            // the default GIF limit of 2.
                            if (size / 1000f / 1000f > maxGifFileSizeMb.first) {
                                emitError(maxGifFileSizeMb.second)
                                return@selection
                            }
                            // Falling short in either dimension fails with the same message.
                            minGifImageSize?.let {
                                if (it.first != null && width < it.first) {
                                    emitError(it.third)
                                    return@selection
                                }
                                if (it.second != null && height < it.second) {
                                    emitError(it.third)
                                    return@selection
                                }
                            }
                            maxGifImageSize?.let {
                                if (it.first != null && width > it.first) {
                                    emitError(it.third)
                                    return@selection
                                }
                                if (it.second != null && height > it.second) {
                                    emitError(it.third)
                                    return@selection
                                }
                            }
                        } else {
                            minImageSize?.let {
                                if (it.first != null && width < it.first) {
                                    emitError(it.third)
                                    return@selection
                                }
                                if (it.second != null && height < it.second) {
                                    emitError(it.third)
                                    return@selection
                                }
                            }
                            maxImageSize?.let {
                                if (it.first != null && width > it.first) {
                                    emitError(it.third)
                                    return@selection
                                }
                                if (it.second != null && height > it.second) {
                                    emitError(it.third)
                                    return@selection
                                }
                            }
                            // Both orientations are tested: with a ratio of 2, 4000x1500 gives
                            // 2.67 and fails, while 3000x2000 gives 1.5 one way and 0.67 the
                            // other, so it passes.
                            aspectRatio?.let { ratio ->
                                val scale = width.toFloat() / height.toFloat()
                                if (scale > ratio.first || height.toFloat() / width.toFloat() > ratio.first) {
                                    emitError(ratio.second)
                                    return@selection
                                }
                            }
                            // For non-GIF pictures, file size is checked only after all dimension
                            // checks pass.
                            if (size / 1000f / 1000f > maxFileSizeMb.first) {
                                emitError(maxFileSizeMb.second)
                                return@selection
                            }
                        }
                        // The new picture's number is the set size after adding, so a third pick
                        // shows "3".
                        selectedItems.add(this)
                        isSelected.set(true)
                        selectedNumber.set(selectedItems.size.toString() ?: "")
                        return
                    }
                    // The index is read before removal because it marks where renumbering starts.
                    val index = selectedItems.indexOf(this)
                    // remove returns false for a picture that was never selected, such as one that
                    // just failed a check, so nothing changes.
                    if (selectedItems.remove(this)) {
                        isSelected.set(false)
                        selectedNumber.set("")
                        // The items after the removed one each move up by one: removing B from
                        // A,B,C,D at index 1 renumbers C to 2 and D to 3.
                        selectedItems.drop(index).forEachIndexed { i, item ->
                            item.selectedNumber.set((i + index + 1).toString() ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * With the default minimum of one, an empty selection emits the error and returns false.
     */
    fun hasMinSelection(): Boolean = if (selectedItems.size < minSelectionCount.first) {
        emitError(minSelectionCount.second)
        false
    } else {
        true
    }
    /**
     * URIs come back in selection order.
     */
    fun getSelectedUris() = selectedItems.map { Uri.parse(it.uri) }.toTypedArray()

    fun uploadImages(uris: Array<Uri>) {
        if(remoteUpload) {
            loading.set(true)
            viewModelScope.launch {
                // All uploads run concurrently, and awaitAll returns the results in the same order
                // as the input URIs.
                val result = uris.map { uri ->
                    async {
                        return@async useCases.uploadImageUseCase(uri)
                    }
                }.awaitAll()
                // An error or a missing item gives null, and a success yields its single url when
                // that url is non-empty, or else its url list; null entries are then dropped.
                val uploadedUris = result.map { uploadResult ->
                    if (uploadResult is ApiResult.Error<*>) {
                        return@map null
                    }
                    (uploadResult as? ApiResult.Success)?.data?.item?.let { response ->
                        response.url?.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: response.urlList
                    }
                }.filterNotNull()
                // One successful upload is enough to report a list, and only when every upload
                // yields nothing is the generic upload error emitted.
                if (uploadedUris.isNotEmpty()) {
                    emitState(PictureState.ListSelected(uploadedUris))
                } else {
                    val error = stringProvider.getMessage(MediaStringProvider.Code.UPLOAD_IMAGE_ERROR_MESSAGE)
                    emitState(PictureState.Failed(error))
                }
                loading.set(false)
            }
        } else {
            // Each local URI string is wrapped in its own one-element list, giving the same shape
            // as the upload results.
            emitState(PictureState.ListSelected(uris.map { listOf(it.toString()) }))
        }
    }

    /**
     * Every validation failure is reported through here, except the MIME type failure, which
     * builds its Failed state directly.
     */
    fun emitError(message: String) {
        emitState(PictureState.Failed(message))
    }
}
