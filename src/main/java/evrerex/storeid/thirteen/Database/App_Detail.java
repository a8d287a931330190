/*
 * Holds one row of the "appdetail" table as public string fields. The map constructor copies each
 * value by its column key, and App_Detail_Mapper both builds instances from fetched rows and
 * writes them back under the same keys. A key absent from the map leaves its field null.
 */
package evrerex.storeid.thirteen.Database;

import java.util.Map;

public class App_Detail {

    public String id;
    public String welcometext;
    public String slider;
    public String currency;
    public String pricefield;
    public String brandfield;
    public String productcode;
    public String ratings;
    public String description;
    public String buynowtext;
    public String drawermenustyle;
    public String appmaincolor;
    public String drawerfontcolor;
    public String fontcolor;
    public String drawercolor;
    public String apptitlecolor;
    public String welcometextcolor;
    public String logo;
    public String icon;
    public String timestamp;
    public String splash_back_color;
    public String about_us_bg_color;
    public String signin_bg_color;
    public String signin_title_bg_color;
    public String drawer_header_textcolor;
    public String drawer_header_color;
    public String button_bg_color;
    public String layout_style;

    /**
     * Leaves every field null; callers set the fields they need before handing the object to
     * App_Detail_Mapper.insert_details.
     */
    public App_Detail(){

    }
    /**
     * Reads one entry per field with n_map.get, so missing keys give null fields, and a null map
     * throws NullPointerException on the first get.
     */
    public App_Detail(Map<String, String> n_map){
        this.id = n_map.get("id");
        this.welcometext = n_map.get("welcometext");
        this.slider = n_map.get("slider");
        this.currency = n_map.get("currency");
        this.pricefield = n_map.get("pricefield");
        this.brandfield = n_map.get("brandfield");
        this.productcode = n_map.get("productcode");
        // The column key is "rating", not the field name; it must match the key put in
        // insert_details and the name in the table's column list.
        this.ratings = n_map.get("rating");
        // The description column is stored under the short key "des", so renaming either side
        // breaks the round trip.
        this.description = n_map.get("des");
        this.buynowtext = n_map.get("buynowtext");
        this.drawermenustyle = n_map.get("drawermenustyle");
        this.appmaincolor = n_map.get("appmaincolor");
        this.drawerfontcolor = n_map.get("drawerfontcolor");
        this.fontcolor = n_map.get("fontcolor");
        this.drawercolor = n_map.get("drawercolor");
        this.apptitlecolor = n_map.get("apptitlecolor");
        this.welcometextcolor = n_map.get("welcometextcolor");
        this.logo = n_map.get("logo");
        this.icon = n_map.get("icon");
        this.timestamp = n_map.get("timestamp");
        this.splash_back_color = n_map.get("splash_back_color");
        this.about_us_bg_color = n_map.get("about_us_bg_color");
        this.signin_bg_color = n_map.get("signin_bg_color");
        this.signin_title_bg_color = n_map.get("signin_title_bg_color");
        this.drawer_header_textcolor = n_map.get("drawer_header_textcolor");
        this.drawer_header_color = n_map.get("drawer_header_color");
        this.button_bg_color = n_map.get("button_bg_color");
        this.layout_style = n_map.get("layout_style");
    }

}
