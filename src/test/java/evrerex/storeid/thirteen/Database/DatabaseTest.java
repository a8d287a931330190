/*
 * Robolectric tests of the local database layer: each test constructs Table_File first, writes
 * rows through a mapper, then reads them back through that mapper or through the shared Database
 * field.
 */
package evrerex.storeid.thirteen.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * JUnit makes a new test instance for each test, so this Database is created afresh every
     * time.
     */
    Database db = new Database();

    @Test
    public void lastrowGivesTheNewerOfTwoConfigs() {
        new Table_File();
        App_Detail_Mapper mapper = new App_Detail_Mapper();
        App_Detail older = new App_Detail();
        older.timestamp = "1";
        mapper.insert_details(older);
        App_Detail newer = new App_Detail();
        newer.timestamp = "2";
        mapper.insert_details(newer);

        // Rows went in with timestamps 1 then 2, so lastrow must return the later insert.
        assertEquals("2", mapper.lastrow().timestamp);
    }

    @Test
    public void rowsAreFetchedByTheirId() {
        new Table_File();
        Notification_Mapper mapper = new Notification_Mapper();
        for (String id : new String[]{"1", "2"}) {
            Notification_data data = new Notification_data();
            data.id = id;
            data.notification_title = "title " + id;
            mapper.insert_notification_data(data);
        }

        assertEquals("title 1", mapper.get_value_n_data("1").notification_title);
        assertEquals("title 2", mapper.get_value_n_data("2").notification_title);
        // A count of 2 shows that each insert added exactly one row.
        assertEquals(2, mapper.row_count());
    }

    @Test
    public void dataExistsIsFalseAfterDeleteAllRow() {
        new Table_File();
        SignInData user = new SignInData();
        user.id = "1";
        new SignInDataMapper().addInfo(user);
        assertTrue(db.data_exists("UserData"));

        db.deleteAllRow("UserData");

        assertFalse(db.data_exists("UserData"));
        // lastrow still returns an object on an empty table, since reading id from null would
        // throw; that object's id is null.
        assertTrue(new SignInDataMapper().lastrow().id == null);
    }
}
