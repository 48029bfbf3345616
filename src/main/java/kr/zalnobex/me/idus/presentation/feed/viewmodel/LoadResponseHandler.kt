/*
 * Builds the feed home list from the first feed home response and publishes it as a Loaded state.
 * With a non-empty feed it appends a story section and then the feed items. It then inserts a
 * magazine section and a recommended-artist section at fixed indexes, and each index moves one
 * further for wide layouts. Impression logs are written for stories, magazines and recommended
 * artists, and then for the whole list. An empty feed or an error republishes the list unchanged
 * with FAILURE status. A result that is neither success nor error only hides the loading
 * indicator.
 */
package kr.zalnobex.me.idus.presentation.feed.viewmodel

import binding.FieldBinder
import feeditem.FeedItem
import feeditem.FeedLoadingItem
import feedmapper.newFeedItemsWithProductTags
import app.feed.follow.section.FollowFeedSection
import feedstate.FeedHomeState
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.domain.feed.FeedHome
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import app.feed.magazine.FeedMagazineItem
import app.feed.magazine.FeedMagazineMoreItem
import app.magazine.mapper.MagazineItemMapper
import app.feed.magazine.section.FeedMagazineSection
import org.json.JSONObject
import recommenditem.RecommendCardItem
import app.feed.recommend.section.RecommendArtistSection
import resource.Resource

class LoadResponseHandler(private val viewModel: FeedHomeViewModel) : Function1<Resource<*>, Unit> {
    override operator fun invoke(result: Resource<*>) {
        when (result) {
            is Resource.Success<*> -> {
                viewModel.beginResponse()
                val data = result.data as FeedHome.Data
                val pList = viewModel.items
                val observables = viewModel.observables

                // A null or empty feed list counts as a failure. None of the story, magazine or
                // recommend sections are built, even when the response contains them.
                if (data.feeds.items.isNullOrEmpty()) {
                    observables.status.set(NetworkStatus.FAILURE)
                    viewModel.updateState(FeedHomeState.Loaded(items = pList))
                } else {
                    // 문자열
                    val stringProvider = viewModel.stringProvider
                    val logService = viewModel.logService

                    // 스토리 목록 구성
                    (data.storyItems.items?.takeIf(List<FeedInfo>::isNotEmpty))?.let { storyItems ->
                        val hasMore = data.storyItems.cursor?.nextCursor?.isNotEmpty() ?: false
                        pList.add(
                            FollowFeedSection(
                                buildList {
                                    // Each story becomes a FeedItem whose position is its 0-based
                                    // index in the story list. A missing like count or comment
                                    // count becomes 0, and missing text becomes empty.
                                    addAll(
                                        storyItems.mapIndexed { index, feedInfo ->
                                            FeedItem(
                                                position = index,
                                                uuid = feedInfo.uuid.orEmpty(),
                                                artistProfileUrl = feedInfo.artist?.name.orEmpty(),
                                                artistProfileNickname = feedInfo.artist?.nickname.orEmpty(),
                                                artistProfileImageUrl = resizeImageUrl(
                                                    url = feedInfo.artist?.profileImageUrl,
                                                    resolution = ImageResolution.LOW
                                                ).orEmpty(),
                                                title = feedInfo.title.orEmpty(),
                                                description = feedInfo.description.orEmpty(),
                                                thumbnailUrl = resizeImageUrl(
                                                    url = feedInfo.tags?.firstOrNull().orEmpty(),
                                                    resolution = ImageResolution.NORMAL
                                                ).orEmpty(),
                                                likeCount = feedInfo.likeCount ?: 0,
                                                commentCount = feedInfo.commentCount ?: 0,
                                                stringProvider = stringProvider,
                                                clickListener = viewModel
                                            )
                                        }
                                    )
                                    // 다음 페이지가 있는 경우
                                    if (hasMore) {
                                        // A trailing loading item is added only when another page
                                        // of stories exists.
                                        add(FeedLoadingItem(viewModel))
                                    }
                                },
                                storyImpressionLogger = logService.storyImpressionLogger.value,
                                clickListener = viewModel
                            )
                        )

                        // 스토리 노출 로깅
                        logService.storyImpressionLogger.value.log(
                            storyItems.mapIndexed { index, feedInfo ->
                                JSONObject().apply {
                                    // Logged positions are 1-based, so the first story is logged
                                    // with position 1 while its FeedItem has position 0.
                                    put("story_uuid", feedInfo.uuid)
                                    put("position", index + 1)
                                }
                            }
                        )
                    }

                    // 피드 목록 구성
                    data.feeds.apply {
                        // Stores the feed page cursor on the view model, the same cursor that
                        // GetFeedsResponseHandler updates for later pages.
                        viewModel.cursor.k(cursor)
                        // The offset comes from currentItems() before these feed items are added
                        // to pList.
                        pList.addAll(
                            items.orEmpty().newFeedItemsWithProductTags(
                                offset = viewModel.currentItems().size,
                                feedType = TagProductClickFactory.TagProductType.FEED,
                                clickListener = viewModel,
                                stringProvider = stringProvider,
                                logService = logService
                            )
                        )
                    }

                    // 매거진 목록 구성
                    (data.magazines?.takeIf(List<MagazineItem>::isNotEmpty))?.let { magazines ->
                        if (viewModel.currentItems().size >= 2) {  // 피드가 2개 이상 있어야지 구성됩니다
                            // The index counts every entry already in pList, including a story
                            // section. Example with a normal layout and pList of [stories, feed1,
                            // feed2]: the magazine section lands at index 2, between feed1 and
                            // feed2. With a wide layout it would land at index 3, after feed2.
                            val index = if (viewModel.isWideLayout()) 3 else 2
                            if (pList.size >= index) {  // 인덱스가 전체 리스트 사이즈 안에 있어야합니다
                                pList.add(
                                    index,
                                    FeedMagazineSection(
                                        itemsWithMoreItem = buildList {
                                            addAll(
                                                MagazineItemMapper.toItems(
                                                    magazines,
                                                    stringProvider = viewModel.magazineStringProvider,
                                                    eventNotifier = viewModel
                                                ).map(::FeedMagazineItem)
                                            )
                                            // A "more" item is always appended after the mapped
                                            // magazine items inside the section.
                                            add(FeedMagazineMoreItem(viewModel))
                                        },
                                        magazineImpressionLogger = logService.magazineImpressionLogger.value,
                                        clickListener = viewModel
                                    )
                                )

                                // 매거진 노출 로그
                                logService.magazineImpressionLogger.value.log(
                                    magazines.mapIndexed { index, magazine ->
                                        JsonObjects.create(index + 1, "position").apply {
                                            // Each magazine log entry carries its 1-based
                                            // position, article id and article type log value.
                                            put("article_id", magazine.id)
                                            put("article_type", magazine.articleType.logType)
                                        }
                                    }
                                )
                            }
                        }
                    }

                    // 팔로우한 작가 존재 여부 판단
                    data.followArtists.apply {
                        // hasFollowArtists must be set here, before the recommend block below
                        // reads it to choose the section title.
                        observables.hasFollowArtists.set(!isNullOrEmpty())
                    }

                    // 아티스트 추천 목록 구성
                    data.recommendArtists?.let { artists ->
                        artists.artists.takeIf { it.isNullOrEmpty().not() }?.let {
                            // The title depends on whether the user follows any artist. A null or
                            // empty follow list selects the default title.
                            val title = if (observables.hasFollowArtists.get()) {
                                viewModel.stringProvider.text(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE)
                            } else {
                                viewModel.stringProvider.text(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE)
                            }
                            if (viewModel.currentItems().size >= 6) { // 피드가 6개 이상 있어야합니다
                                // Example: a wide layout gives a base index of 7. If a magazine
                                // section was inserted, the index becomes 8, because that
                                // insertion pushed the feed items one place later.
                                var index = if (viewModel.isWideLayout()) 7 else 6
                                // 매거진 섹션이 있으면 한 칸 뒤에 배치합니다
                                val condition = pList.filterIsInstance<FeedMagazineSection>().isNotEmpty()
                                if (condition) {
                                    index += 1
                                }

                                // If pList is shorter than the index, both the impression log and
                                // the recommend section are skipped.
                                if (pList.size >= index) { // 인덱스가 전체 리스트 사이즈 안에 있어야합니다
                                    // The impression log is written before the section is
                                    // inserted, using 1-based positions. The card items below use
                                    // 0-based positions.
                                    logService.recommendImpressionLogger.value.log(
                                        it.mapIndexed { index, artist ->
                                            JsonObjects.create(index + 1, "position").apply {
                                                put("artist_uuid", artist.uuid)
                                                put("recommend_id", "r")
                                                put("model_type", artists.modelType ?: "")
                                            }
                                        }
                                    )
                                    // Each artist becomes a RecommendCardItem that shares the view
                                    // model's tooltip state. Its images are resized at LOW for the
                                    // profile and NORMAL_400 for the product, and a missing follow
                                    // flag counts as not followed.
                                    pList.add(
                                        index,
                                        RecommendArtistSection(
                                            title = title,
                                            items = it.mapIndexed { index, artist ->
                                                RecommendCardItem(
                                                    position = index,
                                                    artistUuid = artist.uuid,
                                                    artistNickname = artist.name.orEmpty(),
                                                    artistProfileImage = resizeImageUrl(
                                                        url = artist.imageUrl.orEmpty(),
                                                        resolution = ImageResolution.LOW
                                                    ).orEmpty(),
                                                    productImage = resizeImageUrl(
                                                        url = artist.product?.imageUrl.orEmpty(),
                                                        resolution = ImageResolution.NORMAL_400
                                                    ).orEmpty(),
                                                    artistDescription = artist.description.orEmpty(),
                                                    isFollowed = artist.isFollowed ?: false,
                                                    tooltipState = viewModel.tooltipViewModel,
                                                    modelType = artists.modelType ?: "",
                                                    clickListener = viewModel
                                                )
                                            }.toMutableList(),
                                            recommendImpressionLogger = logService.recommendImpressionLogger.value,
                                            clickListener = viewModel
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // 렌딩 목록에 대해 노출 로그 수행
                    viewModel.logService.logItems(pList)

                    // 상태 갱신
                    viewModel.updateState(FeedHomeState.Loaded(items = pList))
                    FieldBinder.hideLoading(observables.loading)
                }
            }

            is Resource.Error -> {
                // On error the existing list is published again unchanged, and the status is set
                // to FAILURE.
                viewModel.items.apply {
                    viewModel.updateState(FeedHomeState.Loaded(items = this))
                    viewModel.observables.status.set(NetworkStatus.FAILURE)
                }
                FieldBinder.hideLoading(viewModel.observables.loading)
            }

            else -> FieldBinder.hideLoading(viewModel.observables.loading)
        }
    }
}
