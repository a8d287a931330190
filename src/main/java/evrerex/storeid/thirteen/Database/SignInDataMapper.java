/*
 * Stores and retrieves user rows in the "UserData" table via Database. It pairs with SignInData's
 * map constructor on the keys id, email, name, phone_number, password and uid, and each method
 * opens its own Database.
 */
package evrerex.storeid.thirteen.Database;

import java.util.HashMap;
import java.util.Map;

public class SignInDataMapper {


    public SignInData signindata;
    /**
     * Copies six fields into a map and inserts it as one row; otp is not included.
     */
    public void addInfo(SignInData signindata){
        Database db = new Database();
        Map<String, String> map = new HashMap<>();

        map.put("id", signindata.id);
        map.put("email",signindata.email);
        map.put("name", signindata.name);
        map.put("phone_number", signindata.phone_number);
        map.put("password",signindata.password);
        map.put("uid",signindata.uid);


        db.insertRow("UserData", map);

    }

    public SignInData getInfo(String id){
        Database db = new Database();
        // Fetches by the "id" column and converts the map with the SignInData constructor.
        return new SignInData(db.fetchRow("UserData", "id", id));
    }

    public int row_count(){

        Database db = new Database();
        // Number of rows in "UserData", cast to int.
        return (int) db.rowCount("UserData");
    }


    public SignInData lastrow() {
        Database db = new Database();
        // Wraps whichever row Database.fetchLastRow returns for "UserData".
        return new SignInData(db.fetchLastRow("UserData"));
    }
}
