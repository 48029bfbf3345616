package favorite

import kr.jalveren.clazz.online.client.api.enums.Status

/**
 * Bus message: the user's favourite (bookmark or like) of the online class [lectureId] was switched on the server;
 * [status] is the class's status, which tells the lists which of their rows show the mark.
 */
data class FavoriteResearchChanged(val lectureId: Int, val status: Status?)
