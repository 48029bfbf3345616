package app.data.model

/**
 * Flat item row; every text field may be null while counts and rank are plain ints.
 */
class ItemRecord(
    val name: String?, val code: String?, val quantity: Int, val label: String?, val amount: Int, val note: String?,
    val rank: Int
)
{
    /**
     * The record as the friend invite statistics row (UserStatsBinding) reads it; the invite campaign's loader fills the
     * record from its statistics section in this order: title, first description, joined friends, second description,
     * purchasing friends, third description, friends this month.
     */
    @JvmField val title: String? = name
    @JvmField val subtitle: String? = code
    @JvmField val joinUserCount: Int = quantity
    @JvmField val description: String? = label
    @JvmField val payUserCount: Int = amount
    @JvmField val footer: String? = note
    @JvmField val monthUserCount: Int = rank
}
