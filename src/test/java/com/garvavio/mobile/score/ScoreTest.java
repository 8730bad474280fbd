package com.garvavio.mobile.score;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.fenxi.MatchDetailLoader;
import com.garvavio.mobile.score.fenxi.RepositoryService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/** Base of the job tests: behind the native check, with the server stand-in serving a folder of the test's own. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScoreTest.NativeCheck.class)
public abstract class ScoreTest {
    /**
     * Null until serve runs or a subclass assigns it directly; stopServer skips a null host.
     */
    protected Host host;

    /** The test's own answer to BaseActivity's native check (the program has none). */
    @Implements(BaseActivity.class)
    public static class NativeCheck extends ShadowActivity {
        @Implementation
        protected boolean initc(Context context) {
            // Always passes, so activities go on past the check whatever context they get.
            return true;
        }
    }

    /**
     * The folder is resolved against the working directory, so serve("account") serves
     * src/test/resources/data/account.
     */
    protected Host serve(String folder) throws IOException {
        host = new Host(new File("src/test/resources/data/" + folder));
        return host;
    }

    /**
     * The app keeps its state in statics (flags, server config, session), which the test runner carries from
     * test to test: each test starts and ends as a new process would, with their first values and logged out.
     */
    @Before
    @After
    public void newProcess() {
        ScoreApplication.isNotifyPending = false;
        ScoreApplication.isRefreshing = false;
        ScoreApplication.isUpdating = false;
        ScoreApplication.isServiceDisabled = false;
        ScoreApplication.isLoginDone = false;
        ScoreApplication.serverConfig = "";
        ScoreApplication.clientType = 1;
        ScoreApplication.listMode = 1;
        ScoreApplication.pendingNotices.clear();
        // Logout is called only when a user is set, so a test that never logged in makes no logout
        // call.
        if (SessionManager.getCurrentUser() != null) SessionManager.logout();
        ScoreApplication.matchListCache.clear();
        ScoreApplication.stringCache.clear();
        clearMemoryCaches();
    }

    /**
     * Empties the static memory caches (fenxi/DataCache's and the others), store and expiry queue, which a new process
     * starts without.
     */
    private static void clearMemoryCaches() {
        try {
            // Both fields are private to MemoryCache and are opened by reflection, so each cache's
            // map and expiry queue can be emptied in place.
            Field store = MemoryCache.class.getDeclaredField("store"), queue = MemoryCache.class.getDeclaredField("expirationQueue");
            store.setAccessible(true);
            queue.setAccessible(true);
            // Only fields typed exactly MemoryCache in these five classes are cleared, and
            // field.get(null) reads them as statics.
            for (Class<?> owner : new Class<?>[]{DataCache.class, RepositoryService.class, MatchDetailLoader.class, CommonUtils.class, DisplaySizes.class})
                for (Field field : owner.getDeclaredFields())
                    if (field.getType() == MemoryCache.class) {
                        field.setAccessible(true);
                        ((Map<?, ?>) store.get(field.get(null))).clear();
                        ((Collection<?>) queue.get(field.get(null))).clear();
                    }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once, instead of leaving cache entries
            // from an earlier test.
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        // Host is null in a test that never served a folder.
        if (host != null) host.stop();
    }
}
