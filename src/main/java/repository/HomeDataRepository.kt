package repository

import adapter.LectureListItem
import allclass.ClassItem
import api.MyClassApi
import api.OnlineClassApi
import app.event3.EntityEventListener
import home.HomeTemplate
import home.MyClassesState
import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.enums.LinkerType
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.data.home.MyClassesErrorFallback
import kr.jalveren.clazz.online.client.data.home.MyClassesItemsToList
import kr.jalveren.clazz.online.client.data.home.MyClassesTransform
import kr.jalveren.clazz.online.client.data.home.TemplateTransform
import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType
import kr.jalveren.iduscommon.v2.api.model.Pagination
import linebanner.BannerHolder
import mapper.ClassMapper
import myclass.MyClassItem
import provider.StringProvider

/**
 * The online class home's data (api.OnlineClassApi, api.MyClassApi): the home's sections in the server's order with
 * what each shows, pages of the all-classes list, the user's classes, and the bookmark and like switches of a class
 * (both are the user's favourite classes on the server).
 */
class HomeDataRepository(
    private val api: OnlineClassApi,
    private val myClassApi: MyClassApi
) {

    /**
     * The home's sections: the templates first (TemplateTransform: the server's list, or every section with its
     * default title when the list is empty), then what the sections there ask for. The class cards of the rows
     * send their taps to [listener].
     */
    @Suppress("UNCHECKED_CAST")
    fun getHomeContents(listener: EntityEventListener, stringProvider: StringProvider): Single<MyClassesState> =
        api.getHomeTemplates().flatMap { response ->
            val templates = TemplateTransform(stringProvider).invoke(response.items.orEmpty()) as List<HomeTemplate>
            val types = templates.map { it.viewType }.toSet()
            fun rows(type: HomeViewType, linker: LinkerType): Single<List<LectureListItem>> =
                if (type in types) api.getLinkerClasses(linker.name).map { items -> lectures(items.items, listener) }
                else Single.just(emptyList())
            Single.zip(
                if (HomeViewType.MainBanner in types) api.getHomeBanners().map { it.items.orEmpty() } else Single.just(emptyList()),
                if (HomeViewType.ShortCut in types) api.getHomeShortCuts().map { it.items.orEmpty() } else Single.just(emptyList()),
                if (HomeViewType.MyClass in types) getMyClasses() else Single.just(emptyList()),
                rows(HomeViewType.NewOpen, LinkerType.NEW),
                rows(HomeViewType.Trend, LinkerType.FAVORITE),
                rows(HomeViewType.Research, LinkerType.RESEARCH),
                rows(HomeViewType.Standby, LinkerType.STANDBY)
            ) { banners, shortCuts, myClasses, newOpen, popular, research, standby ->
                MyClassesState(
                    headerItems = banners,
                    menuItems = templates,
                    shortCut = shortCuts,
                    classes = myClasses,
                    researchLectures = research,
                    recommendedLectures = null,
                    newLectures = newOpen,
                    middleItems = null,
                    startLectures = standby,
                    banner = BannerHolder(banners),
                    popularLectures = popular,
                    footerItems = null,
                    filterState = null
                )
            }
        }

    /** One page of the all-classes list ([url]: path, filter and page) as cards, with the page's pagination. */
    fun getClasses(url: String, listener: EntityEventListener): Single<Pair<List<ClassItem>, Pagination?>> =
        api.getLectures(url).map { page ->
            page.items.orEmpty().map { ClassItem(ClassMapper.toModel(it, listener, 6)) } to page.pagination
        }

    /**
     * The user's online classes (their first page) for the home's my-classes row (MyClassesTransform: with more than
     * one class a closing placeholder card follows); a failed load (a guest) gives an empty row.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMyClasses(): Single<List<MyClassItem>> =
        myClassApi.fetchMyClasses(MY_CLASSES_LIMIT, null)
            .map { MyClassesTransform().invoke(MyClassesItemsToList(it)) as List<MyClassItem> }
            .onErrorResumeNext { error: Throwable -> MyClassesErrorFallback(error).map { it as List<MyClassItem> } }

    fun addBookmark(classId: Int): Single<Any> = api.addFavorite(classId).toSingleDefault(classId)

    fun removeBookmark(classId: Int): Single<Any> = api.removeFavorite(classId).map { classId }

    fun addLike(classId: Int): Single<Any> = api.addFavorite(classId).toSingleDefault(classId)

    fun removeLike(classId: Int): Single<Any> = api.removeFavorite(classId).map { classId }

    private fun lectures(items: List<Clazz>?, listener: EntityEventListener): List<LectureListItem> =
        items.orEmpty().map { LectureListItem(ClassMapper.toModel(it, listener, 4)) }

    companion object {
        private const val MY_CLASSES_LIMIT = 10
    }
}
