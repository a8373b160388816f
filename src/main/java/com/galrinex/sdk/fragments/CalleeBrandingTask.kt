package com.galrinex.sdk.fragments

import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.addPath
import com.galrinex.sdk.model.userUrl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs on a worker thread: fetches the public profile of the callee of a direct-code call
 * (".../api/security/users/<username>") and, when it has branding, shows its background image and
 * logo on the call screen.
 */
internal class CalleeBrandingTask(
    private val fragment: CallFragment,
    private val username: String
) : Runnable {

    override fun run() {
        // The handle may come with the "@" of a direct code; the profile path has the bare name.
        val url = addPath(userUrl(), username.removePrefix("@"))
        try {
            OkHttpClient().newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body()?.string()
                if (!response.isSuccessful || body == null) {
                    logCs("CalleeBrandingTask no branding for $username, status ${response.code()}")
                    return
                }
                val branding = JsonParser().parse(body).takeIf { it.isJsonObject }
                    ?.asJsonObject?.get(BRANDING)?.takeIf { it.isJsonObject }?.asJsonObject ?: return
                val background = branding.stringOrNull(BACKGROUND)
                val logo = branding.stringOrNull(LOGO)

                // Views are touched on the UI thread, and only while the fragment is still shown.
                fragment.activity?.runOnUiThread {
                    if (fragment.isAdded && fragment.view != null) {
                        fragment.setupCalleeBackground(background)
                        fragment.setupCalleeLogo(logo)
                    }
                }
            }
        } catch (e: IOException) {
            logCs(e)
        } catch (e: RuntimeException) {
            // A body that is not JSON must not end the call.
            logCs(e)
        }
    }

    private fun JsonObject.stringOrNull(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        const val BRANDING = "branding"
        const val BACKGROUND = "background"
        const val LOGO = "logo"
    }
}
