/*
 * Immutable fields for one gift entry, bound to rows of viewType 0.
 */
package listitems

import app.event3.EntityEventListener

class OptionItem2(
	val kind: Int,
	val title: String?,
	val subtitle: String?,
	val hint: String?,
	val icon: EntityEventListener?
)
