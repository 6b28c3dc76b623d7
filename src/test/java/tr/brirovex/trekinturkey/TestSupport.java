/*
 * Helpers shared by the tests: getting the stub backend back to its seed data, reaching the
 * running App, saving a seed user as logged in, and pumping the main looper until an asynchronous
 * result appears. Since Retrofit callbacks land on the main looper, any test waiting for a reply
 * must idle that looper, which waitFor does in a loop with short sleeps.
 */
package tr.brirovex.trekinturkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.stub.AccountEndpoints;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.util.Splitter;

/** What the tests share: the stub backend, a signed-in user, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * The stub backend (TestApp has started it) with its data reloaded from stubs/backend/data.txt,
     * so that each test starts from the seed data: call it first in @Before.
     */
    public static StubBackend backend() {
        // start returns the backend TestApp already started instead of starting a second one.
        StubBackend backend = StubBackend.start();
        backend.reset();
        // Fails when Constants.API_BASE_URL differs from the backend's address, which would mean
        // App's Retrofit sends requests somewhere else.
        assertEquals("App was built before the stub backend started", backend.baseUrl(), Constants.API_BASE_URL);
        return backend;
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Stores the data file's user with that id as the signed-in user, as a login does, and returns it. */
    public static User logIn(String id) {
        // The row is written in the backend's own wire format and then read back with Splitter and
        // DataBinder, as the app does after a login, so the saved User matches one a real login
        // would give.
        StubBackend backend = StubBackend.start();
        User user = DataBinder.bindUserObject(Splitter.splitLineObject(
                AccountEndpoints.userRow(backend, backend.store().table("users").find("id", id))));
        app().getPreferencesHelper().saveUser(user);
        return user;
    }

    /**
     * Runs the main looper (where Retrofit callbacks land) until the supplier gives something other
     * than null or false, and returns it; fails after 500 rounds of 10 ms.
     */
    public static <T> T waitFor(Supplier<T> result) {
        // 500 rounds with a 10 ms sleep each give about five seconds of sleep, plus idling time,
        // before giving up.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            // Treating Boolean.FALSE like null lets boolean conditions serve as the supplier; any
            // other value, Boolean.TRUE included, is returned at once.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("gave up waiting on the main looper");
        // Never reached, since fail throws; the return keeps the method compiling.
        return null;
    }
}
