package dorvezo

/** One row of the gift card point list; viewType is the ordinal of its DorveZoViewType. */
interface Selectable {
    val viewType: Int
}
