/*
 * Mutable holder for one car's claim-form data, grouped into the car's own details, the other
 * party, driver licence, witness, police and price sections. Every field is public and is read or
 * written directly, with no methods or checks.
 */
package obvovia.com.samuggi.model;

public class Car {

    /*ข้อมูลรถ*/
    public int owner = 0;// 0 = my  1  = not my car
    public String firstname = "";
    public String lastname = "";
    public String number = "";
    public int type = 0;
    public String typeLicent  = "";
    public String phone = "";
    public String email = "";
    public String imageLicent  = "";
    public String licentCar  = "";
    public String typeTrue  = "";
    public String date  = "";
    public String detail = "";
    public String excess  = "";
    public String typeClaim  = "";
    public String remark = "";
    public String causeOfLoss = "";
    public String causeOfLossParty = "";
    public String imageSigature  = "";


    /*คู่กรณี*/
    public String date_disputant = "";
    public String detail_disputant = "";
    public String excess_disputant = "";
    /**
     * Unlike most string fields here, this field and the next start as null rather than empty, so
     * callers must null-check them before use.
     */
    public String typeTrue_disputant;
    public String typeClaim_disputant;
    public String imageSigature_disputant = "";
    public int typeDisputant = 0;


    /*Driver License*/
    public String driverLicensNumber = "";
    public String driverLicensIssueDate = "";
    public String driverLicensExpireDate = "";


    /*พยาน*/
    public boolean typeInjury_disputant = false;
    /**
     * This is an int, while the disputant injury field above is a boolean, so the two cannot be
     * copied into each other without a conversion.
     */
    public int typeInjury = 0;
    public boolean type_witness = false;
    public boolean typeOwn = false;
    public String name_witness = "";
    public String phone_witness = "";

    /* ตำรวจ*/
    public boolean type_police = false;
    public String name_police = "";
    public String phone_police = "";
    public String place_police = "";
    public String image_police = "";


    /**
     * Price and its image sit after the grouped sections, and both start as empty strings like
     * most other text fields.
     */
    public String price = "";
    public String image_price = "";
}
