/*
 * A sort event that carries the index of the chosen sort option.
 */
package artist.state

import base.BaseEvent

sealed class ArtistSortAction : BaseEvent() {

    class SelectSort(val index: Int) : ArtistSortAction()

}
