package diffutil

/**
 * Base of the favourite-products list rows (product rows and the empty row), so the list and its
 * holders take one row type whatever the row is.
 */
abstract class DiffUtilItem
