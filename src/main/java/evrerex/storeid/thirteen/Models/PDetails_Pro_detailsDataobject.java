/*
 * Holds one attribute name together with its value as two strings. The constructor sets both, and
 * each setter returns the value it stored.
 */
package evrerex.storeid.thirteen.Models;

public class PDetails_Pro_detailsDataobject {
    String attribute;
    String attribute_value;


    public PDetails_Pro_detailsDataobject(String attri, String attri_value) {
        this.attribute = attri;
        this.attribute_value = attri_value;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAttribute_value() {
        return attribute_value;
    }

    public String setAttribute(String attri1) {
        attribute = attri1;
        return attri1;
    }

    public String setAttribute_value(String attri_value1) {
        attribute_value = attri_value1;
        return attri_value1;
    }

}
