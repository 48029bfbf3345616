package observers

/** The failures of the membership management screen's requests (MemberShipViewModel.event), shown as the payment screen's. */
typealias ManagementEditObserver = PaymentEditObserver
