package com.galrinex.sdk.model.connection

data class ParsedSessionDescription(
        var video: Boolean,
        var send: Boolean,
        var receive: Boolean,
        val videoCodecs: ArrayList<String>
)
