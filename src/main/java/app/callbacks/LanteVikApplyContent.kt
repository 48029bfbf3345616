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
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.ui.layout.positionInRoot
import theme.LocalAppColors
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
@OptIn(ExperimentalMaterial3Api::class)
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

    // SelroNorUi's composable: (deadline, progress, ended, scheduled, modifier).
    SelroNorUi.remainingTimeText(
      uiState.remainingTimeMillis,
      uiState.progressRatio,
      uiState.isRecruitClosed,
      uiState.isRecruitScheduled,
      Modifier
    )

    if (uiState.trialOption.isNotEmpty()) {
      // The trial option as a plain text row.
      Text(text = uiState.trialOption, modifier = Modifier.padding(horizontal = 16.dp))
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

    // Record where each mission row sits inside the scrolling column. LanteVikApplyMissions (app/callbacks/LanteVikComponents.kt;
    // mission 1 = identity, mission 2 = follow) reports each row's root y; the offset within the column is that minus the column's
    // root y - content pixels, usable directly as a scroll target. A row positioned before the column reported its coordinates
    // leaves the offset unchanged.
    LanteVikApplyMissions(
      applyDone = uiState.isIdentityVerified,
      firstApplyEditorSubmitting = uiState.isFollowLoading,
      firstApplyEditorDone = uiState.isFollowingArtist,
      eventNotifier = textStyleProvider,
      onFirst = { y -> imageLoader.value?.let { column -> onImageClick.value = y - column.positionInRoot().y.toInt() } },
      onSecond = { y -> imageLoader.value?.let { column -> onTextClick.value = y - column.positionInRoot().y.toInt() } }
    )

    LoadingIndicators.ProgressIndicator()
  }

  // The sheet is emitted outside the column, so it does not scroll with the content.
  // The sheet wraps ConsentSheetContent(colors, onTermsClick, onSubmitClick); by the
  // caller LanteVikApplyScreen's order onBack = submit, onSubmit = dismiss, onShowCalendar = the terms link.
  if (uiState.showConsentBottomSheet) {
    ModalBottomSheet(onDismissRequest = onSubmit) {
      ConsentSheetContent(LocalAppColors.current, onShowCalendar, onBack)(this)
    }
  }
}
