/*
 * Subclass of b_2 whose protected no-argument constructor passes null and 0 and adds no members.
 */
package app.bottomsheet2

import com.google.android.material.bottomsheet.b_2

class CustomBottomSheetBehavior protected constructor() : b_2(null, 0)
