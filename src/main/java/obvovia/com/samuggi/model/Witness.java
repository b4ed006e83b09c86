/*
 * Serializable entry with contact, insurance, number, licence and province strings, plus two lists
 * of image paths that start empty.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Witness implements Serializable {

    public boolean isServer = false;
    /**
     * The id defaults to "1" rather than empty, so every new entry already carries that same id.
     */
    public  String id = "1";
    public  String name = "";
    public  String typeAsset = ""; // รถ สัตว์ อื่น ๆ
    public  String phone = "";
    public  String insurance = "";
    public  String number = "";
    public  String licentCar = "";
    public String provinceDetail = "";
    public  int owner; // 0  = mine
    public ArrayList<String> imageLicent = new ArrayList<>();
    public ArrayList<String> imageOther = new ArrayList<>();
}
