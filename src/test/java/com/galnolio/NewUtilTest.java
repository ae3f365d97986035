/*
 * Drives NewUtil's static helpers under Robolectric and checks what they return or start. Each
 * test calls a helper with the activity or the application context, then reads back the intent the
 * shadow recorded, the shadow package manager's contents, or the main looper's next scheduled
 * task. The activity and application are rebuilt before every test, so installs and started
 * intents never carry over. The context kind matters because the helpers are expected to add
 * FLAG_ACTIVITY_NEW_TASK only when the caller is not an activity.
 */
package com.galnolio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.calvetro.craft.BuildConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/******************************************************************************
 * Class: NewUtilTest
 *
 * Calls NewUtil as the game does, with the player's activity, and with the
 * application context where a branch depends on it.
 *
 *****************************************************************************/
@RunWith(RobolectricTestRunner.class)
public class NewUtilTest
{
    /**
     * Never this app's own package, so Check sees a mismatch, and the install tests decide whether
     * it exists.
     */
    private static final String OTHER = "com.example.other";

    private Activity activity;
    private Application application;

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so it starts activities
        // like a running one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity's own application, so packages installed through its package manager are
        // visible to calls made with the activity.
        application = RuntimeEnvironment.getApplication();
    }

    //------ Helpers                                          ----------
    private Intent nextStarted()
    {
        // Pops the oldest intent the activity started; later calls return the next one, or null
        // when none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void install(String pack)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        // Registers the name with the shadow package manager only, which is enough for lookups by
        // name.
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    private static void assertView(String url, Intent intent)
    {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    //------ Share a text                                     ----------
    @Test
    public void shareTextStartsChooserAroundSend()
    {
        NewUtil.ShareText(activity, "hello");

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        // Masking tests only the NEW_TASK bit, so other flags the helper sets don't matter; from
        // an activity that bit must be clear.
        assertEquals(0, send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void shareTextFromNonActivitySetsNewTask()
    {
        NewUtil.ShareText(application, "hello");

        // Started from the application, so the intent is recorded on the application's shadow, not
        // the activity's.
        Intent chooser = shadowOf(application).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    //------ Open a game's store page                         ----------
    @Test
    public void openGpViewsStorePage()
    {
        NewUtil.OpenGp(activity, OTHER);

        // The store URL is GP_URL with the package name appended directly.
        assertView(NewUtil.GP_URL + OTHER, nextStarted());
    }

    @Test
    public void openGpSwallowsFailedStart()
    {
        // startActivity always throws here, so the test passes only if OpenGp catches the failure
        // and returns normally.
        Context failing = new ContextWrapper(activity)
        {
            @Override
            public void startActivity(Intent intent)
            {
                throw new IllegalStateException("no app to open it");
            }
        };

        NewUtil.OpenGp(failing, OTHER);
    }

    //------ Tell whether an app is installed                 ----------
    @Test
    public void installedAppIsFound()
    {
        install(OTHER);

        assertTrue(NewUtil.IsPackInstalled(activity, OTHER));
        assertEquals(OTHER, NewUtil.getPackageInfo(activity, OTHER).packageName);
    }

    @Test
    public void missingAppIsNotFound()
    {
        assertFalse(NewUtil.IsPackInstalled(activity, OTHER));
        assertNull(NewUtil.getPackageInfo(activity, OTHER));
    }

    //------ Read an asset                                    ----------
    @Test
    public void assetIsReadAsBytesAndAsJoinedLines()
    {
        // The lines.txt asset is expected to hold three lines, each ending in a newline.
        byte[] expected = "first line\nsecond line\nthird line\n".getBytes(StandardCharsets.UTF_8);

        assertArrayEquals(expected, NewUtil.ReadAssetsFileByte(activity, "lines.txt"));
        // The text reader drops every line break, so the three lines run together with nothing
        // between them.
        assertEquals("first linesecond linethird line", NewUtil.ReadAssetsFile(activity, "lines.txt"));
    }

    @Test
    public void missingAssetGivesNullAndEmptyText()
    {
        assertNull(NewUtil.ReadAssetsFileByte(activity, "missing.txt"));
        // A missing asset gives null as bytes but an empty string as text.
        assertEquals("", NewUtil.ReadAssetsFile(activity, "missing.txt"));
    }

    //------ Make an intent from an action string             ----------
    @Test
    public void marketActionPinsStoreOnlyWhenInstalled()
    {
        String url = "market://details?id=" + OTHER;

        // Without the store app installed, the market URL becomes a plain view intent with no
        // package and no flags.
        Intent intent = NewUtil.AssembleIntent(activity, url);
        assertView(url, intent);
        assertNull(intent.getPackage());
        assertEquals(0, intent.getFlags());

        // Once com.android.vending is installed the intent is pinned to it, and from the
        // application context it also gains NEW_TASK.
        install("com.android.vending");
        assertEquals("com.android.vending", NewUtil.AssembleIntent(activity, url).getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, NewUtil.AssembleIntent(application, url).getFlags());
    }

    @Test
    public void actionWithoutSlashStaysInThisPackage()
    {
        // A string with no slash is taken as an action name rather than a URI, and the intent is
        // limited to the caller's own package.
        Intent intent = NewUtil.AssembleIntent(activity, "com.calvetro.craft.OPEN");

        assertEquals("com.calvetro.craft.OPEN", intent.getAction());
        assertEquals(activity.getPackageName(), intent.getPackage());
        // Both flags are expected even from an activity, unlike the view intents.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
                intent.getFlags());
    }

    @Test
    public void urlIsViewedWithNewTaskOnlyOutsideActivity()
    {
        String url = "https://example.com/page";

        Intent fromActivity = NewUtil.AssembleIntent(activity, url);
        assertView(url, fromActivity);
        assertNull(fromActivity.getPackage());
        assertEquals(0, fromActivity.getFlags());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, NewUtil.AssembleIntent(application, url).getFlags());
    }

    //------ Guard the package name                           ----------
    @Test
    public void checkWithOwnPackageDoesNothing()
    {
        NewUtil.Check(activity, activity.getPackageName());

        assertNull(nextStarted());
        // Duration.ZERO means nothing is queued on the main looper, so no delayed exit was
        // scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void checkWithOtherPackageOpensStoreAndExitsLater()
    {
        // Read before Check; under Robolectric the clock does not advance by itself, so the exit
        // should be due exactly now plus 5000 ms.
        long now = SystemClock.uptimeMillis();

        NewUtil.Check(activity, OTHER);

        assertView(NewUtil.GP_URL + OTHER, nextStarted());
        // The exit stays queued: running it would end this JVM.
        assertEquals(Duration.ofMillis(now + 5000),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    //------ Build settings for the game                      ----------
    @Test
    public void unityConfigMirrorsBuildConfig() throws Exception
    {
        // getFields lists public fields; each is read with get(null), and a name BuildConfig lacks
        // makes getField throw, failing the test.
        for (Field field : UnityConfig.class.getFields())
        {
            assertEquals(field.getName(), BuildConfig.class.getField(field.getName()).get(null), field.get(null));
        }
    }
}
