package evrerex.storeid.thirteen.Database;

import java.util.HashMap;
import java.util.Map;

public class SignInDataMapper {


    public SignInData signindata;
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
        SignInData infoobj = new SignInData(db.fetchRow("UserData", "id", id));
        return infoobj;
    }

    public int row_count(){

        Database db = new Database();
        long row_count = db.rowCount("UserData");

        return (int) row_count;
    }


    public SignInData lastrow() {
        Database db = new Database();
        SignInData signInData = new SignInData(db.fetchLastRow("UserData"));
        return signInData;
    }
}
