package home

import adapter.LectureListItem
import filter.FilterState
import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.api.model.shorcut.ShortCut
import linebanner.BannerHolder
import myclass.MyClassItem

/**
 * What the online class home shows above its all-classes list: the server's sections in their order with their titles
 * ([menuItems]); the main banners ([headerItems], whose row also holds [banner]'s auto-scroll), the shortcuts, the
 * user's classes ([classes]), the class rows (research, recommended = most favourited, new, start = standby, popular),
 * the line banners ([middleItems]), the best reviews ([footerItems]) and the all-classes filter ([filterState]).
 * A section the server leaves out is null.
 */
data class MyClassesState(
    val headerItems: List<Banner>?,
    val menuItems: List<HomeTemplate>?,
    val shortCut: List<ShortCut>?,
    val classes: List<MyClassItem>?,
    val researchLectures: List<LectureListItem>?,
    val recommendedLectures: List<LectureListItem>?,
    val newLectures: List<LectureListItem>?,
    val middleItems: List<Banner>?,
    val startLectures: List<LectureListItem>?,
    val banner: BannerHolder?,
    val popularLectures: List<LectureListItem>?,
    val footerItems: List<ReviewDetail>?,
    val filterState: FilterState?
)
