package evrerex.storeid.thirteen.Database;

public class Table_File {

    public Table_File(){
        reg_id_table();
        notification_data_table();
        app_detail();
        saveUserData();
    }

    /** 2 Columns
     *  0 -- id,
     *  1 -- reg_id
     * */
    public boolean reg_id_table() {
        Database db = new Database();
        String[] reg_id_array = {"id varchar", "reg_id varchar"};
        db.createTableIfNotExists("Reg_Table", reg_id_array);

        return true;
    }


    /**  0 -- id,
     *   1 -- notification_id,
     *   2 -- notification_title,
     *   3 -- category,
     *   4 -- product_id,
     *   5 -- icon,
     *   6 -- description,
     * */
    public boolean notification_data_table(){

        Database db = new Database();
        String[] notification_data = {"id varchar","notification_id varchar","notification_title varchar","category varchar","product_id varchar","icon varchar","description varchar"};
        db.createTableIfNotExists("notificationdata", notification_data);

                return true;
            }


    /** 0 -- id, 1 -- welcome_text , 2 -- slider , 3 -- currency
     *  4 -- price , 5 -- brand_name , 6 -- p_code , 7 -- rating
     *  8 -- discription , 9 -- buy_now_text
     *  10 --drawer_style,
     *  11--appmaincolour,12--drawer font colour,
     *  13--font colour
     *  14--drawer colour,
     *  15--app title colour,
     *  16--welcome text colour,
     *  17--logo,18--icon,19--timestamp
     *  20 -- splash background screen colour , 21 -- about us background screen colour , 22 -- signin background screen colour
     *  23 -- sign in title text colour , 24 -- drawer header title text colour , 25 -- drawer header view colour
     *  26 -- button background colour , 27 -- product main screen layout style
    * */
    public boolean app_detail(){

        Database db = new Database();
        String[] app_detail_data = {"id"
                ,"welcometext"
                ,"slider"
                ,"currency"
                ,"pricefield"
                ,"brandfield"
                ,"productcode"
                ,"rating"
                ,"des"
                ,"buynowtext"
                ,"drawermenustyle"
                ,"appmaincolor"
                ,"drawerfontcolor"
                ,"fontcolor"
                ,"drawercolor"
                ,"apptitlecolor"
                ,"welcometextcolor"
                ,"logo"
                ,"icon"
                ,"timestamp"
                ,"splash_back_color"
                ,"about_us_bg_color"
                ,"signin_bg_color"
                ,"signin_title_bg_color"
                ,"drawer_header_textcolor"
                ,"drawer_header_color"
                ,"button_bg_color"
                ,"layout_style"};

        db.createTableIfNotExists("appdetail", app_detail_data);

        return true;
    }





    public boolean saveUserData(){
        Database db = new Database();
        String[] array = {"id VARCHAR","phone_number VARCHAR","name VARCHAR","email VARCHAR","password VARCHAR","uid VARCHAR"};

        db.createTableIfNotExists("UserData", array);

        return true;
    }

}
