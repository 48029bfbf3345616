package kr.jalveren.clazz.offline.client.ui.categories.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import category.CategoryItem
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.categories.viewmodel.CategoriesViewModel
import kr.jalveren.clazz.offline.client.ui.categories.views.adapters.CategoryRecyclerViewAdapter.RecyclerViewType
import listener.ItemClickListener

/**
 * The classes tab of the category screen (CategoriesMainFragment): the offline class categories and regions of
 * CategoriesViewModel; a category or region opens its classes.
 */
class CategoriesFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CategoriesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory)[CategoriesViewModel::class.java]
        viewModel.itemClickListener = object : ItemClickListener {
            override fun onItemClick(data: Any) {
                if (data is CategoryItem && data.type == RecyclerViewType.TYPE_ITEM) {
                    startActivity(
                        ClassesByCategoryActivity.IntentFactory.createIntent(requireContext(), data.scope, data.id, data.title)
                    )
                }
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.adapter
        }
    }
}
