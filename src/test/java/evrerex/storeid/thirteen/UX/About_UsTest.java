/*
 * Tests the About_Us splash screen's welcome text and its delayed move to Signin, or to
 * Featured_Products when a user is stored. Time passes only when the paused main looper is idled;
 * start records the uptime before creation, so nextAfterFiveSeconds can stop one millisecond short
 * of five seconds, see that nothing has started, then pass the mark.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class About_UsTest extends CatalogTest {

    /**
     * Uptime in milliseconds, taken by start and read by nextAfterFiveSeconds.
     */
    private long created;

    @Test
    public void welcomeTextShowsApostrophesThenSigninOpensAfterFiveSeconds() throws Exception {
        storeConfig(d -> {});
        About_Us about = start();

        assertEquals("Welcome to our home store! Browse the store's furniture and lighting, and we'll help you choose.",
                ((TextView) about.findViewById(R.id.textview2)).getText().toString());
        assertEquals(Signin.class.getName(), nextAfterFiveSeconds(about));
        assertTrue(about.isFinishing());
    }

    @Test
    public void aStoredUserGoesToFeaturedProducts() throws Exception {
        storeConfig(d -> {});
        storeUser("1", "Asha Rao", "asha@example.com", "9876543210");
        About_Us about = start();

        assertEquals(Featured_Products.class.getName(), nextAfterFiveSeconds(about));
    }

    @Test
    public void aScreenRecreatedWithinTheDelayOpensTheNextScreenOnce() throws Exception {
        storeConfig(d -> {});
        // recreate replaces the screen before the delay runs; after ten idle seconds exactly one
        // Signin start may be queued, not one per instance.
        Robolectric.buildActivity(About_Us.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(Signin.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    private About_Us start() {
        created = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(About_Us.class).setup().get();
    }

    private String nextAfterFiveSeconds(About_Us about) {
        // Idles up to created + 4999, e.g. from created 100 the clock reaches 5099, one
        // millisecond before the five-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(about).getNextStartedActivity());
        // One more second passes the mark, so a start must now be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(about).getNextStartedActivity().getComponent().getClassName();
    }
}
