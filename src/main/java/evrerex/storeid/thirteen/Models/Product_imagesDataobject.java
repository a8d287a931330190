/*
 * Wraps one product image string in a public field. The constructor prints the value to standard
 * output.
 */
package evrerex.storeid.thirteen.Models;

public class Product_imagesDataobject {

    /**
     * The field is public, so it can be changed directly as well as through the setter.
     */
    public String product_image1;

    public Product_imagesDataobject(String product_imag) {
        this.product_image1 = product_imag;
        System.out.println("!!!!images_d!!!ataobjects: " + product_image1);
    }

    public String getProduct_image1() {
        return product_image1;
    }

    public String setProduct_image1(String product_image1) {
        this.product_image1 = product_image1;
        return product_image1;
    }
}
