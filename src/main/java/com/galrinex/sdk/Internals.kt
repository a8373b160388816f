/*
 * Shared internal state and input checks for Galrinex.initCall. It holds private extra keys, the
 * expected signature hashes for the two recognised host apps, the debug flag and the running
 * call's actions handle. It also holds the client id and call code validators.
 */
package com.galrinex.sdk

import android.util.Base64
import com.galrinex.sdk.Galrinex.Companion.CALL_CODE_REGEX
import com.galrinex.sdk.Galrinex.Companion.GRV_INIT_INVALID_CALL_CODE
import com.galrinex.sdk.Galrinex.Companion.GRV_INIT_MISSING_CALL_CODE
import com.galrinex.sdk.Galrinex.Companion.GRV_INIT_MISSING_CLIENT_ID
import com.galrinex.sdk.Galrinex.Companion.GRV_INIT_OK
import com.galrinex.sdk.interfaces.CallActions

internal class Internals {

    companion object {
        /**
         * Keys under galrinex.private read from the caller's extras; initCall checks
         * EXTRA_SHUFFLE_UID and EXTRA_IS_DEBUG, and all of them reach CallActivity through
         * putExtras.
         */
        internal val EXTRA_SHUFFLE_UID = "galrinex.private.SHUFFLE_UID"
        internal val EXTRA_SHOW_SHUFFLE_HINTS = "galrinex.private.SHOW_SHUFFLE_HINTS"
        internal val EXTRA_IS_DEBUG = "galrinex.private.IS_DEBUG"
        internal val EXTRA_GCM_TOKEN = "galrinex.private.GCM_TOKEN"
        internal val EXTRA_DIRECT_CODE = "galrinex.private.DIRECT_CODE"
        internal val EXTRA_USER_NAME = "galrinex.private.USER_NAME"
        internal val EXTRA_USER_NAME_SECONDARIES = "galrinex.private.USER_NAME_SECONDARIES"
        internal val EXTRA_USER_TOKEN = "galrinex.private.USER_TOKEN"
        internal val EXTRA_SEND_CODE_WITH_RING = "galrinex.private.SEND_CODE_WITH_RING"
        internal val EXTRA_REFERRER = "galrinex.private.REFERRER"
        internal val EXTRA_IS_CALLEE = "galrinex.private.IS_CALLEE"

        /**
         * Each expected hash is assembled from its pieces on every access and compared with the
         * trimmed Base64 hash in initCall.
         */
        internal val galrinexDevSignature: String
            get() =
                String(android.util.Base64.decode("RFJzZ1JLeDg5a0ZIcg==", 0)) + String(android.util.Base64.decode("9sWbBVlR1hjMkZzZ1xWU".reversed(), 0))

        internal val galrinexSignature: String
            get() =
                "i9Spa0xZtUsDyv".reversed() + String(android.util.Base64.decode("PUU0dE9ZalRhZ2xYd3U=", 0)).reversed()

        internal val shuffleDevSignature: String
            get() =
                String(android.util.Base64.decode("TnRjOHFHaXJMWmFUQWNZVDNQRg==", 0)) + String(android.util.Base64.decode("9QDbXtSNIpGa".reversed(), 0))

        internal val shuffleSignature: String
            get() =
                "KBqWb487iR".reversed() + String(android.util.Base64.decode("9U1RiFzNrhVOF5GRZt2YYZES".reversed(), 0))

        /**
         * Rewritten on every initCall, so it reflects only the latest launch.
         */
        internal var isDebug = false

        /**
         * While null, every call control in Galrinex returns null without acting.
         */
        internal var callActions: CallActions? = null

        /**
         * An empty code is accepted only from the Shuffle app. A non-empty code from the Galrinex
         * app skips the pattern check. For example, "ab!" passes for that app and returns
         * invalid_call_code for any other.
         */
        internal fun validateCallCode(callCode: String, isShuffleApp: Boolean, isGalrinexApp: Boolean): String {
            if (callCode.isEmpty()) {
                if (!isShuffleApp) {
                    return GRV_INIT_MISSING_CALL_CODE
                }
            } else if (!isGalrinexApp && !isCodeValid(callCode)) {
                return GRV_INIT_INVALID_CALL_CODE
            }
            return GRV_INIT_OK
        }

        internal fun isCodeValid(code: String): Boolean {
            // Only one leading @ is removed, so "@abc1" passes and "@@abc1" fails. An empty string
            // or a lone "@" fails because the pattern needs at least one character.
            val processedCallCode = code.removePrefix("@")
            return CALL_CODE_REGEX.toRegex().matches(processedCallCode)
        }

        internal fun validateApiAuth(clientId: String): String {
            // clientId arrives already trimmed by the Builder, so a whitespace-only id is reported
            // as missing_credentials.
            return if (clientId.isEmpty()) GRV_INIT_MISSING_CLIENT_ID else GRV_INIT_OK
        }
    }

}
