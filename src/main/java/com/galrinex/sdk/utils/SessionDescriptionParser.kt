package com.galrinex.sdk.utils

/**
 * Rewrites SDP text (lines separated by CRLF): moves a codec to the front of its media section's
 * payload list, and adds start-bitrate hints to a codec's format parameters.
 */
object SessionDescriptionParser {

    private const val LINE_SEPARATOR = "\r\n"
    private const val VIDEO_START_BITRATE_PARAM = "x-google-start-bitrate"
    private const val AUDIO_MAX_BITRATE_PARAM = "maxaveragebitrate"

    /**
     * Puts the payload types of [codec] first on the audio (isAudio) or video m= line, keeping the
     * order of the rest. The text comes back unchanged when the codec is null or empty, or when
     * the section or the codec is not in it.
     */
    fun preferCodec(sdpDescription: String, codec: String?, isAudio: Boolean): String {
        if (codec.isNullOrEmpty()) return sdpDescription

        val lines = sdpDescription.split(LINE_SEPARATOR).toMutableList()
        val mediaPrefix = if (isAudio) "m=audio " else "m=video "
        val mLineIndex = lines.indexOfFirst { it.startsWith(mediaPrefix) }
        if (mLineIndex == -1) return sdpDescription

        val sectionEnd = lines.subList(mLineIndex + 1, lines.size)
                .indexOfFirst { it.startsWith("m=") }
                .let { if (it == -1) lines.size else mLineIndex + 1 + it }
        val codecPayloadTypes = lines.subList(mLineIndex + 1, sectionEnd)
                .mapNotNull { rtpmapPayloadType(it, codec) }

        // m=<media> <port> <proto> <payload types...>
        val parts = lines[mLineIndex].split(" ")
        if (parts.size <= 3) return sdpDescription
        val payloadTypes = parts.subList(3, parts.size)
        val preferred = payloadTypes.filter { it in codecPayloadTypes }
        if (preferred.isEmpty()) return sdpDescription

        lines[mLineIndex] = (parts.subList(0, 3) + preferred + payloadTypes.filterNot { it in codecPayloadTypes })
                .joinToString(" ")
        return lines.joinToString(LINE_SEPARATOR)
    }

    /**
     * Adds a start bitrate of [bitrateKbps] to every payload type of [codec]: for a video codec as
     * x-google-start-bitrate (kbps), for an audio codec as maxaveragebitrate (bps). An existing
     * a=fmtp line gets the parameter appended; otherwise a new one follows the codec's a=rtpmap
     * line. The text comes back unchanged when the codec is not in it.
     */
    fun setStartBitrate(codec: String, isVideoCodec: Boolean, sdpDescription: String, bitrateKbps: Int): String {
        val lines = sdpDescription.split(LINE_SEPARATOR).toMutableList()
        val parameter = if (isVideoCodec) {
            "$VIDEO_START_BITRATE_PARAM=$bitrateKbps"
        } else {
            "$AUDIO_MAX_BITRATE_PARAM=${bitrateKbps * 1000}"
        }

        val payloadTypes = lines.mapNotNull { rtpmapPayloadType(it, codec) }.distinct()
        if (payloadTypes.isEmpty()) return sdpDescription

        for (payloadType in payloadTypes) {
            val fmtpPrefix = "a=fmtp:$payloadType "
            val fmtpIndex = lines.indexOfFirst { it.startsWith(fmtpPrefix) }
            if (fmtpIndex != -1) {
                lines[fmtpIndex] = lines[fmtpIndex] + "; " + parameter
            } else {
                val rtpmapIndex = lines.indexOfFirst { rtpmapPayloadType(it, codec) == payloadType }
                lines.add(rtpmapIndex + 1, fmtpPrefix + parameter)
            }
        }
        return lines.joinToString(LINE_SEPARATOR)
    }

    /**
     * The payload type of an "a=rtpmap:<pt> <codec>/<clock rate>..." line for [codec] (compared
     * without case), or null for any other line.
     */
    private fun rtpmapPayloadType(line: String, codec: String): String? {
        if (!line.startsWith("a=rtpmap:")) return null
        val mapping = line.removePrefix("a=rtpmap:")
        val payloadType = mapping.substringBefore(' ', "")
        val encoding = mapping.substringAfter(' ', "").substringBefore('/')
        return if (payloadType.isNotEmpty() && encoding.equals(codec, ignoreCase = true)) payloadType else null
    }
}
