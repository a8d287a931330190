/*
 * Holds one listed item's id, name, image, category name and a featured-images string. The
 * lower-case setter names setimage and setcat_name1 write image and cat_name1, and each setter
 * returns the value it stored.
 */
package evrerex.storeid.thirteen.Models;

public class Furniture_dataobject {
    String id;
    String name;
    String image;
    String cat_name1;
    String featured_product_images;

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public Furniture_dataobject() {

    }

    public Furniture_dataobject(String id, String name, String image, String cat_name1,String featured_product_images) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.cat_name1 = cat_name1;
        this.featured_product_images=featured_product_images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCat_name1() {
        return cat_name1;
    }

    public String setId(String ID) {
        id = ID;
        return ID;
    }

    public String setName(String NAME) {
        name = NAME;
        return NAME;
    }

    public String setimage(String IMAGE) {
        image = IMAGE;
        return IMAGE;
    }

    public String setcat_name1(String cat_name2) {
        cat_name1 = cat_name2;
        return cat_name2;
    }

    public String getFeatured_product_images() {
        return featured_product_images;
    }

    public String setFeatured_product_images(String featured_product_images) {
        this.featured_product_images = featured_product_images;
        return featured_product_images;
    }
}
