/*
 * Loads an artist's education classes through the use case group and turns a successful response
 * into a header plus one entry per class, or an empty-state entry, sent as
 * ArtistEducationState.Items events. Favorite clicks arrive as EducationEntity.FavoriteClick
 * through onBeforeEntityUpdated: guests get a RequireLogin event, and logged-in users trigger a
 * favorite update whose success flips the item's observable flag. loadingStatus moves through
 * LOADING, SUCCESS or FAILURE for the view to observe. The items list is shared by loadClasses and
 * toggleFavorite, and subscriptions live in disposables until onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.education.viewmodel

import api.ApiResponse

import base.BaseViewModel

import educationitem.EducationEmptyItem
import educationitem.EducationEntity
import educationitem.EducationHeaderItem
import educationitem.EducationListItem
import educationitem.EducationViewModel

import educationstate.ArtistEducationState

import educationusecase.ArtistEducationUseCaseGroup

import entity.Entity

import app.logging2.AppLog as ErrorLogger

import image.toImageUrl

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.v2.presentation.artist.education.log.ArtistEducationLogService

import networkstate.NetworkState

import text.TextValue

import usermanager.UserManager

import util.toBoolean

class ArtistEducationViewModel(
    private val artistId: String,
    logService: ArtistEducationLogService,
    private val userCaseGroup: ArtistEducationUseCaseGroup,
    private val stringProvider: ArtistEducationStringProvider
) : BaseViewModel() {

    interface Callbacks

    /**
     * Holds the subscriptions handed to each load; cleared before a new load and disposed when the
     * view model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only favorite clicks are handled here; any other entity passes through untouched.
     */
    override fun onBeforeEntityUpdated(entity: Entity) {
        (entity as? EducationEntity.FavoriteClick)?.let { favoriteClick ->
            var userManager = UserManager.instance
            // Creates and stores the shared UserManager on first use, so the user lookup below
            // always has an instance.
            if (userManager == null) {
                userManager = UserManager()
                UserManager.instance = userManager
            }
            val userId = UserManager.getUserInfo(userManager)?.uuid
            // A missing id or the reserved guest id means the user is not logged in
            val isGuest = try {
                if (userId != null && userId != "") {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }

            if (isGuest) {
                // 비회원 일 때
                sendEvent(ArtistEducationState.RequireLogin)
            } else {
                val educationItem = favoriteClick.item
                // The current flag is sent with the request, and a successful callback stores its
                // inverse, so a favorited item becomes unfavorited.
                val isFavorite = educationItem.isFavorite.get()
                userCaseGroup.favoriteListUseCase.updateFavoriteList(
                    isFavorite,
                    educationItem.item.type ?: SearchDataType.EDUCATION,
                    educationItem.item.id
                ) {
                    (it as? ApiResponse.Success<*>)?.let {
                        // Only a Success flips the flag; an Error leaves it as it was and is only
                        // logged.
                        educationItem.isFavorite.set(!isFavorite)
                    }
                    (it as? ApiResponse.Error)?.let {
                        ErrorLogger.log(it.e)
                    }
                }
            }
        }
    }

    /**
     * Observed load status: loadClasses sets LOADING, then SUCCESS or FAILURE depending on the
     * response.
     */
    val loadingStatus = NetworkState(5)
    /**
     * Backing list passed to every Items event; loadClasses appends to it and toggleFavorite
     * searches it by item id.
     */
    private val items = ArrayList<EducationListItem>()

    init {
        // Registers with the log service at construction, before any load runs.
        logService.register(this)
    }

    fun loadClasses() {
        // Disposes whatever the previous load added before starting a new request.
        disposables.clear()
        loadingStatus.status.set(NetworkStatus.LOADING)
        userCaseGroup.artistEducationUseCase.getEducationList(artistId, disposables) { response ->
            (response as? ApiResponse.Success<ItemsNumber>)?.let { success ->
                loadingStatus.status.set(NetworkStatus.SUCCESS)

                items.add(
                    EducationHeaderItem(success.response.pagination?.total.toString())
                )
                // Missing text fields become empty strings, a missing region shows "온라인" and a
                // missing rating 0f; a null list adds no entries.
                items.addAll(success.response.list?.map { educationProduct ->
                    EducationViewModel(
                        artistName = educationProduct.artistName.orEmpty(),
                        categoryName = educationProduct.categoryName.orEmpty(),
                        imageUrl = educationProduct.imageUrl.toImageUrl(ImageResolution.NORMAL) ?: "",
                        productNameString = educationProduct.productNameString.orEmpty(),
                        deliveryType = educationProduct.region?.areaName ?: "온라인",
                        author = educationProduct.subReview?.name.orEmpty(),
                        reviewString = educationProduct.subReview?.content.orEmpty(),
                        star = educationProduct.subReview?.rating ?: 0f,
                        isFavorite = educationProduct.isReserved.toBoolean(),
                        item = educationProduct,
                        viewModel = this@ArtistEducationViewModel
                    )
                } ?: emptyList())
                val responseWithTitle = ArtistEducationState.Items(
                    items
                )
                sendEvent(responseWithTitle)
            } ?: when (response) {
                is ApiResponse.Empty -> {
                    loadingStatus.status.set(NetworkStatus.SUCCESS)
                    // The empty-state entry is added only when the list has nothing in it, so an
                    // Empty after loaded items sends no event.
                    if (items.isEmpty()) {
                        // Code has a single constant, so this when always takes the EMPTY branch.
                        val emptyState = when (ArtistEducationStringProvider.Code.EMPTY) {
                            ArtistEducationStringProvider.Code.EMPTY -> {
                                val emptyTitle = stringProvider.getString(R.string.start_classes_empty)
                                items.add(EducationEmptyItem(TextValue(emptyTitle)))
                                ArtistEducationState.Items(items)
                            }
                        }
                        sendEvent(emptyState)
                    }
                }

                is ApiResponse.Error -> {
                    loadingStatus.status.set(NetworkStatus.FAILURE)
                    // The error is emitted paired with false; items and earlier events are left
                    // unchanged.
                    navigationState.errorEvent().emit(response.e to false)
                }

                else -> Unit
            }
        }
    }

    /**
     * Flips the flag of the first EducationViewModel whose item id equals id; header and empty
     * entries never match, and an unknown id does nothing.
     */
    fun toggleFavorite(id: Int) {
        items.firstOrNull { (it as? EducationViewModel)?.item?.id == id }?.let { it as EducationViewModel }?.isFavorite?.let {
            it.set(!it.get())
        }
    }

    override fun onCleared() {
        // Disposes rather than clears, so anything added to disposables afterwards is disposed at
        // once.
        disposables.dispose()
    }
}
