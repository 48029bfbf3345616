/*
 * Index, offset and size reported for one laid-out lazy item.
 */
package app.bind

interface LazyItemInfo {
    val index: Int

    val offset: Int

    val size: Int
}
