/*
 * Serializable flat record of one claim case. It joins the same claim-form fields as the Car model
 * with yes/no flags and case details: identity, reporter, driver, car, owner and party status,
 * location, timestamps and accident description. Fields are public and set directly. Most form
 * strings default to empty, while the later multi-name declarations default to null.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class CaseClaim implements Serializable {


    public int owner = 0;// 0 = my  1  = not my car
    public String firstname = "";
    public String lastname = "";
    public String number = "";
    public int type = 0;
    public String typeLicent  = "";
    public String phone = "";
    public String imageLicent  = "";
    public String licentCar  = "";
    public String typeTrue  = "";
    public String date  = "";
    public String detail = "";
    public String excess  = "";
    public String typeClaim  = "";
    public String causeOfLossParty = "";
    public String imageSigature  = "";
    public String date_disputant = "";
    public String detail_disputant = "";
    public String excess_disputant = "";
    /**
     * As in the Car model, these two strings start as null, not empty.
     */
    public String typeTrue_disputant;
    public String typeClaim_disputant;
    public String imageSigature_disputant = "";
    public int typeDisputant = 0;
    public boolean typeInjury_disputant = false;
    public int typeInjury = 0;
    public boolean type_witness = false;
    public boolean typeOwn = false;
    public String name_witness = "";
    public String phone_witness = "";
    public boolean type_police = false;
    public String name_police = "";
    public String phone_police = "";
    public String place_police = "";
    public String image_police = "";
    public String price = "";
    public String image_price = "";

    /**
     * These flags default to false and sit beside similar fields such as type_witness and
     * type_police. Nothing in the class keeps the two sets in agreement.
     */
    public boolean usePolicyOwnerInfo;
    public boolean hasInjury;
    public boolean hasParty;
    public boolean partyHasInjury;
    public boolean hasWitness;
    public boolean hasJournal;


    public int id;
    public String caseNumber, email, insurancePolicyNumber, firstName, lastName, telephone, address, provinceCode, isPolicyOwner;
    public String policyOwnerRelation, driverFirstName, driverLastName, driverPhoneNumber, driverLicenseStatus, driverLicensNumber;
    public String driverLicensIssueDate, driverLicensExpireDate, carBrand, carModel, carLicense, carProvince, carChassisNumber;
    public String carImage1, carImage2, ownerStatus, lawStatus;
    /**
     * The excess values are ints here, while the form's excess fields above are strings, so moving
     * a value between them needs parsing.
     */
    public int ownerExcess;
    public String partyStatus, partyClaimStatusInfo, partyLawStatus;
    public int partyExcess;
    public String paymentCash, notifyTimestamp, state, surveyorUsername;
    /**
     * Coordinates default to 0.0, which cannot be told apart from a real position at zero.
     */
    public double lat, lng;
    public String createdAt;
    public String timestamp;
    public String accidentType, accidentSummary, accidentDetail, causeOfLoss;// causeOfLoss is string
    public String locationDetail;
    public String remark, typeInsured, deduct, sumInsure;
    public String reporterFirstName, reporterLastName, reporterPhoneNumber;
    public String appointment; // may be null, check before use
}
