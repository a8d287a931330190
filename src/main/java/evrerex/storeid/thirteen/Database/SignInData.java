/*
 * Holds one "UserData" row as public strings. The map constructor copies six columns and leaves
 * null for any key the map lacks.
 */
package evrerex.storeid.thirteen.Database;

import java.util.Map;

public class SignInData {

    /**
     * otp is neither read by the map constructor nor written by SignInDataMapper, so it only ever
     * holds what callers set directly.
     */
    public String id,otp;
    public String phone_number;
    public String name;
    public String email;
    public String password;
    public String uid;

    public SignInData(){

    }

    public SignInData(Map<String, String> select_info){
        this.id = select_info.get("id");
        this.phone_number = select_info.get("phone_number");
        this.name = select_info.get("name");
        this.email = select_info.get("email");
        this.password= select_info.get("password");
        this.uid = select_info.get("uid");
        
    }
}
