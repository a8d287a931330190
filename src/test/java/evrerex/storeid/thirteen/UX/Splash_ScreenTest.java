/*
 * Checks the splash screen's start-up. On launch it fetches and stores the store config, registers
 * a push id with the server, and opens About_Us after three seconds; it shows a dialog when there
 * is no network, when the server fails, or when the config has a colour that does not parse. None
 * of the tests calls storeConfig, and the first one expects the launch itself to write the
 * appdetail row.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Reg_id_mapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class Splash_ScreenTest extends CatalogTest {

    @Test
    public void launchStoresTheConfigAndOpensAboutUsAfterThreeSeconds() throws Exception {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        waitFor(() -> db.data_exists("appdetail"));

        // The stored timestamp comes from the server's config. Before the clock moves, nothing may
        // have been started.
        assertEquals("2024-05-01 10:00:00", new App_Detail_Mapper().lastrow().timestamp);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moving the clock three seconds must release the start of About_Us.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(About_Us.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchSendsAndStoresThePushId() throws Exception {
        Robolectric.buildActivity(Splash_Screen.class).setup();
        waitFor(() -> db.data_exists("Reg_Table"));

        // The token stored under row id "1" must be the one and only reg id the server received.
        String token = new Reg_id_mapper().get_value("1").reg_id;
        assertEquals(1, server.regIds().size());
        assertEquals(token, server.regIds().get(0));
    }

    @Test
    public void noNetworkShowsTheConnectivityDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is seen during setup, so the dialog exists right away and no
        // waitFor is needed.
        shadowOf(manager).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Splash_Screen.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void serverErrorShowsTheTroubleDialog() throws Exception {
        // With the server stopped, the config request fails and the trouble dialog must appear.
        server.stop();

        Robolectric.buildActivity(Splash_Screen.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("There Seems to be a trouble in connecting.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aConfigWithAColourThatDoesNotParseShowsTheTroubleDialog() throws Exception {
        // Copies the catalog with the splash colour one hex digit shorter, then restarts the
        // server on the copy. The test expects the app to fail to parse that colour.
        Path data = Files.createTempFile("catalog", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")), StandardCharsets.UTF_8)
                .replace("\"splash_screen_bg_color\": \"#1A237E\"", "\"splash_screen_bg_color\": \"#1A237\"").getBytes(StandardCharsets.UTF_8));
        restartServer(data.toString());

        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("There Seems to be a trouble in connecting.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Even after three seconds nothing may start, so a bad config must stop the move to
        // About_Us.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
