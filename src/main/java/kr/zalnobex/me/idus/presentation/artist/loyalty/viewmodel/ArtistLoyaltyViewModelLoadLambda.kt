/*
 * Handles each load result for the artist loyalty screen by writing to the wrapped view model's
 * state holders. Success unpacks the model into one ArtistLoyaltyUiState, turning nulls into "", 0
 * or empty lists and progresses into StampItems, then logs a BG event and clears the loading and
 * error flags. Error ends loading, raises the error flag and passes the error to eventHandler,
 * while Loading raises _isLoading.
 */
package kr.zalnobex.me.idus.presentation.artist.loyalty.viewmodel

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.api.model.artist.loyalty.StampStatus
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStamp
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStampStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.util3.TextUtils2
import logproperty.propertyMapOf
import loyaltyui.ArtistLoyaltyUiState
import loyaltyui.StampItem
import resource.Resource
import app.artist.loyalty.ArtistLoyaltyViewModel

internal class ArtistLoyaltyViewModelLoadLambda(private val viewModel: ArtistLoyaltyViewModel) :
    Lambda<Unit>(1), (Resource<UserStamp>) -> Unit {

    override fun invoke(response: Resource<UserStamp>) {
        // Inside apply, members and this resolve to the view model, so each StampItem built below
        // receives the view model itself.
        viewModel.apply {
            when (response) {
                is Resource.Success -> {
                    val isUserLogin = isUserLoggedIn.value
                    val model = response.data

                    // Shared across the mapIndexed pass, which visits stamps in list order: with
                    // PURCHASE stamps at indexes 2 and 5 and the other conditions met, only index
                    // 2 gets text.
                    var isPurchaseStampCaptured = false
                    // A missing id becomes 0L, and that same id goes into every StampItem, the UI
                    // state and the log.
                    val userStampId = model.id ?: 0L
                    // The round title, remainDays text, stamp board image and size, and background
                    // board image and size fill these values, each "" or 0 when any link in its
                    // chain is null.
                    val artistName = model.stampRound?.title ?: ""
                    val artistProfile = model.remainDays?.text ?: ""
                    val artistUuid = model.stampBoard?.imageUrl ?: ""
                    val artistLikeCount = model.stampBoard?.width ?: 0
                    val artistShareCount = model.stampBoard?.height ?: 0
                    val artistLoyaltyUrl = model.backgroundBoard?.imageUrl ?: ""
                    val artistBoardWidth = model.backgroundBoard?.width ?: 0
                    val artistBoardHeight = model.backgroundBoard?.height ?: 0
                    // Used without a fallback: it is compared in the stamp pass and its name is
                    // lowercased for the log.
                    val userStampState = model.status
                    // A null progress list yields no stamps; otherwise each stamp keeps its list
                    // position as its index.
                    val stamps = model.stampProgresses?.mapIndexed { index, stamp ->
                        val userStampStatus = stamp.type ?: StampType.NONE
                        val userStampPurchaseId: String
                        val userStampImageUrl: String
                        // Only the first purchase stamp of an unfinished round shows its title and description
                        if (isUserLogin && userStampStatus == StampType.PURCHASE && userStampState != UserStampStatus.COMPLETED && !isPurchaseStampCaptured) {
                            userStampPurchaseId = stamp.titleDescription?.title ?: ""
                            userStampImageUrl = stamp.titleDescription?.description ?: ""
                            isPurchaseStampCaptured = true
                        } else {
                            userStampPurchaseId = ""
                            userStampImageUrl = ""
                        }
                        // Size and position default to 0, the image to "" and the status to EMPTY.
                        StampItem(
                            userStampId,
                            index,
                            stamp.size?.width ?: 0,
                            stamp.size?.height ?: 0,
                            stamp.position?.x ?: 0,
                            stamp.position?.y ?: 0,
                            stamp.imageUrl ?: "",
                            userStampStatus,
                            stamp.status ?: StampStatus.EMPTY,
                            userStampPurchaseId,
                            userStampImageUrl,
                            this
                        )
                    } ?: emptyList()
                    // Reward, next reward and notice texts fill the rest of the state; both
                    // descriptions go through TextUtils2.toCharSequence with the same extra
                    // arguments.
                    val userTitle = model.stampReward?.title ?: ""
                    val userDescription = TextUtils2.toCharSequence(model.stampReward?.description, "", false, 2)
                    val userButtonBackgroundColor = model.nextStampReward?.title ?: ""
                    val userButtonDescription = TextUtils2.toCharSequence(model.nextStampReward?.description, "", false, 2)
                    val userButtonImageUrl = model.notice?.title ?: ""
                    val userButtonUrl = model.notice?.description ?: ""
                    val badgeUrls = model.notices ?: listOf()

                    // One assignment replaces the whole state; its arguments are positional and
                    // must follow the constructor order.
                    _artistLoyaltyUiState.value = ArtistLoyaltyUiState(
                        userStampId,
                        userStampState,
                        artistName,
                        artistProfile,
                        artistUuid,
                        artistLikeCount,
                        artistShareCount,
                        artistLoyaltyUrl,
                        artistBoardWidth,
                        artistBoardHeight,
                        stamps,
                        userTitle,
                        userDescription,
                        userButtonBackgroundColor,
                        userButtonDescription,
                        userButtonImageUrl,
                        userButtonUrl,
                        badgeUrls
                    )
                    // Sent after the state is set; the status goes in lowercase, so COMPLETED is
                    // logged as "completed", beside the artist uuid from logService and the stamp
                    // id.
                    KinesisLogger.log(
                        null,
                        PageName.artist_loyalty,
                        null,
                        null,
                        EventName.BG,
                        null,
                        null,
                        null,
                        hashMapOf(
                            PropertyKey.artist_uuid to logService.artistUuid,
                            PropertyKey.user_stamp_status to (userStampState.name.lowercase())
                        ),
                        propertyMapOf(PropertyKey.user_stamp_id, userStampId),
                        null,
                        null,
                        15085
                    )
                    isArtistLoyaltyLoading.value = false
                    // Reset on every success, which clears an error left by an earlier failed
                    // load.
                    _artistLoyaltyErrorState.value = false
                }
                is Resource.Error -> {
                    // The previous UI state stays as it was; only the flags change before the
                    // error is handed on.
                    isArtistLoyaltyLoading.value = false
                    _artistLoyaltyErrorState.value = true
                    eventHandler(response.error, false)
                }
                is Resource.Loading -> {
                    // Clears the loyalty-specific flag and raises the separate _isLoading flag
                    // instead.
                    isArtistLoyaltyLoading.value = false
                    _isLoading.value = true
                }
            }
        }
    }
}
