/*
 * On each click, shows the fragment's information balloon anchored below the information icon of
 * the bound layout.
 */
package searchresult2

import android.view.View
import databinding.LayoutSearchInformationBinding

class InformationClickListener(val fragment: SearchResultFragment,
                               val binding: LayoutSearchInformationBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.informationBalloon.showAlignBottom(binding.ivInformation)
    }
}
