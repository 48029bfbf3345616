package adapter

/** This package's name for [app.ui.list2.AdapterUpdateCallback], the class that the build uses. */
typealias AdapterUpdateCallback = app.ui.list2.AdapterUpdateCallback
