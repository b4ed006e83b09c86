/*
 * Plain pair of key and value strings for one province entry.
 */
package obvovia.com.samuggi.model;

public class Province {

    public String key;
    public String value;
}
