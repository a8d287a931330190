/*
 * Holds one related product as thirteen strings, each suffixed RP, covering ids, names, price,
 * featured flag, rating, discount, discounted price, description and images. There is no
 * no-argument constructor, so every instance is built with all thirteen values. Each setter
 * returns the value it stored.
 */
package evrerex.storeid.thirteen.Models;

public class RelatedproDataobject {

    String pro_idRP;
    String cat_idRP;
    String cat_nameRP;
    String brand_idRP;
    String brand_nameRP;
    String pro_nameRP;
    String pro_priceRP;
    String is_featuredRP;
    String ratingRP;
    String discountRP;
    String discount_priceRP;
    String descRP;
    String product_imagesRP;

    /**
     * The arguments map by position: rating2 comes before discount2 and discount_price2, and desc2
     * and pro_images2 come last. Swapping two of these string arguments compiles without error but
     * stores the values in the wrong fields.
     */
    public RelatedproDataobject( String pro_id2, String cat_id2, String cat_name2, String brand_id2, String brand_name2, String pro_name2, String pro_price2, String is_featured2, String rating2, String discount2, String discount_price2, String desc2, String pro_images2) {
        this.pro_idRP = pro_id2;
        this.cat_idRP = cat_id2;
        this.cat_nameRP = cat_name2;
        this.brand_idRP = brand_id2;
        this.brand_nameRP = brand_name2;
        this.pro_nameRP = pro_name2;
        this.pro_priceRP = pro_price2;
        this.is_featuredRP = is_featured2;
        this.ratingRP = rating2;
        this.discountRP = discount2;
        this.discount_priceRP = discount_price2;
        this. descRP = desc2;
        this. product_imagesRP = pro_images2;
    }

    /**
     * The getters simply return their fields in declaration order, with no conversion.
     */
    public String getPro_idRP(){return pro_idRP;}
    public String getCat_idRP(){return cat_idRP;}
    public String getCat_nameRP(){return cat_nameRP;}
    public String getBrand_idRP(){return brand_idRP;}
    public String getBrand_nameRP(){return brand_nameRP;}
    public String getPro_nameRP(){return pro_nameRP;}
    public String getPro_priceRP(){return pro_priceRP;}
    public String getIs_featuredRP(){return is_featuredRP;}
    public String getRatingRP(){return ratingRP;}
    public String getDiscountRP(){return discountRP;}
    public String getDiscount_priceRP(){return discount_priceRP;}
    public String getDescRP(){return descRP;}
    public String getProduct_imagesRP(){return product_imagesRP;}


    /**
     * The setters take a parameter ending in 1 and overwrite the matching RP field.
     */
    public String setPro_idRP(String pro_idRP1) {
        pro_idRP = pro_idRP1;
        return pro_idRP1;
    }

    public String setCat_idRP(String cat_idRP1) {
        cat_idRP = cat_idRP1;
        return cat_idRP1;
    }

    public String setCat_nameRP(String cat_nameRP1) {
        cat_nameRP = cat_nameRP1;
        return cat_nameRP1;
    }

    public String setBrand_idRP(String brand_idRP1) {
        brand_idRP = brand_idRP1;
        return brand_idRP1;
    }

    public String setBrand_nameRP(String brand_nameRP1) {
        brand_nameRP = brand_nameRP1;
        return brand_nameRP1;
    }

    public String setPro_nameRP(String pro_nameRP1) {
        pro_nameRP = pro_nameRP1;
        return pro_nameRP1;
    }

    public String setPro_priceRP(String pro_priceRP1) {
        pro_priceRP = pro_priceRP1;
        return pro_priceRP1;
    }

    public String setIs_featuredRP(String is_featuredRP1) {
        is_featuredRP = is_featuredRP1;
        return is_featuredRP1;
    }

    public String setRatingRP(String ratingRP1) {
        ratingRP = ratingRP1;
        return ratingRP1;
    }

    public String setDiscountRP(String discountRP1) {
        discountRP = discountRP1;
        return discountRP1;
    }

    public String setDiscount_priceRP(String discount_priceRP1) {
        discount_priceRP = discount_priceRP1;
        return discount_priceRP1;
    }

    public String setDescRP(String descRP1) {
        descRP = descRP1;
        return descRP1;
    }

    public String setProduct_imagesRP(String product_imagesRP1) {
        product_imagesRP = product_imagesRP1;
        return product_imagesRP1;
    }



}
