/*
 * Serializable profile of public strings: names, telno, system, usergoup, usertype, numlock,
 * token, username and pathImgSurveyor, all null until set.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Profile implements Serializable {

    private static final long serialVersionUID = 1L;

    public String firstname;
    public String lastname;
    public String system;
    public String telno;
    public String usergoup;
    public String usertype;
    public String numlock;
    public String token;
    public String username;
    public String pathImgSurveyor;

}
