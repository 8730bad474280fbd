package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
        serve("account_avatar");
        // A device with its storage mounted (the picture folder needs it).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.img_user).performClick();
        Activity manager = host.launch(host.nextStarted()).get();
        manager.findViewById(R.id.tv_photo).performClick();
        // The choice list lives in the latest dialog, not in the activity's own window.
        ListView choices = Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Item 0 is the choice that must start an ACTION_GET_CONTENT intent, as the next line
        // checks.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The gallery answers with a 40x20 picture.
        File picture = new File(host.app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file's URI as the gallery's OK result to the user page.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.run(500);
        // The crop stand-in answers through a pending result (6709), which the host's activity manager delivers.
        ReflectionHelpers.callInstanceMethod(Activity.class, manager, "onActivityResult", ClassParameter.from(int.class, 6709),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
        // The upload and its answer run asynchronously, so the test polls the session user's logo.
        host.until(() -> "/upload/new.png".equals(SessionManager.getCurrentUser().getLogo()));

        List<LocalServer.Request> uploads = host.server.find("/userdone.aspx");
        // Passes only if some upload request carries a file part whose entry starts with "pic=".
        assertTrue(uploads.stream().anyMatch(r -> r.files.stream().anyMatch(f -> f.startsWith("pic="))));
        assertEquals("/upload/new.png", SessionManager.getCurrentUser().getLogo());
    }
}
