/*
 * Serializable id, full name and phone number, each defaulting to empty.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Witness2 implements Serializable {

    public String id = "";
    public String fullName = "";
    public String phoneNumber = "";
}
