/*
 * Builds, from the list of home templates, one RxJava Single that gathers every home section and
 * emits a MyClassesState, so invoke returns that Single rather than the state itself. Each section
 * is a Single from the data source mapped into view items. The twelve sections are zipped six at a
 * time into HomeSectionsFirst and HomeSectionsSecond, and those two are then zipped with the
 * templates. Since Single.zip emits only once every source succeeds, one failing section fails the
 * whole result.
 */
package kr.jalveren.clazz.online.client.data.home

import event.EventNotifier
import favorite.FavoriteClassItem
import filter.FilterItemMapper
import home.BestReviewItem
import home.HomeTemplate
import home.MyClassesState
import home.ReviewClassInfo
import homedata.HomeSectionsFirst
import homedata.HomeSectionsSecond
import image.ImageUrlBuilder
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function6
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.api.model.shorcut.ShortCut
import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType
import kr.zalnobex.me.idus.common.enums.ImageResolution
import lecture.LectureItem
import linebanner.BannerHolder
import linebanner.LineBannerItem
import mapper.ClassMapper
import oneday.OneDayClassItem
import research.ResearchClassItem
import shortcut.ShortCutItem
import shortcut.ShortCutList
import trend.TrendClassItem
import kotlin.math.roundToInt

internal class HomeViewDataTransform(
    private val dataProvider: HomeDataProvider,
    private val eventNotifier: EventNotifier
) : Function1<Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any {
        val templates = input as List<HomeTemplate>
        // Wrapping the templates in Single.just lets them join the final zip beside the fetched
        // sections.
        val templatesSingle = Single.just(templates)
        val dataSource = dataProvider.dataSource

        // Each banner is changed in place: its background colour is copied across and its image
        // URL is built from the mobile image at HIGH resolution, so the same list is returned.
        val bannerSingle = dataSource.banner().map { banners: List<Banner> ->
            banners.forEach { banner ->
                banner.backgroundColor = banner.colorBackground
                banner.imageUrl = ImageUrlBuilder.build(
                    banner.mobileImageUrl,
                    ImageResolution.HIGH
                )
            }
            banners
        }

        // Missing shortcut fields default to 0 or an empty string instead of failing the map.
        val shortCutSingle = dataSource.shortCuts().map { list: List<ShortCut> ->
            ShortCutList(list.map { item ->
                ShortCutItem(
                    item.id ?: 0,
                    item.imageUrl ?: "",
                    item.title ?: "",
                    item.link ?: "",
                    eventNotifier
                )
            })
        }

        val myClassSingle = dataProvider.myClasses()

        // An early-bird class counts as preorder when preorderTime is non-null, and a null time is
        // passed on as 0L; the new-open section below follows the same rule.
        val standbySingle = dataSource.earlyBirdClasses().map { list: List<Clazz> ->
            list.map { clazz ->
                LectureItem(
                    ClassMapper.toModel(clazz, eventNotifier, 6),
                    HomeViewType.Standby,
                    clazz.preorderTime != null,
                    clazz.preorderTime ?: 0L,
                    eventNotifier
                )
            }
        }

        val trendSingle = dataSource.trendClasses().map { list: List<Clazz> ->
            list.map { clazz ->
                TrendClassItem(
                    ClassMapper.toModel(clazz, eventNotifier, 4),
                    eventNotifier
                )
            }
        }
        val newOpenSingle = dataSource.newOpenClasses().map { list: List<Clazz> ->
            list.map { clazz ->
                LectureItem(
                    ClassMapper.toModel(clazz, eventNotifier, 6),
                    HomeViewType.NewOpen,
                    clazz.preorderTime != null,
                    clazz.preorderTime ?: 0L,
                    eventNotifier
                )
            }
        }
        // Single.zip waits for all six sections and builds HomeSectionsFirst in the same order as
        // the sources.
        val firstSections = Single.zip(
            bannerSingle, shortCutSingle, myClassSingle, standbySingle, trendSingle, newOpenSingle,
            Function6 { banner, shortCut, myClass, standby, trend, newOpen ->
                HomeSectionsFirst(banner, shortCut, myClass, standby, trend, newOpen)
            }
        )
        val researchSingle = dataSource.researchClasses().map { list: List<Clazz> ->
            list.map { clazz ->
                // Percentage of the research target reached; any non-zero share below 1% shows as 1
                val progress = clazz.countResearchTarget?.let { target ->
                    clazz.countResearch?.let { total ->
                        if (target == 0 || total == 0) 0 else {
                            // For example, total 3 and target 8 give 37.5, rounded to 38, while
                            // total 1 and target 200 give 0.5, which shows as 1; a null or zero on
                            // either side gives 0.
                            val res = (total.toFloat() / target.toFloat()) * 100.0f
                            if (res < 1) 1 else res.roundToInt()
                        }
                    }
                } ?: 0
                // The mapped model is updated before it is wrapped, so ResearchClassItem sees both
                // the rate and the researchId flag.
                ClassMapper.toModel(clazz, eventNotifier, 4).also {
                    it.researchRate.set(progress)
                    it.hasResearch.set(clazz.researchId != null)
                }.let { ResearchClassItem(it, eventNotifier) }
            }
        }

        val favoriteSingle = dataSource.favoriteClasses().map { list: List<Clazz> ->
            val favoriteList =
                list.map { FavoriteClassItem(ClassMapper.toModel(it, eventNotifier, 4), eventNotifier) }.toMutableList()

            // A trailing FavoriteClassItem with a null model is appended only when at least one
            // favourite exists, so an empty response stays empty.
            if (favoriteList.isNotEmpty()) {
                favoriteList.add(FavoriteClassItem(null, eventNotifier))
            }
            favoriteList
        }

        // Line banners are fetched only when some template has the LineBanner view type; otherwise
        // this value is null.
        val lineBannerSingle =
            templates.firstOrNull { it.viewType == HomeViewType.LineBanner }?.let {
                dataSource.lineBanners().map { list: List<Banner> ->
                    BannerHolder(
                        list.map { item ->
                            LineBannerItem(
                                item.id ?: 0,
                                item.mobileImageUrl ?: "",
                                item.colorBackground ?: "",
                                item.aosUrl ?: "",
                                eventNotifier
                            )
                        }
                    )
                }
            }

        // With no LineBanner template, an empty BannerHolder keeps the second zip at six sources.
        val lineBannerOrEmpty = lineBannerSingle ?: Single.just(BannerHolder(emptyList()))
        val oneDaySingle = dataSource.oneDayClasses().map { list: List<Clazz> ->
            list.map { clazz ->
                OneDayClassItem(
                    ClassMapper.toModel(clazz, eventNotifier, 6),
                    eventNotifier
                )
            }
        }
        val bestReviewSingle = dataSource.bestReviews().map { list: List<ReviewDetail> ->
            list.map {
                val reviewType = HomeViewType.BestReview
                // reviewClassInfo is null for a review without a lecture, and a missing thumbnail
                // URL becomes an empty string.
                val reviewClassInfo = it.lecture?.let { lecture ->
                    ReviewClassInfo(
                        lecture.id,
                        lecture.title,
                        ImageUrlBuilder.build(lecture.thumbUrl, ImageResolution.NORMAL) ?: "",
                        reviewType
                    )
                }
                // reviewId must be present: a null throws NullPointerException inside map and
                // fails the whole home Single, while a missing lecture id becomes 0.
                BestReviewItem(
                    it.reviewId!!,
                    it.lecture?.id ?: 0,
                    ImageUrlBuilder.build(it.imageUrl, ImageResolution.NORMAL),
                    it.starInfo?.star,
                    it.authorName,
                    it.content,
                    reviewClassInfo,
                    reviewType
                )
            }
        }
        // Only the filter items are kept here; FilterItemMapper turns them into view items inside
        // the zip.
        val filterSingle = dataSource.filters().map { it.items }
        // The lambda takes research before favourite to match the source order, while
        // HomeSectionsSecond receives favourite first.
        val secondSections = Single.zip(
            researchSingle, favoriteSingle, lineBannerOrEmpty, oneDaySingle, bestReviewSingle, filterSingle,
            Function6 { research, favorite, lineBanner, oneDay, bestReview, filter ->
                HomeSectionsSecond(
                    favorite,
                    research,
                    lineBanner,
                    oneDay,
                    bestReview,
                    FilterItemMapper.toItems(filter, eventNotifier)
                )
            }
        )

        // The templates, both section holders and their fields are flattened into one
        // MyClassesState, which is the value the returned Single emits.
        return Single.zip(
            templatesSingle, firstSections, secondSections,
            Function3 { itemTemplates, first, second ->
                MyClassesState(
                    itemTemplates,
                    first.banner,
                    first.shortCut,
                    first.myClass,
                    first.standby,
                    first.trend,
                    first.newOpen,
                    second.favorite,
                    second.research,
                    second.lineBanner,
                    second.oneDay,
                    second.bestReviews,
                    second.filter
                )
            }
        )
    }
}
