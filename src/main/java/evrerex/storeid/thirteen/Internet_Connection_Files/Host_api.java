package evrerex.storeid.thirteen.Internet_Connection_Files;

public class Host_api {
    /***
     * Host_api : This class Contains all the url api need by developer to
     * configure the api according to their server to caller all the api needs in this app.
     */
    String main_url;
    String server_url = " http://catalog.example/api/";

    String get_all_parent = "get-all-parents";
    String get_sub_cat_id = "get-sub-category-by-cat-id?";
    String get_product = "get-product-by-id?";
    String categrory_products = "category-products?";
    String search = "search?";
    String categeory = "category/";
    String products = "products/";
    String slider = "sliders/";
    String notification = "notifications/";
    String add_reg_id = "add-regid?";
    String reg_id = "reg_id=";
    String product_id = "product_id=";
    String category_id = "category_id=";
    String s_keyword = "keyword=";
    String featured_products = "featured-products";
    String all_slider = "all-sliders";
    String question_mark = "?";
    String store_id = "store_id=";
    String store_id_num ="13";
    String page = "page=";
    String and = "&";
    String user = "user/";
    String verify = "verify-user";
    String userid = "user_id=";
    String email = "email=";
    String pass = "hashed_password=";
    String item_per_page = "&item_per_page=6";



   /* Method: Used to Extract the Parent Category from Sever through url.
    * @Param: page_no : It is using as parameter in method, this Parameter is used for pagination.
    * @Return: main_url: It is return the parent category url with the parameters to get data from server.
    * */

    public String listing_api(String page_no){
        main_url = server_url + categeory + get_all_parent + question_mark + store_id + store_id_num + and + page + page_no;
        System.out.println("XXXXXXX Listing Api: "+main_url);
        return main_url;
    }


    /* Method: Used to Extract the Featured page Data from Sever through url.
     * @Param: page_no : It is using as parameter in method, this Parameter is used for pagination.
     * @Return: main_url: It is return the Featured page url with the parameters to get data from server.
     * */

    public String featured_product_api(String page_no){
        main_url = server_url + products + featured_products + question_mark + store_id + store_id_num + and + page + page_no + item_per_page;
        System.out.println("XXXXXXX featured api: "+ main_url);
        return main_url;
    }


    /** This Method gets the sub categories of the Main category.
    * @Param: page_no : It is using as parameter in method, this Parameter is used for pagination.
    * @Param: category_id : It is using as parameter in method, It is used to extract the data from Server by method.
    * @return : main_url: It is return the Sub categories url with the parameters to get data from server.
    * */

    public String subcategory_api(String Category_id, String page_no){
        main_url = server_url + categeory + get_sub_cat_id +category_id + Category_id + and + store_id + store_id_num + and + page + page_no;
        System.out.println("XXXXXXX subcategory Api: "+ main_url);
        return main_url;
    }

    /* Method: This method used for getting the slider data.
     * @Return: main_url: It is return the slider url with the parameters to get data from server.
     * */
    public String slider_api(){
        main_url = server_url + slider + all_slider + question_mark + store_id + store_id_num;

        return main_url;
    }

    /* Method: Used to Search the product form server.
  * @param: s_keyword : Keyword is typed by the user, for matching the product name.
  * @return: main_url: It is return the Search page url with the parameters to get data from server.
  * */

    public String search_api(String S_keyword){

        main_url = server_url + products + search + store_id + store_id_num + and + s_keyword + S_keyword;
        System.out.println("XXXXXXX search Api: "+ main_url);

        return main_url;
    }


    /* Method: Used to Extract the Products of the Particular Category from server.
 * @param: category_id : The ID of the Sub Category is used to matching the products.
 * @return: main_url: It is return the Products page url with the parameters to get data from server.
 * */

    public String products_api(String Category_id,String page_no){
        main_url = server_url + products + categrory_products + category_id + Category_id  + and + store_id + store_id_num + and + page + page_no + item_per_page;
        System.out.println("XXXXXXX product listing Api: "+ main_url);
        return main_url;
    }

    /* Method: Used to Extract the Product Detail Page to show on screen.
     * @param: product_id : The ID of the product is used to matching the product and extracting the data.
     * @return: main_url: It is return the Product detail page url with the parameters to get data from server.
     * */

    public String product_details_api(String pro_id){
        main_url = server_url + products + get_product + product_id + pro_id;
        System.out.println("XXXXXXX product details Api: "+ main_url);
        return main_url;
    }

    public String notification_api(String reg_id_number){

        main_url = server_url + notification + add_reg_id + reg_id + reg_id_number + and + store_id + store_id_num;
        System.out.println("XXXXXX NOTIFICATION API: "+ main_url);
        return  main_url;
    }

    public String app_details(){
        main_url = server_url +"config/get-config" + question_mark + store_id + store_id_num ;
        System.out.println("XXXXXX Config api: "+ main_url);
        return main_url;
    }

    public String login() {
        main_url = server_url + user + "login";
        System.out.println("XXXXXXX login Api: "+ main_url);
        return main_url;
    }

    public String forgot_password() {
        main_url = server_url + user + "forgot-password";
        System.out.println("XXXXXXX forgot Api: "+ main_url);
        return main_url;
    }

    public String change_pass(String uid, String oldpass, String newpass) {
        main_url = server_url +  user + "change-password" + question_mark + userid+ uid + and + "old_pass=" + oldpass + and + "new_pass=" + newpass + and + store_id + store_id_num;
        // the query holds passwords, so only the endpoint is logged
        System.out.println("XXXXXXX changes Api: "+ server_url + user + "change-password");
        return main_url;
    }

    public String register(String name, String uemail, String pass, String num) {
        main_url = server_url +  user + "register" + question_mark + store_id +store_id_num + and + "full_name=" + name + and + email + uemail + and +  "password=" + pass  + and + "number=" +num;
        // the query holds the password, so only the endpoint is logged
        System.out.println("XXXXXXXX REGISTER Api: "+ server_url + user + "register");
        return main_url;
    }

    public String drawer_pages() {
        main_url = server_url +  "page/get-pages" + question_mark + store_id + store_id_num + and + "status=active";
        System.out.println("XXXXXXX drawer pages Api: "+ main_url);
        return main_url;
    }

    public String query(String uid, String pid, String message) {

        main_url =server_url + "order/get-details" + question_mark + store_id + store_id_num + and  + userid + uid + and  + product_id + pid + and + "message=" + message;
        System.out.println("XXXXXXX query Api: "+ main_url);
        return main_url;
    }
}
