package allclass

import adapter.LectureListItem
import mapper.ClassModel

/** A card of the class home's all-classes grid (its filter and sort decide the list). */
class ClassItem(item: ClassModel) : LectureListItem(item)
