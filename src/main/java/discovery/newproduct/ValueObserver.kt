/*
 * Receives the fragment's single UI events; its empty body ignores each one.
 */
package discovery.newproduct

import event.UiEvent

fun NewDiscoveryFragment.processEvents(source: UiEvent) {
}
