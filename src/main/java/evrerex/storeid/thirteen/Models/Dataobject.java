/*
 * Holds one item as an id, a name, an image string and two Boolean flags. Each setter stores its
 * argument and returns that same value.
 */
package evrerex.storeid.thirteen.Models;

public class Dataobject {
    String ID;
    String NAME;
    String IMAGE;
    /**
     * The flags are boxed Booleans, so after the no-argument constructor they are null rather than
     * false.
     */
    Boolean CC_FLAG;
    Boolean P_FLAG;

    public Dataobject() {

    }

    public Dataobject( String id, String name, String image, Boolean ccflag, Boolean pflag) {
        ID = id;
        NAME = name;
        IMAGE = image;
        CC_FLAG = ccflag;
        P_FLAG = pflag;
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public Boolean getCC_FLAG() {
        return CC_FLAG;
    }

    public Boolean getP_FLAG() {
        return P_FLAG;
    }

    public String setID(String id) {
        ID = id;
        return id;
    }

    public String setNAME(String name) {
        NAME = name;
        return name;
    }

    public String setIMAGE(String image) {
        IMAGE = image;
        return image;
    }

    public Boolean setCC_FLAG(Boolean ccflag) {
        CC_FLAG = ccflag;
        return ccflag;
    }

    public Boolean setP_FLAG(Boolean pflag) {
        P_FLAG = pflag;
        return pflag;
    }
}
