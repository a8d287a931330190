/*
 * Reads and writes the "appdetail" table through Database, translating between App_Detail fields
 * and column-keyed string maps. Each method creates its own Database instance, so nothing is kept
 * between calls. getdetails and lastrow pass the fetched map straight to the App_Detail map
 * constructor, so the keys used in insert_details must stay in step with that constructor.
 */
package evrerex.storeid.thirteen.Database;

import java.util.HashMap;
import java.util.Map;

public class App_Detail_Mapper {

    /**
     * Builds a 28-entry map, one key per column; fields left null are put as null values, which
     * HashMap accepts.
     */
    public void insert_details(App_Detail app_detail) {

        Database db = new Database();
        Map<String, String> map_app_data = new HashMap<>();

        map_app_data.put("id",app_detail.id);
        map_app_data.put("welcometext",app_detail.welcometext);
        map_app_data.put("slider",app_detail.slider);
        map_app_data.put("currency",app_detail.currency);
        map_app_data.put("pricefield",app_detail.pricefield);
        map_app_data.put("brandfield",app_detail.brandfield);
        map_app_data.put("productcode",app_detail.productcode);
        // These two keys differ from their field names (ratings goes to "rating", description to
        // "des"), matching the reverse mapping in App_Detail.
        map_app_data.put("rating",app_detail.ratings);
        map_app_data.put("des",app_detail.description);
        map_app_data.put("buynowtext",app_detail.buynowtext);
        map_app_data.put("drawermenustyle",app_detail.drawermenustyle);
        map_app_data.put("appmaincolor",app_detail.appmaincolor);
        map_app_data.put("drawerfontcolor",app_detail.drawerfontcolor);
        map_app_data.put("fontcolor",app_detail.fontcolor);
        map_app_data.put("drawercolor",app_detail.drawercolor);
        map_app_data.put("apptitlecolor",app_detail.apptitlecolor);
        map_app_data.put("welcometextcolor",app_detail.welcometextcolor);
        map_app_data.put("logo",app_detail.logo);
        map_app_data.put("icon",app_detail.icon);
        map_app_data.put("timestamp",app_detail.timestamp);

        map_app_data.put("splash_back_color",app_detail.splash_back_color);
        map_app_data.put("about_us_bg_color",app_detail.about_us_bg_color);
        map_app_data.put("signin_bg_color",app_detail.signin_bg_color);
        map_app_data.put("signin_title_bg_color",app_detail.signin_title_bg_color);
        map_app_data.put("drawer_header_textcolor",app_detail.drawer_header_textcolor);
        map_app_data.put("drawer_header_color",app_detail.drawer_header_color);
        map_app_data.put("button_bg_color",app_detail.button_bg_color);
        map_app_data.put("layout_style",app_detail.layout_style);


        // The whole map is handed to insertRow as a single row of "appdetail".
        db.insertRow("appdetail",map_app_data);

    }


    /**
     * Looks the row up by the "id" column; the App_Detail constructor calls get on the returned
     * map, so a null result would raise NullPointerException there.
     */
    public App_Detail getdetails(String id) {
        Database db = new Database();
        return new App_Detail(db.fetchRow("appdetail", "id", id));
        }


    /**
     * The count from rowCount is cast to int before returning.
     */
    public int row_count(){
        Database db = new Database();
        return (int) db.rowCount("appdetail");
    }

    /**
     * Which row counts as last is decided by Database.fetchLastRow; the result is wrapped the same
     * way as in getdetails.
     */
    public App_Detail lastrow() {
        Database db = new Database();
        return new App_Detail(db.fetchLastRow("appdetail"));
    }


    }
