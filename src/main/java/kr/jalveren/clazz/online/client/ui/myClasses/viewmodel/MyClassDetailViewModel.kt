/*
 * Loads one class's information and curriculum, flattens them into rows for the curriculum
 * adapter, and keeps those rows in step with playback progress and review events arriving on the
 * event bus. load zips the two API calls, maps them into a ViewData holding an information row
 * followed by chapter and verse rows, then on the main thread swaps the adapter's items and marks
 * the selected verse. The bus subscriptions and the adapter observer are set up at construction
 * and released in onCleared. player must be assigned before play is called.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.viewmodel

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.MyClassApi as HomeDataProvider
import io.SelectedVerseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.jalveren.clazz.online.client.api.model.detail.Chapter
import kr.jalveren.clazz.online.client.ui.myClasses.views.adapter.MyClassCurriculumAdapter
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import mp.InformationItem
import mp.VerseItem
import image.ImageUrlBuilder
import optional.Optional as ValueHolder
import sale.bus.EventBus as RxBus
import review.ReviewChangedEvent
import po.ChapterItem
import a00.StringUtils
import kotlin.Pair
import vp.ProgressEvent

class MyClassDetailViewModel constructor(private val api: HomeDataProvider, private val resources: Resources) : ViewModel() {

    /**
     * Being lateinit, reading it in play before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: PlayerViewModel
    /**
     * Set by load; progress events for any other class id are ignored, and it is passed to the
     * player as the class to track.
     */
    private var classId: Int? = null
    /**
     * A new load starts only while this is null or disposed, so a call made while a load is still
     * running is ignored.
     */
    private var loadDisposable: Disposable? = null
    private var reviewId: Int? = null
    private val networkStatus = MutableLiveData<NetworkStatus>()
    private val error = MutableLiveData<Pair<Throwable, Boolean>>()
    private val playingProgressDisposable: Disposable
    private val reviewChangedDisposable: Disposable
    private val curriculumAdapter = MyClassCurriculumAdapter(0)
    private val position = MutableLiveData<Int>()
    val viewData = MutableLiveData<ViewData>()
    val loading = ObservableBoolean(true)
    private val showReviewButton: ObservableBoolean = ObservableBoolean(false)


    private val observer = SelectedVerseObserver(1, this)


    init {
        // A review change updates the review id and shows the review button exactly when that id
        // is non-null.
        reviewChangedDisposable = RxBus.listen(ReviewChangedEvent::class.java).subscribe({
            reviewId = it.reviewId
            showReviewButton.set(reviewId != null)
        })
        // Handled on the main thread because it edits adapter items and calls notifyItemChanged.
        playingProgressDisposable = RxBus.listen(ProgressEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Yields -1 when no verse row has the event's verse id or the event belongs to another
            // class.
            val index =
                curriculumAdapter.items.indexOfFirst { y -> y.second is VerseItem && it.classId == classId && (y.second as VerseItem).id == it.verseId }

            // -1 means no match; once loaded, row 0 is the information row and row 1 a chapter
            // row, so a matching verse sits at index 2 or later.
            if (index > 0) {
                val verse = curriculumAdapter.items[index].second as? VerseItem
                verse?.progress = it.progress
                verse?.position = it.position
                curriculumAdapter.notifyItemChanged(index)
            }
        }, {})
        // observeForever has no lifecycle to end it, so onCleared must remove this observer.
        curriculumAdapter.selectedItem.observeForever(observer)
    }

    override fun onCleared() {
        // Drops a load still in flight so its result is not written after the view model is
        // cleared.
        if (loadDisposable?.isDisposed == false) {
            loadDisposable!!.dispose()
        }

        curriculumAdapter.selectedItem.removeObserver(observer)
        if (!playingProgressDisposable.isDisposed) {
            playingProgressDisposable.dispose()
        }
        if (!reviewChangedDisposable.isDisposed) {
            reviewChangedDisposable.dispose()
        }
    }

    fun load(classId: Int) {
        if (loadDisposable == null || loadDisposable?.isDisposed == true) {
            this.classId = classId

            // A failed information call becomes an empty holder so the zip still completes; a
            // failed curriculum call fails the whole load.
            val information = api.fetchInformation(classId).map { ValueHolder(it.item) }.onErrorReturn { ValueHolder() }
            val curriculum = api.fetchCurriculum(classId).map(Items<Chapter>::items)

            // Emits only once both calls have succeeded, pairing information with the chapter
            // list.
            loadDisposable = information.zipWith(curriculum,
                    BiFunction<ValueHolder<MyClass?>, List<Chapter>, Pair<ValueHolder<MyClass?>,List<Chapter>>> { i, c ->
                        Pair(i,c)
                    }).map {
                val chapterList = it.second
                val result = arrayListOf<Pair<MyClassCurriculumAdapter.ViewType, Any>>()

                // Sum of every verse's movie duration in seconds, used for the information row.
                var totalDuration = 0L
                var selectedVerse: VerseItem? = null

                // An empty chapter list produces no rows at all, not even the information row.
                if (chapterList.isNotEmpty()) {
                    val chapterCourses = arrayListOf<Pair<MyClassCurriculumAdapter.ViewType, Any>>()

                    chapterList.forEachIndexed { cIndex, c ->
                        chapterCourses.add(
                                Pair(MyClassCurriculumAdapter.ViewType.CHAPTER, ChapterItem(
                                        c.id,
                                        ImageUrlBuilder.build(c.imageUrl, ImageResolution.LOW),
                                        c.title,
                                        c.description,
                                        null,
                                        0L,
                                        0L,
                                        0L
                                ))
                        )
                        // Null when the chapter has no courses, in which case no verse rows follow
                        // its chapter row.
                        val size = c.courses?.size
                        c.courses?.forEachIndexed { vIndex, v ->
                            val duration = v.movie?.duration

                            val d = if (duration != null) {
                                totalDuration += duration
                                formatDuration(duration)
                            } else null

                            // Progress rate is scaled from percent, e.g. 75 becomes 0.75f; the
                            // last flag is true only for the final course of the final chapter.
                            val verseItem = VerseItem(
                                    v.id,
                                    v.sequence.toString(),
                                    v.title,
                                    d,
                                    v.movie?.id,
                                    if (v.progress?.rate != null) v.progress?.rate!! / 100.0f else 0f,
                                    v.progress?.position ?: 0L,
                                    v.isLast,
                                    size == vIndex + 1 && cIndex + 1 == chapterList.size
                            )
                            chapterCourses.add(Pair(MyClassCurriculumAdapter.ViewType.VERSE, verseItem))

                            // The first verse of the first chapter is the default selection, and
                            // each later verse flagged isLast replaces it, so the last such verse
                            // in order wins.
                            if((cIndex == 0 && vIndex == 0) || v.isLast) {
                                selectedVerse = verseItem
                            }
                        }
                    }

                    // Added before the chapter rows so the summary is row 0.
                    result.add(
                            Pair(
                                    MyClassCurriculumAdapter.ViewType.INFORMATION,
                                    InformationItem(
                                            String.format(
                                                    resources.getString(R.string.format_total_chapter_count), chapterList.size
                                            ),
                                            formatDuration(totalDuration)
                                    )
                            )
                    )

                    result.addAll(chapterCourses)
                }

                // With no verse at all the !! throws, and the load ends in FAILURE. The review
                // page flag also needs progressRate of at least 60, e.g. 59.9 gives false.
                ViewData(
                        it.first.value,
                        selectedVerse!!,
                        result,
                        StringUtils.isTrue(it.first.value?.isReviewWritable) && (it.first.value?.progressRate ?: 0f) >= 60f,
                        it.first.value?.reviewId != null || it.first.value?.isReviewWritable == true
                )
            }.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Set when subscribing, before either API call returns.
                        networkStatus.value = NetworkStatus.LOADING
                    }.doOnSuccess {
                        networkStatus.value = NetworkStatus.SUCCESS
                    }.doOnError {
                        networkStatus.value = NetworkStatus.FAILURE
                        error.value = Pair(it, true)
                    }.subscribe(
                    {
                        viewData.value = it
                        // The old count is taken before clearing so the removal notice covers
                        // exactly the rows that were shown.
                        val removedCount = curriculumAdapter.items.size
                        curriculumAdapter.items.clear()
                        if (removedCount > 0) {
                            curriculumAdapter.notifyItemRangeRemoved(0, removedCount)
                        }
                        if (it.data.size > 0) {
                            curriculumAdapter.items.addAll(it.data)
                            curriculumAdapter.notifyItemRangeInserted(0, it.data.size)
                        }


                        // The loaded class's review id overrides any id received earlier from the
                        // bus.
                        reviewId = it.myClass?.reviewId
                        showReviewButton.set(reviewId != null)

                        // Set last, after the rows are in the adapter, so the selected-verse
                        // observer sees the new list.
                        curriculumAdapter.selectedItem.value = it.selectedVerse
                    },
                    {}
                )
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2, 5 in the hour format, 125
     * gives 2, 5 in the minute format, and null or 0 gives null.
     */
    private fun formatDuration(second: Long?): String? {
        return if (second != null && second > 0L) {
            val hh = second / 3600
            val mm = (second % 3600) / 60
            val ss: Long = second % 60

            if (hh > 0L) String.format(resources.getString(R.string.format_hh_mm_ss), hh, mm, ss) else String.format(resources.getString(R.string.format_mm_ss), mm, ss)

        } else null
    }

    /** The curriculum rows' adapter, which the class introduce tab lists. */
    val adapter: MyClassCurriculumAdapter
        get() = curriculumAdapter

    /** Plays [verse] in the screen's player from its saved position, against this class's viewing track. */
    fun play(verse: VerseItem) {
        // A verse without a movie id is not played.
        val movieId = verse.movieId ?: return
        player.loadVideo(movieId, classId, null, verse.position)
    }

    /**
     * One load's result: the class (null if its information call failed), the row to select, the
     * adapter rows in order, and the two review flags.
     */
    data class ViewData(
            val myClass: MyClass?,
            val selectedVerse: VerseItem,
            val data: ArrayList<Pair<MyClassCurriculumAdapter.ViewType, Any>>,
            val showWritingReviewPage: Boolean,
            val isShowReviewButton: Boolean
    )
}
