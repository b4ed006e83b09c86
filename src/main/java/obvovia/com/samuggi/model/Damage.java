/*
 * Serializable damage entry with an id, a description, three position strings and a select flag,
 * plus owner and image fields.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Damage implements Serializable {

    public int damagable_id;
    public String id;
    public String des;
    public String position_left;
    public String position_front;
    public String position_level;
    public boolean select;


    /* ตอนเลือกรูปภาพ */
    public String name;

    public boolean isServer = false;
    public String ownerName = "";
    public int owner = 0; // 0 = Mine
    public String image = "";
    /**
     * Starts as an empty list, not null, so images can be appended at once.
     */
    public ArrayList<String> images = new ArrayList<>();

}
