package sr

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import qr.AddressItemViewModel

/**
 * Returns the address the user picked from the search results to the screen that opened the search, and closes the
 * search: the result carries "zipCode" and "addressOnly" (the address in the form the list showed), the extras the
 * shipping address form reads (AddressInputViewModel.updateAfterSelectedAddress) and the web address search returns.
 */
class SelectionObserver(private val activity: AddressSearchActivity) : Observer<AddressItemViewModel> {
    override fun onChanged(value: AddressItemViewModel) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("zipCode", value.zipCode)
                .putExtra("addressOnly", value.displayAddress.get().orEmpty())
        )
        activity.finish()
    }
}
