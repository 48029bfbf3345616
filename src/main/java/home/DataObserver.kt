package home

import adapter.HomeItems
import adapter.homeAdapter
import androidx.lifecycle.Observer
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/** Shows the online class home's rows as its list lays them out. */
class DataObserver(private val fragment: MainFragment) : Observer<HomeItems?> {
    override fun onChanged(value: HomeItems?) {
        fragment.homeAdapter().apply {
            items = value
            notifyDataSetChanged()
        }
    }
}
