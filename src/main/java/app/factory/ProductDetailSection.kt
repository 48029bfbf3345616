/*
 * Holds the fields of one product detail section, along with an EntityEventListener passed in as
 * option.
 */
package app.factory

import app.event3.EntityEventListener

class ProductDetailSection(
    val key: String,
    val label: String,
    val rank: Int,
    val itemCount: Int,
    val value: String,
    val description: String,
    val link: String,
    val option: EntityEventListener,
)
