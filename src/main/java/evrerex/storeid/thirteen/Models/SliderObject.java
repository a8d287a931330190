/*
 * Holds a single product image string for a slider entry, set through the constructor or the
 * setter.
 */
package evrerex.storeid.thirteen.Models;

public class SliderObject {

    String product_image;

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }


    public SliderObject() {


    }

    public SliderObject( String product_image) {

        this.product_image = product_image;


    }

}
