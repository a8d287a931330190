/*
 * Three strings set by the constructor and read through getters. DarwerPagerController builds one
 * per drawer page entry from its page_name, page_image and page_content.
 */
package evrerex.storeid.thirteen.Models;

/**
 * A drawer page: its name, image and content.
 */
public class Page_Dataobject {

    String name;
    String image;
    String content;

    public Page_Dataobject(String name, String image, String content) {
        this.name = name;
        this.image = image;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
