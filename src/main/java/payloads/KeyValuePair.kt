/*
 * Plain holder for a nullable key, value and DplusBottomSheetViewModel.
 */
package payloads

import app.dplus.bottomsheet.DplusBottomSheetViewModel

class KeyValuePair(
    val key: String?,
    val value: String?,
    val meta: DplusBottomSheetViewModel?
)
