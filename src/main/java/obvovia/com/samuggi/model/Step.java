/*
 * Serializable record of form answers grouped by step number. It mixes int choices, phone and file
 * strings, and one boolean witness flag.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Step implements Serializable {

    private static final long serialVersionUID = 1L;

    /*ข้อมูลรถ*/
    public int myLicent;
    public int myType;
    public String myLicentImage;
    public String myPhone;

    /*ข้อมูลรถคุ่กรณี*/
    public int step2_type;
    public int step2_type2;
    public String step2_file = "";
    public String step2_phone = "";

    /*พยาน*/
    public String step3_name_witness = "";
    public String step3_address = "";
    public String step3_name_police = "";
    public String step3_police_station = "";

    public int step4_type_car;
    public int step4_type_license;
    public int step4_type_witness;
    public String step4_name_witness = "";
    public String step4_phone = "";
    public String step4_file1 = "";
    public String step4_file2 = "";


    public boolean step3_witness;

}
