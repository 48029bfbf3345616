/*
 * Contract for a discovery item with a label and an observable selected flag.
 */
package app.discovery

import androidx.databinding.ObservableBoolean

interface DiscoveryItemState {

    val label: String
    val selected: ObservableBoolean
}
