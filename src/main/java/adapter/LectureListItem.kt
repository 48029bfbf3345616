package adapter

import mapper.ClassModel

/**
 * A row of an online class list of the class home: the class card's model [item]. [initialize] sets the card's marks
 * (bookmark, like and its count) from the class as the server sent it.
 */
open class LectureListItem(val item: ClassModel) {
    fun initialize() = item.initialize()
}
