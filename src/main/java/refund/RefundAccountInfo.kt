package refund

/**
 * A refund account card (RefundAccountBinding3: the bank, the account holder and the account number in its three
 * text cells).
 */
class RefundAccountInfo(
    @JvmField val bankName: String?,
    @JvmField val accountHolder: String?,
    @JvmField val accountNumber: String?,
)
