/*
 * Replays a text file of calls against NewUtil inside one Robolectric test and prints what each
 * produced. main runs only the play test through JUnitCore, prints failure traces, then exits with
 * 0 or 1. play builds one activity; for each non-blank line it dispatches through call and reports
 * the result, every intent started, and the next main-looper task. The finished flag, shared with
 * a shutdown hook, tells an exit from inside a call apart from a normal finish.
 */
package com.galnolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.TreeSet;

/******************************************************************************
 * Class: UnityHost
 *
 * Example that stands in for the Unity game, which loads this library as its
 * Android plug-in. Robolectric stands in for the device. It creates the
 * player's activity, then plays the calls file named by -Dcalls, one call a
 * line: a NewUtil method name and its string argument, called as the game's
 * scripts do through AndroidJavaClass.CallStatic. The host's own lines are
 * "install PACKAGE", "wait MS" and "GetStatic NAME" (a UnityConfig field).
 *
 *****************************************************************************/
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    /**
     * Set only after the run returns, so an exit during a call leaves it false for the hook.
     */
    private static boolean finished;

    public static void main(String[] args)
    {
        // Runs on any JVM exit, including System.exit reached from a replayed call.
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            if (!finished)
                System.out.println("  the process ended (System.exit)");
        }));
        Result result = new JUnitCore().run(Request.method(UnityHost.class, "play"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        finished = true;
        // Status 0 only if play succeeded; the hook stays silent because finished is already true.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception
    {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8))
        {
            if (line.trim().isEmpty())
                continue;
            // Only the first space splits: "install com.x" gives name install and argument com.x;
            // with no space, the argument is "".
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1);
            System.out.println("> " + line);
            Object result = call(player, name, arg);
            StringBuilder said = new StringBuilder();
            // A null result prints nothing; an exception thrown by NewUtil comes back as its
            // Throwable and is labelled threw.
            if (result != null)
                said.append(result instanceof Throwable ? "  threw " : "  returned ").append(describe(result)).append('\n');
            // Drains every started intent, oldest first, so none leaks into the next line's
            // report.
            for (Intent started; (started = shadowOf(player).getNextStartedActivity()) != null; )
                said.append("  started ").append(describe(started)).append('\n');
            // The due time is absolute uptime, zero when nothing is queued; due 5100 at uptime 100
            // prints 5000 ms, and an unrun task is reported again on later lines.
            Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (!due.isZero())
                said.append("  main looper: a task due in ").append(due.toMillis() - SystemClock.uptimeMillis()).append(" ms\n");
            System.out.print(said.length() > 0 ? said : "  done: nothing returned, started or due\n");
        }
    }

    //------ One line of the calls file                       ----------
    private static Object call(Activity player, String name, String arg) throws Exception
    {
        switch (name)
        {
            case "install":
                PackageInfo info = new PackageInfo();
                info.packageName = arg;
                shadowOf(player.getPackageManager()).installPackage(info);
                return null;
            case "wait":
                // Advances the clock by MS and runs the tasks that come due, so a queued exit runs
                // here.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                return null;
            case "GetStatic":
                return UnityConfig.class.getField(arg).get(null);
            default:
                try
                {
                    // Only public static NewUtil methods taking (Context, String) can be named;
                    // the activity is passed as the Context.
                    return NewUtil.class.getMethod(name, Context.class, String.class).invoke(null, player, arg);
                } catch (InvocationTargetException e)
                {
                    // Reports the method's own exception as the line's result instead of ending
                    // the replay.
                    return e.getCause();
                }
        }
    }

    //------ What came back, in full                          ----------
    private static String describe(Object value)
    {
        if (value instanceof byte[])
        {
            byte[] bytes = (byte[]) value;
            return bytes.length + " bytes: " + new String(bytes, StandardCharsets.UTF_8);
        }
        if (value instanceof String)
            return '"' + (String) value + '"';
        if (!(value instanceof Intent))
            return String.valueOf(value);
        Intent intent = (Intent) value;
        StringBuilder text = new StringBuilder("Intent{action=" + intent.getAction() + " data=" + intent.getDataString()
                + " type=" + intent.getType() + " package=" + intent.getPackage()
                + " flags=0x" + Integer.toHexString(intent.getFlags()));
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            // Sorted keys give a stable order, and describe recurses, so a chooser's nested send
            // intent prints in full.
            for (String key : new TreeSet<>(extras.keySet()))
                text.append(" ").append(key).append("=").append(describe(extras.get(key)));
        }
        return text.append("}").toString();
    }
}
