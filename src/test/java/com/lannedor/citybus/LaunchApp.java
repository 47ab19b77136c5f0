/*
 * A single loop carries an intent from step to step: each step builds and resumes the activity the
 * intent names, lets the main looper and real time run for the idle window, draws the window into
 * a bitmap, prints the view tree, and then takes the first activity that screen started as the
 * next intent. The loop ends when no activity was started, when an implicit intent was started, or
 * when the follow limit is reached.
 */
package com.lannedor.citybus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannedor.citybus.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app for a person without a device: the replacement server on loopback, the device in
 * Kuwait City (location and geocoder), then the manifest's launcher under Robolectric. Each screen
 * reached is written to target/screenshots/launch-N-Name.png and its view tree printed; activities
 * that a screen starts itself are followed (-Dlaunch.follow, default 3). Not matched by Surefire's
 * default includes, so it runs only when asked: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server is up before any activity exists, so the first requests the app makes already
        // reach it.
        ReplacementServer.ensureStarted();
        // With the default qualifiers the screen is 360x640 dp at twice the density, so 720x1280
        // pixels.
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w360dp-h640dp-xhdpi"));
        Context context = RuntimeEnvironment.getApplication();
        Device.placeInKuwait(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        long idleMs = Long.getLong("launch.idleMs", 2000L);
        int follow = Integer.getInteger("launch.follow", 3);
        // With follow 3 there are at most four steps: the launcher plus three started screens.
        for (int step = 1; intent != null && step <= follow + 1; step++) {
            // The intent must name its class; an intent without a component is cleared at the end
            // of the step before it can reach this line.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== launching " + type.getName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Each round advances the looper clock by 100 ms and also sleeps 100 ms of real time,
            // so delayed posts and work on other threads both get to run; 2000 ms gives 20 rounds.
            for (long waited = 0; waited < idleMs; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            // Runs whatever the last round posted without advancing the clock.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots", "launch-" + step + "-" + type.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            dump(root, "");
            // Takes the first activity this screen started.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started an implicit intent, not followed: " + intent);
                intent = null;
            }
        }
    }

    /**
     * Prints one line per view, indented two spaces per level, as class, #id, quoted text and
     * [widthxheight]; a GONE view and everything under it is skipped, while INVISIBLE views still
     * print.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry, such as one set at run time, prints as hex instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']'));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
