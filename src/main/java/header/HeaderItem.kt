package header

/**
 * The title row of a list: the discovery list puts one with the response's title at the top of its first page;
 * TitleTextBinding2/TitleBinding2 show [title] in a text row, RecyclerTextBinding7/SolveViaItemBinding above a
 * nested list.
 */
class HeaderItem(@JvmField val title: String?)
