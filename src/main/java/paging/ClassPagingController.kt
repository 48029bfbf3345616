package paging

import adapter.HomeItems
import adapter.HomeSection
import adapter.MyClassesSection
import allclass.ClassItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result5.UiEvent
import app.util3.ConsumableEvent
import home.MyClassesState
import kr.jalveren.clazz.online.client.ui.main.viewmodel.MainViewModel
import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType
import kr.zalnobex.me.idus.R

/**
 * Lays out the online class home for its list: the sections of the home's contents in the server's order ([data]:
 * each row's layout with what it shows), the all-classes grid at the place of its section with the pages loaded so
 * far, and whether a further page can be asked for ([hasNextPage]). [events] are the taps of the rows' cards.
 */
class ClassPagingController(private val viewModel: MainViewModel) {

    val data = MutableLiveData<HomeItems>()

    private var contents: MyClassesState? = null
    private var classes: List<ClassItem>? = null

    /** The taps that the rows' items send to the view model (after it handled its part). */
    fun events(): LiveData<ConsumableEvent<UiEvent>> = viewModel.entityEvents.uiEvent

    /** The list has a further page: the last page's pagination named a next one. */
    val hasNextPage: Boolean
        get() = viewModel.page > 1

    fun onContents(state: MyClassesState?) {
        contents = state
        publish()
    }

    fun onClasses(list: List<ClassItem>?) {
        classes = list
        publish()
    }

    private fun publish() {
        val state = contents ?: return
        val rows = ArrayList<Pair<Int, Any?>>()
        state.menuItems.orEmpty().forEach { template ->
            when (template.viewType) {
                HomeViewType.MainBanner ->
                    if (!state.headerItems.isNullOrEmpty()) rows.add(R.layout.online_class_home_layout_header to state.banner)
                HomeViewType.MyClass ->
                    if (!state.classes.isNullOrEmpty()) rows.add(R.layout.online_class_home_layout_my_classes to MyClassesSection(template.title, state.classes))
                HomeViewType.NewOpen -> section(rows, template.title, state.newLectures)
                HomeViewType.Trend -> section(rows, template.title, state.popularLectures)
                HomeViewType.Research -> section(rows, template.title, state.researchLectures)
                HomeViewType.Standby -> section(rows, template.title, state.startLectures)
                HomeViewType.Favorite -> section(rows, template.title, state.recommendedLectures)
                HomeViewType.AllClass -> {
                    rows.add(R.layout.online_class_home_layout_all_class_header to template.title)
                    state.filterState?.let { rows.add(R.layout.online_class_home_layout_filter to it) }
                    classes.orEmpty().forEach { rows.add(R.layout.online_class_item_all_class to it) }
                }
                else -> Unit
            }
        }
        data.value = HomeItems(rows)
    }

    private fun section(rows: MutableList<Pair<Int, Any?>>, title: String, items: List<adapter.LectureListItem>?) {
        if (!items.isNullOrEmpty()) rows.add(R.layout.online_class_home_layout_default_classes to HomeSection(title, items))
    }
}
