/*
 * Gives the survey screens one set of endpoint strings and one set of static, process-wide holders
 * for the claim in progress. Nothing here belongs to a single screen: any screen that changes a
 * list or field changes it for all the others, until the process ends or code replaces it.
 */
package obvovia.com.samuggi.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.ImageModel;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.model.Journal;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.model.Witness2;

/**
 * Backend addresses and the survey state shared between the screens. Every address is built from
 * one base address, read once from the system property "samuggi.backend" (default: this machine).
 */
public class Constants {

    public static final String BASE_URL = System.getProperty("samuggi.backend", "http://localhost:18089/");

    public static final String URL_TOKEN = BASE_URL + "token";
    public static final String URL_LOGIN = BASE_URL + "api/login";
    public static final String URL_LOGOUT = BASE_URL + "api/logout";
    public static final String URL_PROVINCE = BASE_URL + "api/lookup/provinces";
    public static final String URL_INSURANCE_LIST = BASE_URL + "api/lookup/insurers";
    public static final String URL_CASE = BASE_URL + "api/lookup/causes";
    public static final String URL_LOSS_TYPE = BASE_URL + "api/lookup/losstypes";
    /**
     * Ends in the query key, so a policy number is appended directly after it.
     */
    public static final String URL_CLAIM_CARD = BASE_URL + "api/claimcard?policyNo=";
    public static final String URL_CASE_GET = BASE_URL + "api/claims";
    /**
     * Like URL_LATLONG, URL_INJURIES_PARTY and HEADER_IMAGE, this ends in a slash, so anything
     * appended to it forms a further path segment.
     */
    public static final String URL_STATUS = BASE_URL + "api/claimstate/";
    public static final String URL_CLAIM_SUBMIT = BASE_URL + "api/surveyoraction";
    public static final String URL_LATLONG = BASE_URL + "api/location/";
    public static final String URL_IMAGE = BASE_URL + "api/images";
    public static final String URL_IMAGE_DELETE = BASE_URL + "api/images/delete";
    public static final String URL_DAMAGE = BASE_URL + "api/damages";
    public static final String URL_PARTIES = BASE_URL + "api/parties";
    public static final String URL_INJURIES = BASE_URL + "api/injuries";
    public static final String URL_INJURIES_PARTY = BASE_URL + "api/injuries/party/";
    public static final String URL_WITNESS = BASE_URL + "api/witnesses";
    public static final String URL_JOURNAL = BASE_URL + "api/journals";
    public static final String HEADER_IMAGE = BASE_URL + "files/";

    /* the surveyor's last known position, null until the first location update */
    public static LatLng LatLonDef;

    /* the claim being surveyed */
    public static Car car = new Car();
    /**
     * These start empty and are mutable, and nothing here replaces them, so a reference kept by a
     * screen stays the live list.
     */
    public static ArrayList<Damage> damageList = new ArrayList<>();
    public static ArrayList<Injury> injuryList = new ArrayList<>();
    public static ArrayList<Witness> witnessesList = new ArrayList<>();
    public static ArrayList<ImageModel> imageModels = new ArrayList<>();
    /**
     * Unlike the lists, these two are null until some screen assigns them.
     */
    public static Witness2 witness2;
    public static Journal journal;
}
