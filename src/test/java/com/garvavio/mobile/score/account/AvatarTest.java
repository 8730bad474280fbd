package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user page's photo link: an image picked from the gallery is cropped and uploaded as the avatar (data/account_avatar). */
public class AvatarTest extends ScoreTest {

    @Test
    public void pickedImageIsCroppedAndUploaded() throws Exception {
        Activity manager = managerScreen();
        changeAvatar(manager, 40, 20);
        host.until(() -> "/upload/new.png".equals(SessionManager.getCurrentUser().getLogo()));

        List<LocalServer.Request> uploads = host.server.find("/userdone.aspx");
        assertTrue(uploads.stream().anyMatch(r -> r.files.stream().anyMatch(f -> f.startsWith("pic="))));
        assertEquals("/upload/new.png", SessionManager.getCurrentUser().getLogo());
    }

    @Test
    public void secondChangeUploadsTheNewCrop() throws Exception {
        Activity manager = managerScreen();
        changeAvatar(manager, 40, 20);
        host.until(() -> uploads() == 1);
        // The second picture's 200x200 crop is sent shrunk to 100x100, not the first 20x20 copy again.
        changeAvatar(manager, 300, 200);
        host.until(() -> uploads() == 2);
        BitmapFactory.Options sent = new BitmapFactory.Options();
        sent.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg"))) {
            BitmapFactory.decodeStream(in, null, sent);
        }
        assertEquals(100, sent.outWidth);
    }

    private long uploads() {
        return host.server.find("/userdone.aspx").stream().filter(r -> !r.files.isEmpty()).count();
    }

    /** The user page, logged in, with a device whose storage is mounted (the picture folder needs it). */
    private Activity managerScreen() throws Exception {
        serve("account_avatar");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.img_user).performClick();
        return host.launch(host.nextStarted()).get();
    }

    /** The photo link, then the gallery answers with a width x height picture, which is cropped. */
    private void changeAvatar(Activity manager, int width, int height) throws Exception {
        manager.findViewById(R.id.tv_photo).performClick();
        ListView choices = Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(host.app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.run(500);
        // The crop stand-in answers through a pending result (6709), which the host's activity manager delivers.
        ReflectionHelpers.callInstanceMethod(Activity.class, manager, "onActivityResult", ClassParameter.from(int.class, 6709),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
    }
}
