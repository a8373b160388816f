package com.galrinex.sdk.utils

/**
 * Shows text emoticons in chat messages as emoji, e.g. "hi :)" becomes "hi 🙂". Only emoticons
 * standing as words of their own are replaced, so links such as "http://x" stay as they are.
 */
object EmojiUtils {

    private val emoticons = linkedMapOf(
            ":-)" to "\uD83D\uDE42",
            ":)" to "\uD83D\uDE42",
            ":-(" to "\uD83D\uDE41",
            ":(" to "\uD83D\uDE41",
            ":'(" to "\uD83D\uDE22",
            ":-D" to "\uD83D\uDE00",
            ":D" to "\uD83D\uDE00",
            ";-)" to "\uD83D\uDE09",
            ";)" to "\uD83D\uDE09",
            ":-P" to "\uD83D\uDE1B",
            ":P" to "\uD83D\uDE1B",
            ":-p" to "\uD83D\uDE1B",
            ":p" to "\uD83D\uDE1B",
            ":-O" to "\uD83D\uDE2E",
            ":O" to "\uD83D\uDE2E",
            ":-o" to "\uD83D\uDE2E",
            ":o" to "\uD83D\uDE2E",
            ":-*" to "\uD83D\uDE18",
            ":*" to "\uD83D\uDE18",
            "<3" to "\u2764\uFE0F"
    )

    private val pattern = Regex(
            "(?<=^|\\s)(" + emoticons.keys.joinToString("|") { Regex.escape(it) } + ")(?=$|\\s)"
    )

    fun replaceInText(text: String): String = pattern.replace(text) { emoticons.getValue(it.value) }
}
