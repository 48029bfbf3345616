package app.shippingusecase

import app.data.account.AccountRepository

/**
 * The shipping address input screen's requests (app.address2.AddressInputViewModel): the
 * repository whose UserApi updates a stored address by its id, and the one whose UserApi adds a
 * new address.
 */
class AddressUseCase(
    val updateRepository: AccountRepository,
    val addRepository: AccountRepository
)
