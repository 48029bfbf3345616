/*
 * Groups ten bindable string fields for product detail state, visible only inside the module. Each
 * field starts as an empty string rather than null, so bound views can read text before anything
 * is set, and later changes notify data-binding observers.
 */
package product.detail.state

import androidx.databinding.ObservableField

class ObservableTextFields {
    internal val firstText: ObservableField<String> = ObservableField("")
    internal val secondText: ObservableField<String> = ObservableField("")
    internal val thirdText: ObservableField<String> = ObservableField("")
    internal val fourthText: ObservableField<String> = ObservableField("")
    internal val fifthText: ObservableField<String> = ObservableField("")
    internal val sixthText: ObservableField<String> = ObservableField("")
    internal val seventhText: ObservableField<String> = ObservableField("")
    internal val eighthText: ObservableField<String> = ObservableField("")
    internal val ninthText: ObservableField<String> = ObservableField("")
    internal val tenthText: ObservableField<String> = ObservableField("")
}
