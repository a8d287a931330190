/*
 * Holds the id and reg_id columns of one "Reg_Table" row; the map constructor copies both, giving
 * null for an absent key.
 */
package evrerex.storeid.thirteen.Database;

import java.util.Map;

public class Reg_id_data {

    public String id;
    public String reg_id;

    public Reg_id_data() {}

    public Reg_id_data(Map<String, String> map_reg_id){
        this.id = map_reg_id.get("id");
        this.reg_id = map_reg_id.get("reg_id");
    }

}
