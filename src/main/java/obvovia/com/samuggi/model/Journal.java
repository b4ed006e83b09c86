/*
 * Serializable id plus police name, phone and station, each defaulting to an empty string.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Journal implements Serializable {

    public String id = "";
    public String policeFullName = "";
    public String policePhoneNumber = "";
    public String policeStation = "";


}
