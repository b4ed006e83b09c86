/*
 * Serializable description of one stored image: its web path, the ids it belongs to and type
 * strings.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class ImageModel implements Serializable {

    public String web_path;
    public int imageable_id;
    public String cubb_case_id;
    public String imageable_type;
    public String type;
}
