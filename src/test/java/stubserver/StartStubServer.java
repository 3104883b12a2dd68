package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the back-end stand-in (StubServer) once for the whole test run, outside the Robolectric
 * sandboxes, and puts its state back to the seed data before each test, so that no test sees what
 * another one stored; surefire registers it as a JUnit listener (see the pom).
 */
public class StartStubServer extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }

    @Override
    public void testStarted(Description description) {
        StubServer.reset();
    }
}
