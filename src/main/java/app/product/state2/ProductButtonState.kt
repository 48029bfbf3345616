/*
 * Parcelable carrier of a product button's enabled, visible, label and alert state plus product
 * status, quota and sold-out flag. writeToParcel and createFromParcel must handle fields in the
 * same order, with booleans as ints and status as its enum name.
 */
package app.product.state2

import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.api.model.product.ProductState

class ProductButtonState(
        val buttonEnabled: Boolean,
        val buttonVisible: Boolean,
        val buttonLabel: String,
        val buttonAlertMessage: String,
        val productStatus: ProductState,
        val quota: Int,
        val quotaMessage: String,
        val soldOut: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (buttonEnabled) 1 else 0)
        dest.writeInt(if (buttonVisible) 1 else 0)
        dest.writeString(buttonLabel)
        dest.writeString(buttonAlertMessage)
        dest.writeString(productStatus.name)
        dest.writeInt(quota)
        dest.writeString(quotaMessage)
        dest.writeInt(if (soldOut) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductButtonState> {
        override fun createFromParcel(parcel: Parcel): ProductButtonState {
            // Reads in write order. A null string makes the String cast throw, and a status name
            // that matches no constant makes valueOf throw.
            return ProductButtonState(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString()?.let { ProductState.valueOf(it) } as ProductState,
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readInt() != 0
            )
        }

        /**
         * Entries start null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<ProductButtonState?> {
            return arrayOfNulls(size)
        }
    }
}
