package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import androidx.databinding.ObservableArrayList

/**
 * Replaces the list's contents with [items], keeping the list instance that bound views observe.
 */
fun <T> ObservableArrayList<T>.replaceItems(items: List<T>) {
    clear()
    addAll(items)
}
