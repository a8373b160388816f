/*
 * Checks that an image the therapist sends in chat opens in the photo viewer and is saved once by
 * Download. A 40 by 30 PNG is made in memory and sent to the channel. The test taps it in the
 * conversation and builds the viewer from the started Intent. After saving, the file must exist
 * with content and Download must be hidden, also in a second viewer built from the same Intent.
 */
package com.company.myonlinetherapy.client.imageViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.messages.ChatConversationActivity;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** A chat image from the therapist is viewed and saved once. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest extends TestBackend {

    /** The viewer, once its image is shown. */
    private static PhotoViewerActivity viewer(Intent open) {
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, open).setup().get();
        // Returns only after the progress bar is gone, so the image has loaded before any tap.
        idleUntil(() -> viewer.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return viewer;
    }

    @Test
    public void aChatImageIsSavedOnce() throws IOException {
        // Storage permissions are granted first, so Download can write without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupChannel channel = mayaWrote(signedInClient("chat.photo@example.com"), "A picture for you");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank RGB image is enough, since only a non-empty saved file is checked later.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        SendBirdServer.sendFile(channel.getUrl(), MAYA, "calm.png", "image/png", png.toByteArray());
        ChatConversationActivity chat = firstChatOpened(dashboard());
        // Row 1 holds the image, after the text message in row 0.
        tap(row(chat.findViewById(R.id.recyclerView), 1).findViewById(R.id.lyImgReceive));
        Intent open = nextStarted(chat, PhotoViewerActivity.class);
        assertEquals("calm.png", open.getStringExtra("name"));

        PhotoViewerActivity viewer = viewer(open);
        tap(viewer.findViewById(R.id.btnDownload));
        // The image is saved under MyOnlineTherapy in external storage, keeping the name from the
        // Intent.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MyOnlineTherapy/calm.png").length() > 0);
        assertEquals(View.GONE, viewer.findViewById(R.id.btnDownload).getVisibility());
        // A new viewer for the same image must also hide Download, so the saved state outlives the
        // first screen.
        assertEquals(View.GONE, viewer(open).findViewById(R.id.btnDownload).getVisibility());
    }
}
