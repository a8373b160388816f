package com.galrinex.sdk.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.galrinex.sdk.Galrinex
import com.galrinex.sdk.R

/**
 * Tells the user that this app speaks an outdated version of the call protocol and asks what to
 * do: update now (Galrinex.GRV_OUTDATED_PROTOCOL_UPDATE), be reminded later
 * (GRV_OUTDATED_PROTOCOL_REMIND_LATER, also when the dialog is dismissed) or ignore it
 * (GRV_OUTDATED_PROTOCOL_IGNORE). The choice goes to [onChoice]. The dialog shows as soon as it is
 * created; its context must be able to host a window (an Activity).
 */
class OutdatedProtocolVersionDialog(
    context: Context,
    private val onChoice: (Int) -> Unit
) : AlertDialog(context) {

    init {
        setTitle(R.string.grv_outdated_protocol_title)
        setMessage(context.getString(R.string.grv_outdated_protocol_message))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.grv_outdated_protocol_update)) { _, _ ->
            onChoice(Galrinex.GRV_OUTDATED_PROTOCOL_UPDATE)
        }
        setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.grv_outdated_protocol_remind_later)) { _, _ ->
            onChoice(Galrinex.GRV_OUTDATED_PROTOCOL_REMIND_LATER)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.grv_outdated_protocol_ignore)) { _, _ ->
            onChoice(Galrinex.GRV_OUTDATED_PROTOCOL_IGNORE)
        }
        setOnCancelListener { onChoice(Galrinex.GRV_OUTDATED_PROTOCOL_REMIND_LATER) }
        show()
    }
}
