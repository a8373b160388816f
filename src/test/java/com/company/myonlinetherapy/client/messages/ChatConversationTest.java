/*
 * Opens a chat with the therapist MAYA from the dashboard and checks the chat activity against the
 * messages stored on the SendBird test server. The send and lastText helpers type into the message
 * box, and read the newest message the server holds for a channel. The tests cover sending,
 * editing and deleting one's own message, the therapist's typing state and live messages, and
 * loading older messages when the list reaches its top. They also cover saving a received file
 * under Downloads and opening it, including a file name that leads out of the app's folder.
 */
package com.company.myonlinetherapy.client.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Sending, editing and deleting in a chat, its older messages, and files from the therapist. */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest extends TestBackend {

    /**
     * Only sets the text and taps send; each caller waits for the outcome itself.
     */
    private static void send(ChatConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edtTypeMsg)).setText(text);
        tap(chat.findViewById(R.id.imgSendMsg));
    }

    /**
     * Reads the server's list, not the screen, so the check is independent of the adapter; the
     * list must not be empty, or get(size - 1) throws.
     */
    private static String lastText(GroupChannel channel) {
        List<BaseMessage> messages = SendBirdServer.messages(channel.getUrl());
        return messages.get(messages.size() - 1).getMessage();
    }

    @Test
    public void ownMessagesAreSentEditedAndDeleted() {
        BackendServer.Account client = signedInClient("chat.send@example.com");
        // mayaWrote leaves one message from the therapist, so the chat starts with one item.
        GroupChannel channel = mayaWrote(client, "Hello Ann");
        ChatConversationActivity chat = firstChatOpened(dashboard());
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // A message of only spaces is sent first; the server then holds just two messages, the
        // greeting and the reply, so the blank one was not sent.
        send(chat, "   ");
        send(chat, "Hi, thanks");
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Hi, thanks", lastText(channel));
        assertEquals(2, SendBirdServer.messages(channel.getUrl()).size());

        // Long-pressing one's own message, row 1, opens the popup with the edit and delete items.
        row(list, 1).findViewById(R.id.linearLayoutCurrent).performLongClick();
        assertTrue(tapPopupItem("Edit message"));
        // Editing puts the message back into the box; sending then replaces it on the row and as
        // the server's latest message instead of adding one.
        assertEquals("Hi, thanks", text(chat, R.id.edtTypeMsg));
        send(chat, "Hi, thank you");
        idleUntil(() -> "Hi, thank you".equals(text(row(list, 1), R.id.tvMessageCurrent)));
        assertEquals("Hi, thank you", lastText(channel));

        row(list, 1).findViewById(R.id.linearLayoutCurrent).performLongClick();
        assertTrue(tapPopupItem("Delete message"));
        // After deletion only the therapist's greeting is left, on screen and as the server's
        // latest message.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Hello Ann", lastText(channel));
    }

    @Test
    public void theTherapistsTypingAndMessagesShowLive() {
        BackendServer.Account client = signedInClient("chat.live@example.com");
        GroupChannel channel = mayaWrote(client, "Hello Ann");
        ChatConversationActivity chat = firstChatOpened(dashboard());
        // Typing is set on the server side; the chat shows its typing bar once the event arrives.
        SendBirdServer.setTyping(channel.getUrl(), MAYA, true);
        idleUntil(() -> chat.findViewById(R.id.linearLayoutTyping).isShown());
        assertEquals("Dr Maya Hart is typing", text(chat, R.id.tvTypingName));

        // Turning typing off and then sending a text must hide the bar and add the text as row 1.
        SendBirdServer.setTyping(channel.getUrl(), MAYA, false);
        SendBirdServer.sendText(channel.getUrl(), MAYA, "How are you today?");
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("How are you today?", text(row(list, 1), R.id.tvMessage));
        assertEquals(View.GONE, chat.findViewById(R.id.linearLayoutTyping).getVisibility());
    }

    @Test
    public void olderMessagesComeWhenTheTopIsReached() {
        BackendServer.Account client = signedInClient("chat.history@example.com");
        // 130 messages are more than the first load shows (100), so 30 older ones must come on
        // scrolling.
        String[] texts = new String[130];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "Note " + i;
        }
        mayaWrote(client, texts);
        RecyclerView list = firstChatOpened(dashboard()).findViewById(R.id.recyclerView);
        // The first load shows 100 of the 130.
        assertEquals(100, list.getAdapter().getItemCount());

        // Reaching position 0 brings the remaining 30, after which the first row is the oldest
        // message, Note 0.
        list.scrollToPosition(0);
        idleUntil(() -> list.getAdapter().getItemCount() == 130);
        assertEquals("Note 0", text(row(list, 0), R.id.tvMessage));
    }

    /** The chat, opened after the therapist sent a file, with storage access granted. */
    private static ChatConversationActivity chatWithFile(String email, String name) throws IOException {
        // Storage permissions are granted before the chat opens, so the download runs with them in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupChannel channel = mayaWrote(signedInClient(email), "Here is your plan");
        // The file is sent after the greeting, so it is row 1 in the opened chat.
        SendBirdServer.sendFile(channel.getUrl(), MAYA, name, "application/pdf", "%PDF-1.4 plan".getBytes(StandardCharsets.US_ASCII));
        return firstChatOpened(dashboard());
    }

    /**
     * The received-file part of row 1, which starts a download or opens an already saved file.
     */
    private static View fileRow(ChatConversationActivity chat) {
        return row(chat.findViewById(R.id.recyclerView), 1).findViewById(R.id.lyFileReceive);
    }

    private static void download(ChatConversationActivity chat) {
        // The dialog shown before the tap is kept so the wait can tell when a new one appears;
        // without it an older dialog would pass the check.
        Dialog earlier = ShadowDialog.getLatestDialog();
        tap(fileRow(chat));
        // The new dialog's positive button is then pressed to confirm the download.
        idleUntil(() -> ShadowDialog.getLatestDialog() != earlier);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTherapistsFileIsSavedAndOpened() throws IOException {
        ChatConversationActivity chat = chatWithFile("chat.file@example.com", "plan.pdf");
        download(chat);

        // After saving, the app starts an ACTION_VIEW intent on a content URI from its file
        // provider, naming the file under downloads.
        Intent view = nextStarted(chat);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.myonlinetherapy.client.fileprovider/downloads/plan.pdf", view.getDataString());
        // The bytes are written under Downloads/MyOnlineTherapy with the name the therapist sent.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MyOnlineTherapy/plan.pdf");
        assertArrayEquals("%PDF-1.4 plan".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(saved.toPath()));
        // Once saved, it opens without asking.
        tap(fileRow(chat));
        // The same content URI is started again from the stored copy.
        assertEquals(view.getDataString(), nextStarted(chat).getDataString());
    }

    @Test
    public void aNameLeadingOutOfTheFolderIsNeitherSavedNorOpened() throws IOException {
        // The name ../escape.pdf resolves one folder above the app's own, to Downloads/escape.pdf.
        ChatConversationActivity chat = chatWithFile("chat.escape@example.com", "../escape.pdf");
        File outside = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "escape.pdf");
        download(chat);
        // No download starts: its progress never shows.
        assertEquals(View.GONE, row(chat.findViewById(R.id.recyclerView), 1).findViewById(R.id.progressFileOther).getVisibility());
        // Nothing is written at that outside path.
        assertFalse(outside.exists());

        // A file is placed there by hand so that a tap would have something to open; even so, no
        // activity is started.
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), new byte[]{1});
        tap(fileRow(chat));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
