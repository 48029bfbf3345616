package selvaza

import android.view.View
import app.home.realtime.BaseViewHolder
import home.gift.survey.GiftSurveyHeader

/**
 * The gift survey gateway row of the home recommend list (HomeRecommendAdapter GIFT_SURVEY_GATEWAY, layout_home_recommend_gift_product_group). Its item is GiftSurveyHeader, the row
 * MappingHelper.toHomeRecommendViewType maps to GIFT_SURVEY_GATEWAY. The layout is plain (no binding class maps it), so the row
 * shows its layout as inflated.
 */
class ObviRiaGroupViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as GiftSurveyHeader?
    }
}
