package app.friendlist

/** The row at the end of the notification list while another page can be loaded (FriendInviteListViewModel.lazyModel). */
class FriendInviteListAdapter
