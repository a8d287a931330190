/*
 * Holds three image strings, set together by the three-argument constructor or one at a time by
 * setters.
 */
package evrerex.storeid.thirteen.Adapters;

public class F_imagedataobject {

    String image1;
    String image2;
    String image3;

    public F_imagedataobject(String img1, String img2, String img3){
        image1=img1;
        image2=img2;
        image3=img3;

    }
    /**
     * Leaves all three images null until a setter assigns them.
     */
    public F_imagedataobject() {

    }

    public String getImage1() {

        return image1;
    }

    public String getImage2() {

        return image2;
    }

    public String getImage3() {

        return image3;
    }
    /**
     * Each setter stores its argument and also returns it.
     */
    public String setImage1(String img1){
        image1=img1;
        return img1;
    }
    public String setImage2(String img2){
        image2=img2;
        return img2;
    }
    public String setImage3(String img3){
        image3=img3;
        return img3;
    }
}
