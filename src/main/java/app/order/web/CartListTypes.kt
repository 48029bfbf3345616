package app.order.web

import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import title.TitleProvider

// R8 had merged library internals into this class (nothing constructs the class with a kind and nothing
// calls these members): getValue kinds 9-13/else (gms.internal.measurement flag holders, app.measurement.ValueProducer), resultTrue
// (a crash-report task continuation, dh.CrashReportCallback), and in the companion readFully/readLittleEndianLong/writeLittleEndianLong/
// writeLittleEndianShort/inflateTo/deflate (androidx profile-installer encoding), createLazyAnnotations and substituteTypeParameters(+Internal)
// (kotlin-reflect descriptor internals), getViewTreeDisjointParent (androidx view-tree internal) and indexOfHashed (ArrayMap internal);
// the served libraries run their own copies. What stays is the app's part: the type (OrderWebViewModel's stringProvider) and the
// cart list-type checks.
class CartListTypes(@JvmField val kind: Int) : TitleProvider {

    companion object {
        @JvmStatic
        fun isListType(type: CartListType): Boolean {
            return type == CartListType.List
        }

        @JvmStatic
        fun isGiftType(type: CartListType): Boolean {
            return type == CartListType.Gift
        }
    }
}
