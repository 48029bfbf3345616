package sortevent

import app.filter.presenter.ExhibitionDetailData
import app.result5.BaseState

/** Events of the search result's sort and quick filter row. */
sealed class QuickFilterEvent : BaseState() {
    /**
     * The row was rebuilt from a result page (the search response handler posts it after mapping the response's
     * quick filters and sort); [data] is null when the response had neither.
     */
    class Loaded(val data: ExhibitionDetailData?) : QuickFilterEvent()
}
