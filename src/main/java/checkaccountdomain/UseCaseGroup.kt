package checkaccountdomain

/**
 * The use cases of the account-check screen: [findAccountInfo] loads the account of the
 * authenticated phone number.
 */
class UseCaseGroup(val findAccountInfo: FindAccountInfoUseCase)
