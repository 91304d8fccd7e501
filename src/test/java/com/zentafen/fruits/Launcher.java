/*
 * Runs the app under Robolectric, both as a helper for the tests and interactively. main runs the
 * play test through JUnit; play launches GameMainActivity and executes one command per line of
 * standard input. Between lines, settle advances the main looper, starts the activities the app
 * asked for and returns the new Unity messages, toasts and finished screens. running, messagesSeen
 * and toastsSeen are static state shared by these methods and reset by launch, so each settle
 * reports only what is new since the previous call.
 */
package com.zentafen.fruits;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;

/** Starts the app under Robolectric and plays standard input: see the README. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private static int messagesSeen, toastsSeen;

    public static void main(String[] args) {
        // Set before JUnit starts Robolectric, so that Robolectric does not use its
        // preinstrumented Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.main(Launcher.class.getName());
    }

    @Test
    public void play() throws Exception {
        GameMainActivity game = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // settle's output is printed in the loop's update step, so each command's effects appear
        // right after its echoed line.
        for (String line; (line = in.readLine()) != null; settle().forEach(System.out::println)) {
            System.out.println("> " + line);
            // The -1 limit keeps trailing empty fields, so "Foo|" calls Foo with one empty string.
            String[] args = line.split("\\|", -1);
            if (args[0].equals("tap")) {
                tap(args[1]);
            } else {
                Class<?>[] types = new Class<?>[args.length - 1];
                Arrays.fill(types, String.class);
                // getMethod finds public methods only and needs that many exact String parameters;
                // a name or an argument count that does not match throws, which ends play.
                GameMainActivity.class.getMethod(args[0], types).invoke(game, (Object[]) Arrays.copyOfRange(args, 1, args.length));
            }
        }
    }

    /** Launches the app as Android does. */
    static GameMainActivity launch() throws Exception {
        running.clear();
        messagesSeen = toastsSeen = 0;
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (GameMainActivity) running.get(0).get();
    }

    private static void start(Intent intent) throws Exception {
        // Implicit intents, such as the installer's VIEW or the settings screen, have no
        // component; they are reported by settle but not started.
        if (intent.getComponent() == null) return; // not one of the app's screens
        // setup drives the activity through create, start and resume and makes it visible, as a
        // real launch would.
        running.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /** Lets the main looper run a few seconds, in real time too; starts what the app started; returns what is new. */
    static List<String> settle() throws Exception {
        List<String> news = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // 20 rounds of 200 ms of looper time and a 50 ms real sleep give about 4 s of looper time
        // and 1 s of wall time. That covers the 3 s splash finish and lets background threads such
        // as the download post their results back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; start(intent)) {
                news.add("started: " + intent + " " + (intent.getData() != null ? intent.getData() : intent.getExtras()));
            }
        }
        // The && adds a "finished" line only for a finishing activity, which is torn down and
        // dropped from running.
        running.removeIf(c -> c.get().isFinishing() && news.add("finished: " + c.pause().stop().destroy().get().getLocalClassName()));
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        // messagesSeen indexes into the whole log for the tag, so only entries logged since the
        // last settle are added.
        for (; messagesSeen < messages.size(); messagesSeen++) news.add("unity: " + messages.get(messagesSeen).msg);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // The toast text is read from the shadow's text field.
        for (; toastsSeen < toasts.size(); toastsSeen++) news.add("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        return news;
    }

    /** Clicks the shown view whose text holds text, in the topmost window that has one. */
    static boolean tap(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are scanned from the end of the list, so a dialog's button is found before any
        // matching view in the activity beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            windows.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Only the first shown match is clicked; if no window has one, the method returns
            // false.
            for (View view : found) if (view.isShown()) return view.performClick();
        }
        return false;
    }
}
