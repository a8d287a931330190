/*
 * Holds a user's name, email and contact number as three mutable strings; the no-argument
 * constructor leaves all three null until setters fill them, while the three-argument constructor
 * sets them at once.
 */
package evrerex.storeid.thirteen.Models;

public class Userdetails {

    String Ed_name;
    String Ed_email;
    String Ed_contact;
    public Userdetails()
    {

    }

    public Userdetails(String ed_name, String ed_email, String ed_contact) {
        Ed_name = ed_name;
        Ed_email = ed_email;
        Ed_contact = ed_contact;
    }

    public String getEd_name() {
        return Ed_name;
    }

    public void setEd_name(String ed_name) {
        Ed_name = ed_name;
    }

    public String getEd_email() {
        return Ed_email;
    }

    public void setEd_email(String ed_email) {
        Ed_email = ed_email;
    }

    public String getEd_contact() {
        return Ed_contact;
    }

    public void setEd_contact(String ed_contact) {
        Ed_contact = ed_contact;
    }
}
