package birthday2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.di.GetAnniversaryTypeList
import app.di.RegisterAnniversary
import app.glide.core.Options
import app.survey.SurveyLoader
import bitmap.BitmapResources
import com.google.android.gms.internal.measurement.c_2
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import format.DateFormatter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import resource.Resource

/**
 * The tag decides what the three untyped slots hold and which operations apply. Slots are cast
 * without checks, so a mismatched tag throws ClassCastException.
 */
class TaggedHolder(
    val tag: Int,
    var first: Any?,
    var second: Any?,
    var third: Any?
) : Transformation, Cloneable {
    /**
     * Tags 3 and 4 prefill the slots with observables. Any other tag leaves them null.
     */
    constructor(tag: Int) : this(tag, null, null, null) {
        when (tag) {
            3 -> {
                first = ObservableBoolean()
                second = ObservableBoolean()
                third = ObservableBoolean()
            }

            4 -> {
                first = mutableListOf<Any>()
                second = ObservableInt()
                third = ObservableBoolean()
            }
        }
    }

    /**
     * Tag 0 holds the three use cases in this order.
     */
    constructor(
        getAnniversaryDetail: SurveyLoader,
        registerAnniversary: RegisterAnniversary,
        getAnniversaryTypeList: GetAnniversaryTypeList
    ) : this(0, getAnniversaryDetail, registerAnniversary, getAnniversaryTypeList)


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Only tag 1 can be cloned. Any other tag throws CloneNotSupportedException.
        when (tag) {
            1 -> {
                val groupId = (first as c_2).clone() as c_2
                val childPosition = TaggedHolder(1)
                childPosition.first = groupId
                // The second slot gets its own clone of the cloned first, so it shares no instance
                // with the first slot or with the source.
                childPosition.second = groupId.clone() as c_2

                // The list is copied item by item, so the copy and the source never share
                // elements.
                val newList = ArrayList<c_2>()
                childPosition.third = newList
                for (item in (third as ArrayList<c_2>)) {
                    newList.add(item.clone() as c_2)
                }
                return childPosition
            }

            else -> throw CloneNotSupportedException()
        }
    }


    override fun transform(
        resource: Resource,
        options: Options
    ): Resource? {
        val sourceDrawable = resource.get() as Drawable
        // A bitmap drawable uses the transformation in second, with the pool in first. A GIF goes
        // to third. Any other drawable yields null.
        return when {
            sourceDrawable is BitmapDrawable -> {
                val transform = second as BitmapTransformation
                val transformed = transform.transform(
                    BitmapResources.wrap(sourceDrawable.bitmap, first as BitmapPool),
                    options
                )
                transformed
            }

            sourceDrawable is GifDrawable -> (third as DateFormatter).transform(
                resource,
                options
            )

            else -> null
        }
    }
}
