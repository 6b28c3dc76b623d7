/*
 * Launches SplashActivity again and again and checks which screen it starts after its delay, first
 * with no stored state and then with a stored user. Each launch sees the state left by the
 * launches before it, so the order of the assertions matters.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity;
import tr.brirovex.trekinturkey.activity.WelcomeActivity2;

/** The start: SplashActivity, the launcher, leads on by the first-run flag and the stored user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /**
     * Builds a new SplashActivity on each call, so consecutive calls observe the first-run state
     * left by earlier launches.
     */
    private static String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the splash's delay
        // The splash starts its next screen from delayed main-looper work, so this waits until an
        // Intent appears.
        Intent next = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntroThenTheLoginThenHomeForAStoredUser() {
        // The first launch opens WelcomeActivity and the second WelcomeActivity2, since the first
        // one changed the first-run state.
        assertEquals(WelcomeActivity.class.getName(), nextScreen());
        assertEquals(WelcomeActivity2.class.getName(), nextScreen());
        // Saves seed user 1 as the signed-in user, which sends the next launch to MainActivity.
        TestSupport.logIn("1");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
