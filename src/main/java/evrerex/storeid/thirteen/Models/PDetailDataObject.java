/*
 * Holds a product's detail fields as ten strings, including its category, brand, price, featured
 * flag, details text and images string. The getters for brand id, brand name, product name, price,
 * details and images print their value to standard output on every call. No setter writes
 * product_details, so among these methods only the ten-argument constructor sets it.
 */
package evrerex.storeid.thirteen.Models;

public class PDetailDataObject {
    String product_id;
    String category_id;
    String category_name;
    String brand_id;
    String brand_name;
    String product_name;
    String product_price;
    String is_featured;
    String product_details;
    String product_images;

    public PDetailDataObject() {

    }

    /**
     * Arguments are stored in the same order as the field declarations, from pro_id to pro_images.
     */
    public PDetailDataObject(String pro_id, String cat_id, String cat_name, String brand_id, String brand_name, String pro_name, String pro_price, String is_featured, String pro_details, String pro_images) {
        this.product_id = pro_id;
        this.category_id = cat_id;
        this.category_name = cat_name;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.product_name = pro_name;
        this.product_price = pro_price;
        this.is_featured = is_featured;
        this.product_details = pro_details;
        this.product_images = pro_images;
    }


    public String getProduct_id() {
        return product_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getBrand_id() {
        // The label text in this print and the ones below does not match the field being printed.
        // Only the value after "=" identifies it.
        System.out.println("!!!brand_id price=" + brand_id);
        return brand_id;
    }

    public String getBrand_name() {
        System.out.println("!!!brand_name price=" + brand_name);
        return brand_name;
    }

    public String getProduct_name() {
        System.out.println("!!!product_name price=" + product_name);
        return product_name;
    }

    public String getProduct_price() {
        System.out.println("!!!Dataobject price=" + product_price);
        return product_price;
    }

    /**
     * is_featured is kept as the raw string passed in and is not turned into a Boolean.
     */
    public String getIs_featured() {
        return is_featured;
    }

    public String getProduct_details() {
        System.out.println("!!!product_details price=" + product_details);
        return product_details;
    }

    public String getProduct_images() {
        System.out.println("!!!product_images price=" + product_images);
        return product_images;
    }

    public String setProduct_id(String pid) {
        product_id = pid;
        return pid;
    }

    public String setCategory_id(String cid) {
        category_id = cid;
        return cid;
    }

    public String setCategory_name(String cname) {
        category_name = cname;
        return cname;
    }

    public String setBrand_id(String bid) {
        brand_id = bid;
        return bid;
    }

    public String setBrand_name(String bname) {
        brand_name = bname;
        return bname;
    }

    public String setProduct_name(String pname) {
        product_name = pname;
        return pname;
    }

    public String setProduct_price(String pprice) {
        product_price = pprice;
        return pprice;
    }

    /**
     * This setter writes through this. because its parameter has the same name as the field.
     */
    public String setIs_featured(String is_featured) {
        this.is_featured = is_featured;
        return is_featured;
    }

    public String setProduct_images(String pro_images1) {
        product_images = pro_images1;
        return pro_images1;
    }

}
