package com.galrinex.sdk.notifications

/**
 * The id of the notification shown while a call goes on in the background; cancelling it by this
 * id removes it when the call ends.
 */
const val ONGOING_CALL_NOTIFICATION_ID = 4201
