/*
 * Holds a product as thirteen strings: ids, names, price, featured flag, discount, discounted
 * price, rating, description and image. The no-argument constructor leaves every field null for
 * the void setters to fill. The full constructor takes the values in a different order from the
 * field declaration.
 */
package evrerex.storeid.thirteen.Models;

public class Sdataobject {

    /**
     * All thirteen fields are declared in one statement. Here discount and dis_price come before
     * rating, but the constructor takes rating first.
     */
    String pro_id, cat_id, cat_name, brand_id, brand_name, pro_name, pro_price, isfeatured, discount, dis_price, rating, desc, image;

    public Sdataobject() {


    }

    /**
     * The order is pid, cid, cname, bid, bname, pname, pprice, fea, rating, dis, disprice, desc,
     * img. fea goes to isfeatured and disprice to dis_price.
     */
    public Sdataobject(String pid, String cid, String cname, String bid, String bname, String pname, String pprice, String fea, String rating, String dis, String disprice, String desc, String img) {
        this.pro_id = pid;
        this.cat_id = cid;
        this.cat_name = cname;
        this.brand_id = bid;
        this.brand_name = bname;
        this.pro_name = pname;
        this.pro_price = pprice;
        this.isfeatured = fea;
        this.rating = rating;
        this.discount = dis;
        this.dis_price = disprice;
        this.desc = desc;
        this.image = img;

    }

    public String getPro_id() {

        return pro_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getIsfeatured() {
        return isfeatured;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDis_price() {
        return dis_price;
    }

    public String getRating() {
        return rating;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDis_price(String dis_price) {
        this.dis_price = dis_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsfeatured(String isfeatured) {
        this.isfeatured = isfeatured;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
