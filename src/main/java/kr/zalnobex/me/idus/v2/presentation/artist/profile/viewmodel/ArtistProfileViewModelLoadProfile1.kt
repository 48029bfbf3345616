/*
 * Handles the profile API result for ArtistProfileViewModel as a plain function object. On success
 * it sets the network status, decides whether a more-comments control shows and stores the artist
 * info. It then rebuilds profileItems as weekly-artist items, followed by an empty placeholder if
 * there are no stories, followed by the stories. After that it appends comment and reply items to
 * commentItems and sends one loaded event for each list. On failure it marks the network status as
 * failed and emits the error.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.viewmodel

import com.google.crypto.tink.shaded.protobuf.b1_2
import comment.ArtistCommentData
import app.artist.comment2.ArtistCommentItem
import app.artist.comment2.ArtistCommentReplyItem
import emptydata.EmptyText
import emptyview.ArtistProfileEmptyItem
import artistprofile.ArtistProfileEvent
import app.util3.isTrue
import image.ImageUrlBuilder
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider
import model.ArtistProfileDetail
import result.ApiResult
import profileinfo.ArtistProfileInfoItem

internal class ArtistProfileViewModelLoadProfile1(
  private val viewModel: ArtistProfileViewModel
) : (ApiResult<ArtistProfileDetail>) -> Unit {
  override fun invoke(response: ApiResult<ArtistProfileDetail>) {
    if (response is ApiResult.Success) {
      val artistProfileDetail = response.data

      viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
      // For example, 12 comments in total with a page size of 10 and a non-empty first page shows
      // the control, while 10 in total with a page size of 10 does not.
      viewModel.uiState.isMoreCommentVisible.set(
        artistProfileDetail.comments.isNotEmpty() &&
          artistProfileDetail.totalCommentCount > artistProfileDetail.commentPageSize
      )

      val info = artistProfileDetail.profile
      viewModel.artistInfo = info.artistInfo

      val artists = info.weeklyArtists
      // With no weekly artists this is -1, which no index matches; with three artists, index 0 is
      // flagged first and index 2 last.
      val lastIndex = (artists?.size ?: 0) - 1
      val artistViewItems = artists?.mapIndexed { index, artist ->
        b1_2.l(
          viewModel.solveViaItemFactory,
          artist,
          index == 0,
          index == lastIndex,
          viewModel
        )
      } ?: emptyList()
      // profileItems is cleared and rebuilt on every success, while commentItems below is only
      // appended to.
      viewModel.profileItems.clear()
      viewModel.profileItems.addAll(artistViewItems)

      val isWeeklyArtistsEmpty = artistViewItems.isEmpty()

      val profileStories = info.profiles?.mapIndexed { index, profileStory ->
        ArtistProfileInfoItem(
          picUrl = ImageUrlBuilder.getUrl(profileStory.picture, ImageResolution.NORMAL) ?: "",
          profileTitle = profileStory.title ?: "",
          profileText = profileStory.text ?: "",
          isDividerVisible = index == 0 && !isWeeklyArtistsEmpty
        )
      } ?: emptyList()

      // The placeholder goes after any weekly-artist items, so the list can hold both.
      if (profileStories.isEmpty()) {

        val code = ArtistProfileStringProvider.Code.EMPTY
        val emptyText = when (code) {
          ArtistProfileStringProvider.Code.EMPTY ->
            viewModel.stringProvider.getString(R.string.artist_home_profile_empty)
        }.let { EmptyText(it) }

        viewModel.profileItems.add(
          ArtistProfileEmptyItem(emptyText)
        )
      }

      viewModel.profileItems.addAll(profileStories)

      val comments = artistProfileDetail.comments

      val commentViewItems = comments.mapIndexed { index, comment ->
        val isFirst = index == 0
        val isReply = comment.isReply.isTrue()
        val isMine = comment.writerUuid == viewModel.userUuid

        // Seller comments show the artist name; anything else, including a null flag, shows the
        // commenter's name.
        val name = if (comment.isSeller == true) {
          comment.artistName ?: ""
        } else {
          comment.name ?: ""
        }
        val commentText = comment.comment ?: ""

        val userPicture = comment.userPicture
        when {
          isReply -> {
            ArtistCommentReplyItem(
              ArtistCommentData(
                picUrl = userPicture?.picUrl ?: "",
                name = name,
                text = commentText,
                isFirst = !isFirst
              )
            )
          }
          else -> {
            ArtistCommentItem(
              ArtistCommentData(
                picUrl = userPicture?.picUrl ?: "",
                name = name,
                text = commentText,
                isFirst = !isFirst
              )
            )
          }
        }
      }

      viewModel.commentItems
        .addAll(commentViewItems)

      viewModel.sendEvent(
        ArtistProfileEvent.ProfileItemsLoaded(
          viewModel.profileItems
        )
      )

      viewModel.sendEvent(
        ArtistProfileEvent.CommentItemsLoaded(
          viewModel.commentItems
        )
      )
    } else if (response is ApiResult.Failure) {
      viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
      viewModel.eventHolder.errorEmitter()
        .emit(response.error to false)
    }
  }
}
