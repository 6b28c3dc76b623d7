/*
 * Application class Robolectric runs in place of App, starting the stub backend before
 * App.onCreate reads the base URL so Retrofit points at the backend.
 */
package tr.brirovex.trekinturkey;

import tr.brirovex.trekinturkey.stub.StubBackend;

/**
 * The app as the tests and the start run host it: Robolectric creates a class named Test + the
 * manifest's application class, in its package, in place of that class. It is App with the stub
 * backend started first, since App.onCreate builds Retrofit on Constants.API_BASE_URL, which reads
 * trekinturkey.api.url once, and Robolectric creates the application before any @Before runs.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        StubBackend.start();
        super.onCreate();
    }
}
