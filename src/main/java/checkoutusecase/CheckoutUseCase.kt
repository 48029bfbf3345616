package checkoutusecase

/**
 * The requests of the checkout screen: order validation ([repository]), saving the orderer's
 * phone number, creating the order payment, keeping the payment parameters for the payment page
 * and loading the order key.
 */
class CheckoutUseCase(
    val repository: OrderInfoRepository,
    val updatePhoneNumber: PhoneNumberUpdater,
    val orderPayment: OrderPaymentRequester,
    val paymentRequest: OrderParamsRecorder,
    val configurationStore: OrderKeyLoader,
)
