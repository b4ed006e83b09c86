/*
 * Serializable selectable item with a name, an int image and a select flag.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Category implements Serializable {

    private static final long serialVersionUID = 1L;
    public String name;
    public  int image;
    public boolean select;

}
