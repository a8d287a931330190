/*
 * Writes and reads "Reg_Table" rows, creating a fresh Database on each call and converting
 * Reg_id_data to and from a two-key map.
 */
package evrerex.storeid.thirteen.Database;

import java.util.HashMap;
import java.util.Map;

public class Reg_id_mapper {
    Reg_id_data reg_id_data;

    public void insert_reg_id(Reg_id_data reg_id_data) {
        Database db = new Database();
        Map<String, String> map = new HashMap<>();

            map.put("id", reg_id_data.id);
            map.put("reg_id", reg_id_data.reg_id);

            // The table name "Reg_Table" must match the name used in get_value.
            db.insertRow("Reg_Table", map);

        }

    /**
     * Looks up by the "id" column and wraps the result in the Reg_id_data map constructor.
     */
    public Reg_id_data get_value(String id) {
        Database db = new Database();
        return new Reg_id_data(db.fetchRow("Reg_Table", "id", id));
    }
}
