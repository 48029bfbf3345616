package app.callbacks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.bulletlist.LoadingIndicators
import app.event3.EntityEventListener
import app.lantevik.apply.LanteVikApplyState
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.lantevik.apply.compose.ProductImageSection

/**
 * Builds the scaffold body for the apply screen. The three MutableState holders are written here
 * and read by the caller: imageLoader holds the scrolling column's coordinates, and onImageClick
 * and onTextClick hold the mission rows' y offsets within that column.
 */
fun LanteVikApplyContent(
  uiState: LanteVikApplyState,
  modifier: Modifier,
  scrollState: ScrollState,
  onBack: () -> Unit,
  onSubmit: () -> Unit,
  onShowCalendar: () -> Unit,
  imageLoader: MutableState<LayoutCoordinates?>,
  textStyleProvider: EntityEventListener,
  onImageClick: MutableState<Int>,
  onTextClick: MutableState<Int>,
): @Composable (PaddingValues) -> Unit = content@{ innerPadding ->
  if (uiState.isInitialLoading) {
    // While the first load is pending, only the loading box is shown. The column is never laid
    // out, so imageLoader and both offsets keep their previous values.
    LoadingIndicators.OutlinedBox(
      modifier = Modifier.padding(innerPadding)
    )
    return@content
  }

  // The column is both the scroll container and the reference frame for the mission offsets, so
  // its coordinates are captured on every layout pass.
  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(innerPadding)
      .verticalScroll(scrollState)
      .onGloballyPositioned(remember { { coordinates: LayoutCoordinates -> imageLoader.value = coordinates } })
  ) {
    ProductImageSection(
      mediaItems = uiState.mediaItems,
      thumbImages = uiState.thumbImages,
      productUuid = uiState.productUuid,
      eventNotifier = textStyleProvider
    )

    show(
      artistName = uiState.artistName,
      artistProfileImageUrl = uiState.artistProfileImageUrl,
      artistUuid = uiState.artistUuid,
      productName = uiState.productName,
      eventNotifier = textStyleProvider
    )

    SelroNorUi.remainingTimeText(
      remainingTimeMillis = uiState.remainingTimeMillis,
      progressRatio = uiState.progressRatio,
      isRecruitClosed = uiState.isRecruitClosed,
      isRecruitScheduled = uiState.isRecruitScheduled
    )

    if (uiState.trialOption.isNotEmpty()) {
      TrialOptionText(uiState.trialOption)
    }

    DescriptionTable(descriptionTableItems = uiState.descriptionTableItems)

    if (uiState.artistRequest.isNotEmpty()) {
      ArtistRequestSection(artistRequest = uiState.artistRequest)
    }

    // An 8 dp grey band separates the product details from the missions below.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(8.dp)
        .background(colorResource(R.color.gray_f5))
    )

    // Record where each mission row sits inside the scrolling column.
    val onIdentityMissionPositioned = remember(scrollState) {
      { coordinates: LayoutCoordinates ->
        val column = imageLoader.value
        // A mission row can be positioned before the column has reported its coordinates. In that
        // case the offset is left unchanged rather than being computed against nothing.
        if (column != null) {
          // Measuring against the scrolling column rather than the window keeps the value in
          // content pixels. If the row sits 1200 px below the column top, the stored value is 1200
          // whatever the current scroll position, so it can be used directly as a scroll target.
          onImageClick.value = column.localPositionOf(coordinates, Offset.Zero).y.toInt()
        }
      }
    }
    // This mirrors the identity-mission callback but writes onTextClick, so the two offsets never
    // overwrite each other.
    val onFollowMissionPositioned = remember(scrollState) {
      { coordinates: LayoutCoordinates ->
        val column = imageLoader.value
        if (column != null) {
          onTextClick.value = column.localPositionOf(coordinates, Offset.Zero).y.toInt()
        }
      }
    }

    LanteVikComponents.LanteVikApplyMissions(
      isIdentityVerified = uiState.isIdentityVerified,
      isFollowingArtist = uiState.isFollowingArtist,
      isFollowLoading = uiState.isFollowLoading,
      textStyleProvider = textStyleProvider,
      onImageClick = onIdentityMissionPositioned,
      onTextClick = onFollowMissionPositioned
    )

    LoadingIndicators.ProgressIndicator()
  }

  // The sheet is emitted outside the column, so it does not scroll with the content.
  if (uiState.showConsentBottomSheet) {
    ConsentBottomSheet(
      onBack = onBack,
      onSubmit = onSubmit,
      onShowCalendar = onShowCalendar
    )
  }
}
