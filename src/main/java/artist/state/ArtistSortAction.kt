package artist.state

import app.result5.BaseEvent

sealed class ArtistSortAction : BaseEvent() {

    /**
     * Index of the chosen sort option.
     */
    class SelectSort(val index: Int) : ArtistSortAction()

}
