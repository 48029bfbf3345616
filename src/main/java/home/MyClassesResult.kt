package home

import myclass.MyClassItem

/** A new load of the user's online classes for the home's my-classes row. */
sealed class MyClassesResult {
    class MyClassesResultLoaded(val classes: List<MyClassItem>) : MyClassesResult()
}
