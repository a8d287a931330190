/*
 * Holds one product record as thirteen strings, filled in one call by the constructor and then
 * read or replaced field by field through the getters and setters. Price, rating, discount and the
 * featured flag stay as text, and nothing here parses or checks them, so null or malformed values
 * pass through as given.
 */
package evrerex.storeid.thirteen.Models;

public class SubcatFeatured_Dataobject {

    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the accessors.
     */
    String pro_id,cat_id,cat_name,brand_id,brand_name,pro_name,pro_price,is_featured,rating,discount,discount_price,desc,image;

    /**
     * Arguments are assigned in declaration order. Since all thirteen are strings, swapping two of
     * them at a call site still compiles and silently stores values in the wrong fields.
     */
    public SubcatFeatured_Dataobject(String pro_id,String cat_id,String cat_name,String brand_id,String brand_name,String pro_name,String pro_price,String is_featured,String rating,String discount,String discount_price,String desc,String image){
        this.pro_id=pro_id;
        this.cat_id=cat_id;
        this.cat_name=cat_name;
        this.brand_id=brand_id;
        this.brand_name=brand_name;
        this.pro_name=pro_name;
        this.pro_price=pro_price;
        this.is_featured=is_featured;
        this.rating=rating;
        this.discount=discount;
        this.discount_price=discount_price;
        this.desc=desc;
        this.image=image;
    }

    public String getPro_id(){return pro_id;}

    /**
     * Each setter stores its argument and returns that same value, so setPro_id("7") yields "7"
     * and can be used inside an expression.
     */
    public String setPro_id(String p_id){this.pro_id=p_id;return p_id;}

    public String getCat_id(){return cat_id;}

    public String setCat_id(String c_id){this.cat_id=c_id;return c_id;}

    public String getCat_name(){return cat_name;}

    public String setCat_name(String c_name){this.cat_name=c_name;return c_name;}

    public String getBrand_id(){return brand_id;}

    public String setBrand_id(String b_id){this.brand_id=b_id;return b_id;}

    public String getBrand_name(){return brand_name;}

    public String setBrand_name(String b_name){this.brand_name=b_name;return b_name;}

    public String getPro_name(){return pro_name;}

    public String setPro_name(String p_name){this.pro_name=p_name;return p_name;}

    public String getPro_price(){return pro_price;}

    public String setPro_price(String p_cat){this.pro_price=p_cat;return p_cat;}

    public String getIs_featured(){return is_featured;}

    public String setIs_featured(String is_feat){this.is_featured=is_feat;return is_feat;}

    public String getRating(){return rating;}

    public String setRating(String rate){this.rating=rate;return rate;}

    public String getDiscount(){return discount;}

    public String setDiscount(String d){this.discount=d;return d;}

    public String getDiscount_price(){return discount_price;}

    public String setDiscount_price(String dis_price){this.discount_price=dis_price;return dis_price;}

    public String getDesc(){return desc;}

    public String setDesc(String d){this.desc=d;return d;}

    public String getImage(){return image;}

    public String setImage(String i){this.image=i;return i;}
}
