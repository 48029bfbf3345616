/*
 * Backs a review-writing screen: it keeps an ordered list of picked images that ends with an empty
 * "add" entry, shows that list through an image adapter, and posts the review. Tapping the empty
 * entry opens the media picker and inserts the returned URIs just before it; tapping an image asks
 * for delete confirmation. post walks the list in order, uploads only images not already present
 * in reviewData, and then hands the URL list to the subclass's registerReview or modifyReview.
 * Progress is reported through networkStatus and results through error. Every Rx subscription goes
 * into one CompositeDisposable, which is disposed in onCleared.
 */
package kr.jalveren.iduscommon.v2.ui.review.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import gq.ImageApis
import kr.jalveren.iduscommon.v2.network.exception.ConnectivityException
import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import sale.bus.EventBus
import review.ReviewChangedEvent
import ot.ReviewImageAdapter
import pt.ReviewItem
import pt.ReviewUiModel
import qg.ReviewObserver
import qt.DeleteImageClickListener
import qt.PhotoCompressor
import xt.ItemClickListener

abstract class AbstractWritingReviewViewModel(
    open val application: Application,
    open val imageApis: ImageApis
) : ViewModel() {

    /**
     * Rows are matched by uri, so two entries with the same uri count as the same row; their
     * contents are compared by equality.
     */
    class ImageItemDiffCallback : DiffUtil.ItemCallback<ReviewItem>() {
        override fun areItemsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean {
            return oldItem.uri == newItem.uri
        }

        override fun areContentsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * post passes null instead of an empty text or an empty URL list, and reads the first value of
     * the resulting Pair as a String id and the second as an Int.
     */
    abstract fun registerReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>>
    abstract fun modifyReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>>

    lateinit var navigator: Navigator
    var isUploading: Boolean = false

    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * The Boolean is false when post failed and true when the Throwable only carries a success
     * message.
     */
    val error = MutableLiveData<Pair<Throwable, Boolean>>()

    val imageAdapter: ReviewImageAdapter = ReviewImageAdapter(
        ListAdapterWithHeader.ItemSet(
            layoutResourceId = R.layout.item_add_image_and_thumbnail,
            variableId = 67,
            onClickVariableId = 93,
            itemClickListener = object : ItemClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemClick(data: Any) {
                    if (data !is ReviewItem) return
                    // An empty uri marks the trailing "add" entry that resetItems appends.
                    if (data.uri.isNullOrEmpty()) {
                        // URIs returned by the picker are inserted at items.size - 1, so the "add"
                        // entry stays last.
                        navigator.startForResult(
                            Intent(application.applicationContext, MediaActivity::class.java).apply {
                                // Up to six images; the trailing "add" item is part of the count
                                putExtra("image_max_selection_count", 6 - imageAdapter.itemCount + 1)
                            }
                        ).subscribe { intent ->
                            intent.getStringArrayExtra("key_image_uri")?.let { uris ->
                                items.addAll(
                                    items.size - 1,
                                    uris.map { uri -> ReviewItem(uri) }
                                )
                                // items is changed in place, and it is the same list instance that
                                // was submitted to the adapter, so a diff would find nothing to
                                // update and a full refresh is needed.
                                imageAdapter.notifyDataSetChanged()
                            }
                        }.apply {
                            // Tracking the picker subscription lets onCleared dispose it along
                            // with the view model.
                            compositeDisposable.add(this)
                        }
                    } else {
                        // Any entry with a uri is an attached image, so the confirmed action is
                        // handed to DeleteImageClickListener along with this view model and the
                        // tapped item.
                        navigator.showConfirmWith(
                            application.getString(R.string.confirm_delete_photo),
                            application.getString(R.string.id_000_ok1),
                            DeleteImageClickListener(this@AbstractWritingReviewViewModel, data)
                        )
                    }
                }
            }
        ),
        ImageItemDiffCallback()
    )

    val reviewData = MutableLiveData<ReviewUiModel>()
    internal val items = arrayListOf<ReviewItem>()
    private val compositeDisposable = CompositeDisposable()
    private val observer = ReviewObserver(1, this)

    init {
        // observeForever is not tied to any lifecycle, so onCleared has to remove this observer.
        reviewData.observeForever(observer)
        // Seeds the list, so that even a new review starts with just the "add" entry.
        resetItems(null)
    }

    override fun onCleared() {
        if (compositeDisposable.isDisposed.not()) {
            compositeDisposable.dispose()
        }

        reviewData.removeObserver(observer)
    }

    fun post(text: String, ratingValue: Float, isModify: Boolean) {

        // concatMapEager keeps source order, so uploaded image urls come back in the same order
        // as items.
        compositeDisposable.add(
            Observable.fromIterable(items)
                .filter { !it.uri.isNullOrEmpty() }
                .concatMapEager { item ->
                    val fileUri = item.uri!!
                    // The image counts as already uploaded when its uri matches one of the current
                    // review's images.
                    val findedItem = reviewData.value?.items?.firstOrNull { it.uri == fileUri }
                    when {
                        // Images already attached to the review are not uploaded again
                        findedItem != null -> Single.just(fileUri)
                        else -> {
                            // The photo is compressed to a file on the io scheduler, sent as a
                            // multipart "attachment" part, and replaced by the URL from the
                            // response.
                            Single.create<File>(PhotoCompressor(Ref.ObjectRef<File>(), this, fileUri))
                                .subscribeOn(Schedulers.io())
                                .map {
                                    MultipartBody.Part.createFormData(
                                        name = "attachment",
                                        filename = it.name,
                                        body = it.asRequestBody("image/*".toMediaTypeOrNull())
                                    )
                                }
                                .flatMap { imageApis.uploadImage(it) }
                                .map { it.data!!.url!! }
                                .onErrorResumeNext { Single.error(it) }
                        }
                    }.toObservable()
                }
                .toList()
                .flatMap { uris ->
                    if (isModify) {
                        // An empty text or an empty URL list is sent as null.
                        modifyReview(text.takeIf { it.isNotEmpty() }, uris.takeIf { it.isNotEmpty() }, ratingValue)
                    } else {
                        registerReview(text.takeIf { it.isNotEmpty() }, uris.takeIf { it.isNotEmpty() }, ratingValue)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // LOADING is set when the chain is subscribed, and SUCCESS or FAILURE once
                    // results reach the main thread.
                    networkStatus.value = NetworkStatus.LOADING
                }
                .doOnSuccess {
                    networkStatus.value = NetworkStatus.SUCCESS
                }
                .doOnError {
                    networkStatus.value = NetworkStatus.FAILURE
                    error.value = Pair(it, false)
                }
                .subscribe({
                    val result = (if (isModify) R.string.review_has_been_modified else R.string.review_has_been_registered)
                    // Other screens are told about the change through the event bus, using the id
                    // values from the subclass's result.
                    EventBus.subject.onNext(
                        ReviewChangedEvent(it.first as? String, it.second as Int?, isDeleted = false)
                    )
                    // The success message travels through error wrapped in a
                    // ConnectivityException, and the flag set to true tells observers it is not a
                    // failure.
                    error.value = Pair(ConnectivityException(application.getString(result)), true)
                }, {})
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetItems(items: ArrayList<ReviewItem>?) {
        val list = this.items
        // The list is cleared in place because it is the adapter's backing list.
        list.clear()

        if (!items.isNullOrEmpty()) {
            // The given entries are copied, so the caller's list is not shared with the adapter.
            items.toCollection(list)
        }

        // The "add" entry is appended whether the input was null, empty or filled.
        list.add(ReviewItem())
        imageAdapter.submitList(list)
        imageAdapter.notifyDataSetChanged()
    }

}
