package app.di

import api2.FriendAnniversaryApi

/**
 * Built by DomainProviderSwitch at index 1 around the friend anniversary API: the register use case of the
 * anniversary use-case group (the second slot of birthday2.TaggedHolder's tag-0 group, registerAnniversary).
 */
class FriendAnniversaryDataSource(val apis: FriendAnniversaryApi)
