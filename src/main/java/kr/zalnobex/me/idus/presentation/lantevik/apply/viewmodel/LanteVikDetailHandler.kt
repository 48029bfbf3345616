/*
 * Turns a campaign detail API result into the view model's LanteVikApplyState. On success it
 * builds parallel media and thumbnail lists, resolves the CTA status, maps the response fields and
 * replaces the state. It then parses the recruit period and runs a once-a-second countdown
 * coroutine that updates remaining time and progress. Finally it logs a background event. The
 * countdown shares loadJob, lastRefreshTime, lastRemainingTime and lastSubmitTime with the view
 * model, and each load cancels the previous job. Failure and Empty only end the initial loading,
 * and Failure also posts the error.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.viewmodel

import analytics.logEvent
import androidx.lifecycle.viewModelScope
import callback.Callback
import app.lantevik.apply2.LanteVikApplyViewModel
import app.lantevik.apply.RecruitDeadlineInfo
import app.lantevik.apply.LanteVikApplyState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.lantevik.CampaignApplyStatusType
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikDetailResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import result.ApiResult
import product.detail.preview.MediaPreviewEntry
import product.detail.preview.MediaPreviewItem
import product.detail.preview.ProductDetailImpressionItem
import app.collect.AppUtils
import app.media3.VideoItemViewModel

/**
 * 캠페인 상세 응답 결과를 처리 (Success/Failure/Empty 분기)
 */
class LanteVikDetailHandler(private val viewModel: LanteVikApplyViewModel) : Callback<ApiResult<LanteVikDetailResponse>, Unit> {

    override fun invoke(result: ApiResult<LanteVikDetailResponse>) {

        when (result) {
            is ApiResult.Success -> {
                // Every part of the response may be null and is read with safe calls below.
                val response = result.value

                val marketingConsent = response.marketingConsent

                val artistFollowStatus = response.artistFollowStatus

                val identityVerification = response.identityVerification

                val campaignDetail = response.campaignDetail

                val artistProfile = response.artistProfile

                val campaignApplyStatus = response.campaignApplyStatus

                val targetProduct = response.targetProduct

                // A missing product or image block gives an empty list, the same as no images.
                val productImages = targetProduct?.image?.images ?: emptyList()
                val productClip = targetProduct?.productClip

                // With neither images nor a clip, both lists are empty. With no images but a clip,
                // the else branch runs and the clip becomes the only item.
                val (mediaPreviewItems, thumbnailImages) = if (productImages.isEmpty() && productClip == null) {
                    Pair(emptyList<MediaPreviewItem>(), emptyList<PreviewHorizontalImageView.PreviewImageInfo>())
                } else {
                    // productImages 순서 그대로 아이템/썸네일 구성
                    val items = mutableListOf<MediaPreviewItem>()
                    val thumbs = mutableListOf<PreviewHorizontalImageView.PreviewImageInfo>()
                    productImages.forEachIndexed { index, image ->
                        val url = image.imageUrl ?: ""
                        items.add(MediaPreviewEntry(position = index, url = url, previewData = viewModel))
                        thumbs.add(PreviewHorizontalImageView.PreviewImageInfo(url, isVideo = false))
                    }

                    // clip이 있으면 index=1 (첫 번째 이미지 바로 다음)에 삽입
                    if (productClip != null && items.isNotEmpty()) {
                        val thumb = productClip.thumbnailImage ?: ""
                        val duration = productClip.id ?: 0L
                        val url = productClip.clipUrl ?: ""
                        val videoItem = VideoItemViewModel("", "", url, thumb, duration)
                        // Item and thumbnail are inserted at the same index so the two lists stay
                        // parallel.
                        items.add(1, ProductDetailImpressionItem(videoItem, viewModel))
                        thumbs.add(1, PreviewHorizontalImageView.PreviewImageInfo(thumb, isVideo = true))

                        // videoItem 삽입 후 이후 항목 position 재정렬
                        items.forEachIndexed { i, item ->
                            if (item is MediaPreviewEntry && item.position != i) {
                                items[i] = MediaPreviewEntry(i, item.url, viewModel)
                            }
                        }
                    } else if (productClip != null) {
                        val thumb = productClip.thumbnailImage ?: ""
                        val duration = productClip.id ?: 0L
                        val url = productClip.clipUrl ?: ""
                        val videoItem = VideoItemViewModel("", "", url, thumb, duration)
                        items.add(ProductDetailImpressionItem(videoItem, viewModel))
                        thumbs.add(PreviewHorizontalImageView.PreviewImageInfo(thumb, isVideo = true))
                    }
                    Pair(items, thumbs)
                }

                // valueOf throws IllegalArgumentException for a name not in the enum. That name,
                // like a missing status, falls back to APPLICABLE, so "FOO" maps to APPLICABLE.
                val ctaStatus = campaignApplyStatus?.status?.let {
                    try {
                        CampaignApplyStatusType.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: CampaignApplyStatusType.APPLICABLE

                // The three flags need exact matches, so null or any other value is false. The raw
                // strings are kept as well for the analytics event.
                val mappedState = LanteVikApplyState(
                    mediaItems = mediaPreviewItems,
                    thumbImages = thumbnailImages,
                    isIdentityVerified = identityVerification?.status == "VERIFIED",
                    isFollowingArtist = artistFollowStatus?.status == "FOLLOW",
                    isMarketingConsented = marketingConsent?.combinedStatus == "ALL_AGREE",
                    campaignId = campaignDetail?.id?.toString() ?: "",
                    artistName = campaignDetail?.artistName ?: "",
                    artistProfileImageUrl = artistProfile?.profileImageUrl ?: "",
                    artistUuid = artistProfile?.artistUuid ?: "",
                    productName = campaignDetail?.title ?: "",
                    productUuid = targetProduct?.uuid ?: "",
                    recruitDeadlineInfo = RecruitDeadlineInfo(campaignDetail?.startAt ?: "", campaignDetail?.endAt ?: ""),
                    trialOption = campaignDetail?.optionDescription ?: "",
                    descriptionTableItems = campaignDetail?.descriptionTable ?: emptyList(),
                    artistRequest = campaignDetail?.requiredDescription ?: "",
                    ctaState = ctaStatus,
                    identityVerificationStatus = identityVerification?.status ?: "",
                    artistFollowStatusValue = artistFollowStatus?.status ?: "",
                    marketingConsentStatus = marketingConsent?.combinedStatus ?: "",
                )

                // The loaded state replaces the current one, and the first load ends with it.
                viewModel.state.update { current ->
                    mappedState.copy(
                        isInitialLoading = false,
                    )
                }

                // 신청기간 파싱
                val startDate = mappedState.recruitDeadlineInfo.startDate
                // The dates come from the state just mapped. Text that does not match the pattern
                // makes parse throw, and the catch turns that into null, skipping the countdown.
                val endDate = mappedState.recruitDeadlineInfo.endDate

                if (startDate != null) {
                    // The pattern is read in the device's default time zone. A new formatter is
                    // made per parse.
                    val startDateTime = try {
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.KOREA,
                        ).parse(startDate)
                    } catch (e: Exception) { null }

                    if (startDateTime != null) {
                        // The countdown period starts at this value, not at the raw start date.
                        // The end date is only parsed once a start exists.
                        val startOfWeek = AppUtils.getStartOfWeek(startDateTime)
                        val endDateTime = if (endDate != null) {
                            try {
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.KOREA,
                                ).parse(endDate)
                            } catch (e: Exception) { null }
                        } else { null }

                        if (endDateTime != null) {
                            // This holds the whole period length in milliseconds, from startOfWeek
                            // to the end. The progress formula below reads it as the total.
                            viewModel.lastRefreshTime = endDateTime.time - startOfWeek.time

                            val currentTime = System.currentTimeMillis()
                            val remainingMillis = endDateTime.time - currentTime

                            // Past the end, no countdown runs and the view model is marked closed
                            // right away.
                            if (remainingMillis <= 0) {
                                viewModel.markApplyClosed()
                            } else {
                                // A positive gap means the period has not begun yet. The screen
                                // shows the scheduled state and waits for it.
                                val durationUntilStart = (startOfWeek.time - currentTime).coerceAtLeast(0L)
                                val isScheduled = durationUntilStart > 0

                                // 이전 카운트다운 취소 후 새로 시작
                                viewModel.loadJob?.cancel()
                                // The job lives in viewModelScope, so it also stops when the view
                                // model is cleared.
                                viewModel.loadJob = viewModel.viewModelScope.launch {
                                    if (isScheduled) {
                                        // While waiting, the counters are zeroed and the CTA shows
                                        // SCHEDULED.
                                        viewModel.state.update { current ->
                                            current.copy(
                                                remainingTimeMillis = 0L,
                                                progressRatio = 0f,
                                                isRecruitClosed = false,
                                                isRecruitScheduled = true,
                                                ctaState = CampaignApplyStatusType.SCHEDULED,
                                            )
                                        }
                                        // This delay can be cancelled, so a reload during the wait
                                        // stops this job before the countdown starts.
                                        delay(durationUntilStart)
                                    }

                                    // This is recomputed because wall-clock time passed during the
                                    // wait. The end may already be reached.
                                    val durationRemaining = endDateTime.time - System.currentTimeMillis()
                                    if (durationRemaining <= 0) {
                                        viewModel.markApplyClosed()
                                        return@launch
                                    }

                                    // From here the countdown uses the monotonic System.nanoTime
                                    // clock, so later wall-clock changes don't shift it. For
                                    // example, 90,000 ms remaining is stored as 90,000,000,000 ns.
                                    viewModel.lastRemainingTime = TimeUnit.MILLISECONDS.toNanos(durationRemaining)
                                    viewModel.lastSubmitTime = System.nanoTime()

                                    while (true) {
                                        // Remaining time is the stored remainder minus the
                                        // monotonic time elapsed since the stamp.
                                        val remainingNanos = viewModel.lastRemainingTime - (System.nanoTime() - viewModel.lastSubmitTime)
                                        // At or past zero the period is closed and the loop ends,
                                        // which ends the job.
                                        if (remainingNanos <= 0) {
                                            viewModel.markApplyClosed()
                                            break
                                        }

                                        // Conversion truncates, so under 1 ms of remaining time
                                        // reads as 0.
                                        val remainingTime = TimeUnit.NANOSECONDS.toMillis(remainingNanos)
                                        viewModel.state.update { current ->
                                            // 전체 모집 기간(일) 대비 진행 일차 비율
                                            val totalMillis = viewModel.lastRefreshTime
                                            // Worked example: a total of 2.5 days gives totalDays
                                            // 3 and totalSteps 4. With 1.2 days left, elapsedDays
                                            // holds the whole days remaining, 1, so currentDay is
                                            // 2 and progress is 0.5. With 0.3 days left, progress
                                            // is 3/4 = 0.75.
                                            val progress = when {
                                                // A period whose end is not after its start shows no
                                                // progress.
                                                totalMillis <= 0 -> 0f
                                                remainingTime <= 0 -> 1f
                                                else -> {
                                                    val dayMillis = TimeUnit.DAYS.toMillis(1)
                                                    val totalDays = (ceil(totalMillis.toDouble() / dayMillis)).toInt()
                                                    val totalSteps = totalDays + 1
                                                    val elapsedDays = (remainingTime / dayMillis).toInt()
                                                    // currentDay is at least 1, so the first tick of a
                                                    // period already shows a non-zero ratio.
                                                    val currentDay = max(totalDays - elapsedDays, 1)
                                                    currentDay.toFloat() / totalSteps
                                                }
                                            }
                                            // Only timing fields change on each tick. The rest of
                                            // the mapped state stays as loaded.
                                            current.copy(
                                                remainingTimeMillis = remainingTime,
                                                progressRatio = progress,
                                                isRecruitScheduled = false,
                                            )
                                        }

                                        // One tick per second. The delay is where cancel() from a
                                        // later load stops the loop.
                                        delay(1_000L)
                                    }
                                }
                            }
                        }
                    }
                }

                // Read back from the state, so the log carries the mapped raw status strings and
                // the current CTA name.
                val currentState = viewModel.state.value

                // The page name and object id come from the shared SelroNorViewModel, not from the
                // response.
                logEvent(
                    pageName = viewModel.selroNorViewModel.pageName,
                    eventName = EventName.BG,
                    objectName = viewModel.selroNorViewModel.campaignId,
                    objectType = ObjectType.campaign_id,
                    stringProps = mapOf(
                        PropertyKey.identity_verification to currentState.identityVerificationStatus,
                        PropertyKey.artist_follow_status to currentState.artistFollowStatusValue,
                        PropertyKey.marketing_consent to currentState.marketingConsentStatus,
                        PropertyKey.campaign_apply_status to currentState.ctaState.name,
                    ),
                )
            }

            is ApiResult.Failure -> {
                // Only the loading flag changes. Any state from an earlier successful load stays
                // on screen under the error.
                viewModel.state.update { it.copy(isInitialLoading = false) }
                viewModel.postError(result.error, false)
            }

            is ApiResult.Empty -> viewModel.state.update { it.copy(isInitialLoading = false) }
        }
    }
}
