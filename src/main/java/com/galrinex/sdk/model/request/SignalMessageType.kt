package com.galrinex.sdk.model.request

val SIG_API_AUTH = "api_auth"

val SIG_API_AUTH_REQUEST = "api_auth_request"

val SIG_LOGIN = "login"

val SIG_LOGOUT = "logout"

val SIG_JOIN = "join"

val SIG_LOCK_ROOM = "lock_room"

val SIG_UNLOCK_ROOM = "unlock_room"

val SIG_RESTART = "restart"

val SIG_RESTART_READY = "restart_ready"

val SIG_NEW_DESCRIPTION = "new_description"

val SIG_DECLINE = "decline"

val SIG_HANGUP = "hangup"

val SIG_PING = "ping"

val SIG_SET_MUTE_STATE = "set_mute_state"

val SIG_SET_VIDEO_FITTING_MODE = "set-video-fitting-mode"

val SIG_RECONNECT = "reconnect"

val SIG_GET_STATUS = "get_status"

val SIG_NEW_ICE_CANDIDATE = "new_ice_candidate"

val SIG_START_RECORDING = "start_recording"

val SIG_STOP_RECORDING = "stop_recording"

val SIG_REPORT_CALL = "report_call"

val SIG_MESSAGE = "message"
