/*
 * Handles the result of a profile load. On success it turns the response into profile-section
 * items and comment items, appends them to the view model's lists and emits one event per list. On
 * error it posts FAILURE and passes the data to handleError. Other resource states are ignored.
 * The lists are only appended to, never cleared, so repeated successes add more items.
 */
package kr.zalnobex.me.idus.presentation.artist.profile.viewmodel

import comment.CommentData
import comment.CommentItem
import comment.LoggedCommentItem
import emptystate.EmptyStateItem
import app.util3.toBooleanOrFalse
import mapper.ArtistItemMapper
import profileevent.ArtistProfileEvent
import profileitem.ProfileItem
import resource.Resource
import response.ArtistProfileResponse
import text.TextItem
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.getImageUrl
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider
import app.artist.profile.ArtistProfileViewModel

/**
 * Implementing the function type lets an instance be passed wherever a plain callback lambda is
 * expected.
 */
internal class LoadProfileCallback(private val viewModel: ArtistProfileViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success -> {
                (response.data as ArtistProfileResponse).run {
                    viewModel.networkStatusState.run {
                        networkStatus.postValue(NetworkStatus.SUCCESS)
                        // Load-more stays on only while comments arrived and pages remain, e.g.
                        // page 1 with pageSize 3 gives true, page 3 with pageSize 3 gives false.
                        loadMoreEnable.postValue(comments.isNotEmpty() && pageSize > page)
                    }
                    viewModel.artistUuid = profile.artistUuid
                    // Gives -1 when there is no quick-profile list; with 3 entries it is 2, so
                    // index 0 is marked first and index 2 last, and a single entry is both.
                    val lastIndex = (profile.quickProfileResponse?.size ?: 0) - 1
                    val adapterList = profile.quickProfileResponse?.mapIndexed { index, artist -> ArtistItemMapper.toSolveViaItem(viewModel.listener, artist, index == 0, index == lastIndex, viewModel) } ?: emptyList()
                    val hasWeeklyArtists = adapterList.isNotEmpty()
                    viewModel.profiles.addAll(adapterList)

                    // Only the first profile item gets the flag, and only when solve-via items
                    // precede it.
                    val adapterProfileList = profile.profiles?.mapIndexed { index, item -> ProfileItem(item.profileImageUrl.getImageUrl(ImageResolution.NORMAL).orEmpty(), item.categoryName.orEmpty(), item.text.orEmpty(), index == 0 && hasWeeklyArtists) } ?: emptyList()
                    if (adapterProfileList.isEmpty()) {
                        // An empty-state item takes the place of an empty profile list, so the
                        // section is never blank.
                        val emptyItem = EmptyStateItem(TextItem(viewModel.stringProvider.getString(ArtistProfileStringProvider.Code.EMPTY), 1))
                        viewModel.profiles.add(emptyItem)
                    }
                    viewModel.profiles.addAll(adapterProfileList)

                    val userUuid = viewModel.userUuid
                    val profileCommentList = comments.mapIndexed { index, comment ->
                        val isLoggedItem = comment.itemType.toBooleanOrFalse()
                        val isMine = comment.writerUuid == userUuid
                        // Opened comments show webContentFirst, others show content; the last flag
                        // is false only for the first comment in this batch.
                        val commentData = CommentData(comment.profile?.profileImageUrl.orEmpty(), if (comment.isOpened == true) {comment.webContentFirst.orEmpty()} else {comment.content.orEmpty()}, comment.writtenAt.orEmpty(), index != 0)
                        if (isLoggedItem) LoggedCommentItem(commentData) else CommentItem(commentData)
                    }
                    viewModel.comments.addAll(profileCommentList)

                    // The events carry the view model's own lists, holding every item added so
                    // far.
                    viewModel.emitEvent(ArtistProfileEvent.ProfileSectionEvent(viewModel.profiles))
                    viewModel.emitEvent(ArtistProfileEvent.ProfileListEvent(viewModel.comments))
                }
            }

            is Resource.Error -> {
                viewModel.networkStatusState.networkStatus.postValue(NetworkStatus.FAILURE)
                viewModel.handleError(response.data, false)
            }

            else -> Unit
        }
    }
}
