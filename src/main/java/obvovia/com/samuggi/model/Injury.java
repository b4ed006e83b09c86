/*
 * Serializable injury record with id, name, loss type, type, phone and detail strings. It also has
 * two lists of image paths, and both start empty.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Injury implements Serializable {

    public String id;
    public String name;
    public String lossType;
    public String type;
    public String phone;
    public String detail;

    public boolean isServer = false;
    public int owner = 0; // 0 = Mine
    public ArrayList<String> image = new ArrayList<>();
    public ArrayList<String> imageDoc = new ArrayList<>();


}
