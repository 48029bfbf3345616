/*
 * Two-state flag telling whether a bundle discount is applied.
 */
package kr.zalnobex.me.idus.api.model.product

enum class BundleDiscountStatus {
    NOT_APPLY,
    APPLY
}
