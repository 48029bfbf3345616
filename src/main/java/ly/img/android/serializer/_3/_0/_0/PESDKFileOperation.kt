// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * One entry of the file's operation list; the subclasses name their [type] ("sprite", "trim", ...)
 * and carry their [Options].
 */
abstract class PESDKFileOperation {

    @Required
    open var type: String = ""

    /** The options object of an operation. */
    interface Options
}
