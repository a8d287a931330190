package evrerex.storeid.thirteen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import catalogserver.CatalogServer;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.UX.Splash_Screen;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in catalog server for each test and points the app's HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogTest {

    protected CatalogServer server;
    protected Database db = new Database();

    @Before
    public void startServer() throws Exception {
        server = CatalogServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts the server again, on a new port, from the given data file. */
    protected void restartServer(String dataFile) throws Exception {
        server.stop();
        server = CatalogServer.start(0, dataFile);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the launch job store the server's config, then applies the given change to the row. */
    protected App_Detail storeConfig(Consumer<App_Detail> change) throws InterruptedException {
        Robolectric.buildActivity(Splash_Screen.class).setup();
        waitFor(() -> db.data_exists("appdetail"));
        // the splash hands over to About_Us after 3 s; that start is not the test's concern
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        App_Detail_Mapper mapper = new App_Detail_Mapper();
        App_Detail detail = mapper.lastrow();
        change.accept(detail);
        db.deleteAllRow("appdetail");
        mapper.insert_details(detail);
        return detail;
    }

    /** Stores a signed-in user row as the sign-in controllers do. */
    protected static SignInData storeUser(String uid, String name, String email, String phone) {
        SignInData user = new SignInData();
        user.id = "1";
        user.uid = uid;
        user.name = name;
        user.email = email;
        user.phone_number = phone;
        new SignInDataMapper().addInfo(user);
        return user;
    }
}
