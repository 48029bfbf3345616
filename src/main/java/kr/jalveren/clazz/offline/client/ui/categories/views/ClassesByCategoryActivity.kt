package kr.jalveren.clazz.offline.client.ui.categories.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingListAdapter
import api.CheckoutApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import listener.ItemClickListener

/**
 * The offline classes of one category or region (the category list and the offline class home open it): the
 * classes as cards, two a row; a card opens the class page.
 */
class ClassesByCategoryActivity : NavigatorActivity(), ItemClickListener {

    object IntentFactory {
        /** [code] is the category id or the region code of [scope]; [title] the screen title, if known. */
        fun createIntent(context: Context, scope: Scope, code: Int?, title: String?): Intent =
            Intent(context, ClassesByCategoryActivity::class.java)
                .putExtra(KEY_SCOPE, scope.name)
                .putExtra(KEY_CODE, code ?: -1)
                .putExtra(KEY_TITLE, title)
    }

    @Inject
    lateinit var api: CheckoutApi

    private val classList = BindingListAdapter<Clazz>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_no_elevation_vertical_list_card_class, 22),
        itemClickListener = this,
        spanCount = 2
    )

    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(KEY_TITLE)
        setContentView(RecyclerView(this).apply {
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = classList.spanSizeLookup }
            adapter = classList
        })

        val scope = Scope.valueOf(intent.getStringExtra(KEY_SCOPE) ?: Scope.CATEGORY.name)
        request = api.getClasses(scope.apiPath, intent.getIntExtra(KEY_CODE, -1), PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                classList.dataSet.items.addAll(items.items.orEmpty())
                classList.notifyDataSetChanged()
            }, { showToast(it.message ?: getString(R.string.idEr_App_Failure)) })
    }

    override fun onItemClick(data: Any) {
        if (data is Clazz) {
            startActivity(DetailActivity.createIntent(this, data.eduId, data.eduArtistId, data.eduRegionD1Code))
        }
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    private companion object {
        const val KEY_SCOPE = "scope"
        const val KEY_CODE = "code"
        const val KEY_TITLE = "title"
        const val PAGE_SIZE = 20
    }
}
