package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.artist.story.PrineLorDetailTracker
import app.model.resizeImageUrl
import app.event4.CommentsUpdated
import app.network.api.IdusApi
import app.result5.UiEvent
import base.BaseViewModel
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import comment.CommentTarget
import contents.ContentsItem
import empty.EmptyItem
import fi.ImageContainerItem
import imageslider.ImageItem
import input.InputItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.domain.artist.story.detail.GetPrineLorDetailErrorHandler
import kr.zalnobex.me.idus.domain.artist.story.detail.GetPrineLorDetailResponseHandler
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailStringProvider
import reaction.StoryReactionItem
import resource.Resource
import sale.bus.EventBus
import storydetail.ArtistStoryDetailEvent
import user.session.UserSession

/**
 * The story detail screen's view model (PrineLorDetailActivity): loads one artist story
 * (story/item) and turns it into the rows of the detail list - the image pager (when the story has
 * images), the text, the reaction row, the empty-comments row when nobody has commented yet and the
 * comment input row. The comment sheet itself loads and writes the comments; this view model only
 * says what to open it for. [tracker] logs the screen and the events the rows post.
 */
class ArtistStoryDetailViewModel @AssistedInject constructor(
    @Assisted val storyUuid: String,
    @Assisted val showComment: Boolean,
    @Assisted val tracker: PrineLorDetailTracker,
    @Assisted lifecycleOwner: LifecycleOwner,
    private val api: IdusApi,
    val stringProvider: PrineLorDetailStringProvider
) : BaseViewModel(), InputItem.Callback {

    val stateHolder = ArtistStoryDetailStateHolder()

    private val disposables = CompositeDisposable()

    /** The story's writer (the artist), empty until the story is loaded. */
    var artistUuid = ""

    /** The artist's name and picture, for the screen's toolbar. */
    val title = ObservableField("")
    val profileImage = ObservableField("")

    /** The story's comment count as last loaded. */
    var commentCount = 0

    init {
        // The tracker logs the screen on the owner's lifecycle and the events the rows post here.
        tracker.observeLogs(this)
        // A comment written or deleted in the comment sheet (CommentsUpdated) loads the story again: its count follows.
        disposables.add(
            EventBus.listen(CommentsUpdated::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadData() }
        )
    }

    fun loadData() {
        val onDetail = GetPrineLorDetailResponseHandler(::onDetailLoaded)
        val onError = GetPrineLorDetailErrorHandler(::onDetailLoaded)
        disposables.add(
            api.getPrineLorDetail(storyUuid, UserSession.getUserInfo()?.uuid.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDetail(it) }, { onError(it) })
        )
    }

    private fun onDetailLoaded(resource: Resource<PrineLorDetailResponse>) {
        when (resource) {
            is Resource.Success -> showStory(resource.data)
            // A server error means the story is gone: it is shown as the deleted-story message.
            is Resource.Error -> handleError(
                if (resource.error is InternalServerException) {
                    AppException(stringProvider.getString(R.string.idCl_deletedStory))
                } else {
                    resource.error
                },
                true
            )
        }
    }

    private fun showStory(story: PrineLorDetailResponse) {
        artistUuid = story.writerUuid.orEmpty()
        title.set(story.artistName.orEmpty())
        profileImage.set(story.userPicture?.picPath.orEmpty())
        commentCount = story.commentsCount ?: 0
        val rows = ArrayList<Any>()
        val images = story.images.orEmpty().mapIndexed { index, image ->
            ImageItem(index, resizeImageUrl(image.picPath, ImageResolution.NORMAL_720), this)
        }
        // A story without images starts with its text.
        if (images.isNotEmpty()) {
            rows.add(ImageContainerItem(images))
        }
        rows.add(ContentsItem(story.uuid ?: storyUuid, story.comment.orEmpty(), story.created.orEmpty()))
        rows.add(StoryReactionItem(story.isEmpathy == true, story.empathyCount ?: 0, commentCount, commentText(commentCount), this))
        if (commentCount == 0) {
            rows.add(EmptyItem())
        }
        rows.add(InputItem(callback = this))
        stateHolder.listData.value = rows
    }

    /** The comment label with the count after it, "999+" above 999, the bare label for none (the v2 screen's rule). */
    private fun commentText(count: Int): String {
        val label = stringProvider.getString(R.string.id_071_Reply)
        return when {
            count <= 0 -> label
            count > 999 -> "$label 999+"
            else -> "$label $count"
        }
    }

    /** The comment input row was tapped: a guest logs in first, a member gets the sheet's editor. */
    override fun onInputClick() {
        val userUuid = UserSession.getUserInfo()?.uuid
        if (userUuid.isNullOrEmpty() || userUuid == GUEST_UUID) {
            stateHolder.command.call()
        } else {
            // The sheet reads this flag as "open with the editor" (key_write_comment).
            stateHolder.showComments(CommentTarget.WriteComment(true))
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            // The reaction row's comment count: the sheet opens on all comments.
            is ArtistStoryDetailEvent.Comment.SeeMoreClick -> stateHolder.showComments(CommentTarget.ShowMoreComment(commentCount))
            else -> Unit
        }
    }

    /** The comment sheet closed: the story is loaded again so its comment count is current. */
    fun onDialogDismiss() {
        loadData()
    }

    override fun disposeAll() {
        disposables.clear()
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(
            storyUuid: String,
            showComment: Boolean,
            tracker: PrineLorDetailTracker,
            lifecycleOwner: LifecycleOwner
        ): ArtistStoryDetailViewModel
    }

    companion object {
        private const val GUEST_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
    }
}
