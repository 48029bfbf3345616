/*
 * Callbacks for one drag-and-drop session, each given the UseCaseGroup involved.
 */
package app.dragdrop

interface DragAndDropListener {

    fun onStarted(group: UseCaseGroup): Boolean

    fun onEntered(group: UseCaseGroup)

    fun onMoved(group: UseCaseGroup)

    fun onExited(group: UseCaseGroup)

    fun onDropped(group: UseCaseGroup)

    fun onEnded(group: UseCaseGroup)
}
