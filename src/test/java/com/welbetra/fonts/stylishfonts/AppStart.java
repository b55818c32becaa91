/*
 * Walks the app's chain of started activities under Robolectric with native graphics, one screen
 * at a time, until none is pending. Each activity is set up from the intent that started it. It
 * then runs on the main looper in simulated time, with short real sleeps in between, and is drawn
 * into a PNG named after its class. The next intent comes from Robolectric's record of started
 * activities, so a screen that starts nothing ends the run.
 */
package com.welbetra.fonts.stylishfonts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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
 * README's start command: starts the app as its host does. Robolectric creates the application
 * from the manifest; this launches the manifest's MAIN/LAUNCHER activity, runs the main looper,
 * follows each activity the app starts, prints each screen's name and saves a picture of it
 * under target/screens/. The plain test run leaves it out, as surefire picks classes named *Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        File screens = new File("target/screens");
        // mkdirs returns false when the folder already exists. Its result is ignored, and only
        // writing a picture would fail.
        screens.mkdirs();
        while (intent != null) {
            // The class name comes from the intent's component, so each intent must name an
            // explicit activity class.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.printf("%nscreen: %s%n", screen.getSimpleName());
            // Ten seconds of the app's time, with real pauses for its background loads.
            for (int step = 0; step < 20; step++) {
                // The real sleep lets work on other threads progress. idleFor then runs the
                // main-thread tasks due in the next 500 ms, and 20 steps make 10 s.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            save(activity.getWindow().getDecorView(), new File(screens, screen.getSimpleName() + ".png"));
            // This is null when the screen started no activity, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
