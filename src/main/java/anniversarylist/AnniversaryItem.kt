package anniversarylist

/**
 * One coming anniversary of the gift shop's anniversary unit, as logged by the view model:
 * its reference, the date shown and the gift occasion it belongs to.
 */
class AnniversaryItem(
    val referenceId: Long?,
    val referenceType: String?,
    val title: String?,
    val displayDate: String?,
    val calleRelId: Long?
)
