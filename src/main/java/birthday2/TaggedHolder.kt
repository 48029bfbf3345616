package birthday2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.di.FriendAnniversaryRepository as GetAnniversaryTypeList
import app.di.FriendAnniversaryDataSource as RegisterAnniversary
import app.survey.SurveyLoader

/**
 * The tag decides what the three untyped slots hold and which operations apply. Slots are cast
 * without checks, so a mismatched tag throws ClassCastException.
 */
class TaggedHolder(
    val tag: Int,
    var first: Any?,
    var second: Any?,
    var third: Any?
) {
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


    // Tag 1 (play-services-measurement's bundle copies) and Glide's drawable transformation are library code that R8
    // merged into this class; the libraries run their own, so this holder serves only the app's tags.
}
