/*
 * Starts the stub backend first, so the splash's requests get answers. Robolectric's main looper
 * is then advanced in simulated time until SplashActivity has started another screen, and that
 * screen is built from the captured intent. Native graphics mode gives the final draw real pixels
 * for the PNG.
 */
package tr.brirovex.trekinturkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tr.brirovex.trekinturkey.stub.StubBackend;

/**
 * The host's part of starting the app (run: mvn -q test -Dtest=StartApp): starts the stub backend on
 * loopback, launches SplashActivity under Robolectric, runs the looper until the splash has moved on,
 * then prints the screen now showing with its visible texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The stub must be running before the splash is built, because the splash contacts the
        // backend during its delay.
        StubBackend.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // At most 500 rounds of 100 ms of looper time, so about 50 simulated seconds for the
        // splash to move on. If it never does, the splash itself is reported and drawn.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next != null) {
            // The recorded intent names the next screen only by class name, so the class is loaded
            // by name and built with that intent, which keeps its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // 100 rounds of 20 ms of looper time, each followed by 10 ms of real time. The looper
            // advance runs posted UI work, and the real sleep lets replies arriving on other
            // threads be queued before the next round.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap throws on a zero width or height, which an unmeasured decor view
        // would give, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first and prints each visible TextView that has text, buttons
     * included. A hidden parent cuts off its whole subtree, because isShown is checked first.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
