package myclass

import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.zalnobex.me.idus.common.enums.ImageResolution
import app.model.resizeImageUrl

/**
 * One of the user's online classes as the lists show it: the my-class id (what the my-class
 * screen opens), the class id, and what the card shows. An item with id -1 is the placeholder
 * card that closes a home list.
 */
data class MyClassItem(
    val id: Int,
    val classId: Int,
    val thumbUrl: String?,
    val title: String?,
    val subject: String?,
    val artistName: String?,
    val progressRate: Float?,
    val remainDaysLabel: String?,
    val lastCourseDescription: String?,
) {
    companion object {
        fun of(myClass: MyClass): MyClassItem {
            val lecture = myClass.lecture
            return MyClassItem(
                myClass.id,
                lecture?.id ?: 0,
                lecture?.thumbUrl.resizeImageUrl(ImageResolution.NORMAL),
                lecture?.title,
                lecture?.categoryName,
                lecture?.artistName,
                myClass.progressRate,
                myClass.remainDaysLabel,
                myClass.lastCourseDescription,
            )
        }

        /** A null list gives an empty one. */
        fun from(list: List<MyClass>?): List<MyClassItem> = list.orEmpty().map(::of)

        /** The MyClass entries of an untyped list, as a list the caller may extend. */
        fun fromList(list: List<*>): MutableList<MyClassItem> =
            list.filterIsInstance<MyClass>().mapTo(ArrayList(), ::of)
    }
}
