/*
 * Inflates the product list layout for a fragment, reading a FilterType from the fragment's
 * arguments before it builds the view.
 */
package kr.zalnobex.me.idus.v2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import kr.zalnobex.me.idus.R

class ProductFragment : BaseFragment() {

    enum class FilterType {
        NONE, ALL, IMAGE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The caller must put a FilterType under "filter_type_key". A missing argument gives null,
        // and the non-null cast then throws.
        val filterType = arguments?.getSerializable("filter_type_key") as FilterType

        return inflater.inflate(R.layout.view_fragment_product_list, container, false)
    }

}
