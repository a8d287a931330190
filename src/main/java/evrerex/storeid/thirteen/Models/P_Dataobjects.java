/*
 * Holds a product's name, price, image, id, discount and discounted price as strings. The getters
 * are named getProduct_* but read the p_* fields.
 */
package evrerex.storeid.thirteen.Models;

public class P_Dataobjects {
    String p_name;
    String p_price;
    String p_image;
    String p_id;

    public P_Dataobjects() {

    }

    /**
     * The argument order is name, price, image, id, discount, discounted price, so the id is the
     * fourth argument rather than the first.
     */
    public P_Dataobjects(String name, String price, String image, String id, String discount, String discounted_price) {
        this.p_name = name;
        this.p_price = price;
        this.p_image = image;
        this.p_id = id;
        this.discount = discount;
        this.discounted_price = discounted_price;
    }

    /**
     * This field and discounted_price are declared between the methods. They are still set by the
     * six-argument constructor like the others.
     */
    String discount;

    public String getDiscount() {
        return discount;
    }

    public String setDiscount(String discount) {
        this.discount = discount;
        return discount;
    }

    public String getDiscounted_price() {
        return discounted_price;
    }

    public String setDiscounted_price(String discounted_price) {
        this.discounted_price = discounted_price;
        return discounted_price;
    }

    String discounted_price;

    public String getProduct_name() {
        return p_name;
    }

    public String getProduct_price() {
        return p_price;
    }

    public String getProduct_image() {
        return p_image;
    }

    public String getProduct_id() {
        return p_id;
    }

    public String setProduct_name(String pname) {
        p_name = pname;
        return pname;
    }

    public String setProduct_price(String pprice) {
        p_price = pprice;
        return pprice;
    }

    public String setProduct_image(String pimage) {
        p_image = pimage;
        return pimage;
    }

    public String setProduct_id(String pid) {
        p_id = pid;
        return pid;
    }
}
