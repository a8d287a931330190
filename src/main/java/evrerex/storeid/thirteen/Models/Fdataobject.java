/*
 * Holds one product's catalogue fields, all as strings, including category, brand, price, details,
 * image, rating and discount values. The twelve-argument constructor fills every field except
 * attri and attri_value, which only their setters write. Most setters return the value they
 * stored.
 */
package evrerex.storeid.thirteen.Models;

public class Fdataobject {
    String p_id;
    String c_id;
    String c_name;
    String b_id;
    String b_name;
    String p_name;
    String p_price;
    String p_details;
    String attri;
    String attri_value;
    String image;
    String ratings;
    String discount;

    public Fdataobject() {

    }

    /**
     * Arguments map by position: img goes to image, s_rating to ratings, and the last two to
     * discount and discounted_price. attri and attri_value stay null.
     */
    public Fdataobject( String pid, String cid, String cname, String bid, String bname, String pname, String pprice, String pdetails, String img,String s_rating,String discount,String discounted_price) {
        this.p_id = pid;
        this.c_id = cid;
        this.c_name = cname;
        this.b_id = bid;
        this.b_name = bname;
        this.p_name = pname;
        this.p_price = pprice;
        this.p_details = pdetails;
        this.image = img;
        this.ratings=s_rating;
        this.discount=discount;
        this.discounted_price=discounted_price;
    }

    public String getP_id() {
        return p_id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public String getB_id() {
        return b_id;
    }

    public String getB_name() {
        return b_name;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_price() {
        return p_price;
    }

    public String getP_details() {
        return p_details;
    }

    public String getAttri() {
        return attri;
    }

    public String getAttri_value() {
        return attri_value;
    }

    public String getImage() {
        return image;
    }

    public String getRatings() {
        return ratings;
    }

    public String getDiscount() {
        return discount;
    }

    public String setP_id(String pid) {
        p_id = pid;
        return pid;
    }

    public String setC_id(String cid) {
        c_id = cid;
        return cid;
    }

    public String setC_name(String cname) {
        c_name = cname;
        return cname;
    }

    public String setB_id(String bid) {
        b_id = bid;
        return bid;
    }

    public String setB_name(String bname) {
        b_name = bname;
        return bname;
    }

    public String setP_name(String pname) {
        p_name = pname;
        return pname;
    }

    public String setP_price(String pprice) {
        p_price = pprice;
        return pprice;
    }

    public String setP_details(String pdetails) {
        p_details = pdetails;
        return pdetails;
    }

    public String setAttri(String pattri) {
        attri = pattri;
        return pattri;
    }

    public String setAttri_value(String pattri_val) {
        attri_value = pattri_val;
        return pattri_val;
    }

    public String setImage(String img) {
        image = img;
        return img;
    }

    /**
     * setRating and setRatings both write the same ratings field.
     */
    public String setRating(String s_rating) {
        ratings = s_rating;
        return s_rating;
    }

    public String setRatings(String ratings) {
        this.ratings = ratings;
        return ratings;
    }

    /**
     * Unlike the other setters here, this one returns nothing.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscounted_price() {
        return discounted_price;
    }

    public String setDiscounted_price(String discounted_price) {
        this.discounted_price = discounted_price;
        return discounted_price;
    }

    /**
     * Declared after the methods. Field order does not matter for access, and the constructor and
     * these accessors all use this one field.
     */
    String discounted_price;
}
