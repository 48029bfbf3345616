package app.di

import api2.FriendAnniversaryApi

/**
 * Built by DomainProviderSwitch at index 0 around the friend anniversary API: the type-list use case of the
 * anniversary use-case group (the third slot of birthday2.TaggedHolder's tag-0 group, getAnniversaryTypeList).
 */
class FriendAnniversaryRepository(val apis: FriendAnniversaryApi)
