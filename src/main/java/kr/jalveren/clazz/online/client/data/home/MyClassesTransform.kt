package kr.jalveren.clazz.online.client.data.home

import myclass.MyClassItem

/**
 * Expects a List; any other input throws ClassCastException.
 */
internal class MyClassesTransform : Function1<Any, Any?> {
    override fun invoke(input: Any): Any? {
        val list = input as List<*>
        return MyClassItem.fromList(list).let {
            // A trailing placeholder item is only appended when there is more than one class
            if (it.size > 1) it.add(MyClassItem(-1, -1, null, null, null, null, null, null, null))
            // Returns a read-only copy, so callers cannot append further items.
            it.toList()
        }
    }
}
