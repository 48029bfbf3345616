package app.binding2

/**
 * The binding of layout/activity_refund_account_change (the refund account change screen) under the name the screen
 * imports: the generated [RefundAccountChangeBinding] (base EditFormBinding2), which DataBinderMapperImpl maps.
 */
typealias ActivityRefundAccountChangeBinding = RefundAccountChangeBinding
