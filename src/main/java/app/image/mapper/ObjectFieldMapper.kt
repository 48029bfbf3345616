package app.image.mapper

import app.util.holder.ObjectHolder
import app.image.options.Options

/** Converts an [ObjectHolder] instance to the value it holds. */
class ObjectFieldMapper : Mapper<ObjectHolder, Any> {
    override fun map(data: ObjectHolder, options: Options): Any? {
        // May return null when the holder holds nothing.
        return data.value
    }
}
