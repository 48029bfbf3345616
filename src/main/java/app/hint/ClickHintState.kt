/*
 * Bundles a hint text, an observable click count and an optional phone verification view model.
 */
package app.hint

import androidx.databinding.ObservableInt
import app.phoneverification.PhoneVerificationViewModel

class ClickHintState(
    val hint: String,
    val currentClickCount: ObservableInt,
    val presenter: PhoneVerificationViewModel?
)
