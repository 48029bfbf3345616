/*
 * An item exposing the int view type that the sorted adapter orders rows by and dispatches on.
 */
package app.ui.list2

interface ViewTypedItem<VT : Enum<VT>> {

    val viewType: Int
}
