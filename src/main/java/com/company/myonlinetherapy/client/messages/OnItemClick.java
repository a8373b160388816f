/*
 * Callback a row uses to report a tapped file message together with its progress bar.
 */
package com.company.myonlinetherapy.client.messages;

import android.widget.ProgressBar;

import com.sendbird.android.FileMessage;

public interface OnItemClick {
    void onFileMessageItemClick(FileMessage fileMessage, ProgressBar progressBar);
}
