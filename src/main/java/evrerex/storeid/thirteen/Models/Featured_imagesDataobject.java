/*
 * Wraps a single featured-image string. The constructor and the getter each print its value to
 * standard output every time they run.
 */
package evrerex.storeid.thirteen.Models;

public class Featured_imagesDataobject {
    String featured_images;


    public Featured_imagesDataobject(String f_images) {
        this.featured_images = f_images;
        System.out.println("WWWWWW images in featured data object=" + featured_images);
    }

    public String getFeatured_images() {
        System.out.println("WWWWWW images in featured data object=" + featured_images);
        return featured_images;
    }

    public String setFeatured_images(String featured_images) {
        this.featured_images = featured_images;
        return featured_images;
    }
}
