package artistproduct

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The bound flags of the artist product list (app.artist4.ArtistProductViewModel.flags). The list
 * binding (app.binding2.ArtistHomeProductsBinding) shows the quick filter bar while
 * [quickFilterVisible], the loading footer while [footerVisible] and the floating button while
 * [imageFilterFabVisible]. The load result (LambdaDispatcher kind 11) sets [networkStatus] and
 * [quickFilterVisible] and clears [footerVisible]; the fragment sets [footerVisible] when it asks
 * for the next page and [imageFilterFabVisible] once the list is scrolled past half a screen; the
 * view model sets [isImageSelected] while an IMAGE filter is selected, and the product rows take it
 * as their image-only flag.
 */
class ArtistProductFlags {
    @JvmField val quickFilterVisible = ObservableBoolean(false)
    @JvmField val footerVisible = ObservableBoolean(false)
    @JvmField val imageFilterFabVisible = ObservableBoolean(false)
    @JvmField val isImageSelected = ObservableBoolean(false)
    @JvmField val networkStatus = ObservableField<NetworkStatus>()
}
