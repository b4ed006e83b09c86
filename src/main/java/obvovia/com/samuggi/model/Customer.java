/*
 * Serializable customer record holding id, first and last name, telephone and status, all as
 * strings.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Customer implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String first_name;
    public String last_name;
    public String telephone;
    public String status;

}
