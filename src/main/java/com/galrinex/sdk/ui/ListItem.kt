/*
 * Pairs a layout id with a callback that fills in a view of it.
 */
package com.galrinex.sdk.ui

import android.view.View

data class ListItem(val layoutId: Int, val show: (view: View) -> Unit)
