package tr

import kr.zalnobex.me.idus.v2.domain.address.AddressSearchRepository

/** The address search screen's use case (AddressSearchViewModel): [addressRepository] runs the paged keyword search. */
class AddressSearchUseCase(val addressRepository: AddressSearchRepository)
