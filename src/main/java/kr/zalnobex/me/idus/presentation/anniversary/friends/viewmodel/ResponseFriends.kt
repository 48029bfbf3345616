package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.friend.FriendItem

/** One page of the friend list as FriendAnniversaryApi.getFriends answers it (items and pagination). */
typealias ResponseFriends = ItemsNumber<FriendItem>
