/*
 * Converts JSON text from the server into the app's model objects (claims, injuries, damages,
 * parties, images, profiles, car policy details, tokens and error messages) through independent
 * static methods that keep no state of their own. Each method builds a org.json tree, reads fields
 * by fixed key names and copies them onto a new model instance. Image references for injuries,
 * damages and parties are not read from the JSON but built from each record's id through UtilApps
 * path helpers. The injury, damage, image, party, witness and journal parsers also overwrite
 * shared static fields on Constants, so the last successful call wins.
 */
package obvovia.com.samuggi.utils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obvovia.com.samuggi.model.CarDetail;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Customer;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.ImageModel;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.model.Journal;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.model.Response;
import obvovia.com.samuggi.model.Token;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.model.Witness2;

/**
 * Turns server JSON into the app's model objects. Every parser catches JSONException, prints it
 * and returns what it has: lists keep the items read before the failure, single-object parsers
 * return null, and the two Response parsers return their Response with message unset. Some
 * parsers also store their result in static fields on Constants, which other screens read.
 */
public class JsonParser {

    /**
     * Joins every string from every array-valued key into one newline-separated message, e.g.
     * {"email":["taken"],"name":["short"]} yields "taken\nshort\n" with keys in the order the
     * JSONObject iterator returns them.
     */
    public static Response parseResponse(String json) {
        Response response = new Response();
        try {
            JSONObject message = new JSONObject(json);
            String toastMessage = "";

            Iterator iterator = message.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Each value must be an array; a key whose value is a plain string or number makes
                // getJSONArray throw, and the text gathered so far is lost because it is only
                // stored after the loop.
                JSONArray array = message.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    toastMessage += array.getString(i) + "\n";
                }
            }
            // Assigned only once every key has been read, so the caller never sees a partially
            // built message.
            response.message = toastMessage;

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return response;
    }

    /**
     * Reads a single "error_description" string from a login failure body; if that key is absent
     * the Response comes back with message unset.
     */
    public static Response parseResponseLogin(String json) {
        Response response = new Response();
        try {
            JSONObject object = new JSONObject(json);
            response.message = object.getString("error_description");
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return response;
    }

    /**
     * Expects {"Results":[{"key":..,"value":..},..]}; each entry becomes one Province in array
     * order, and a malformed entry stops the loop with the earlier provinces kept.
     */
    public static ArrayList<Province> parseProvince(String json) {
        ArrayList<Province> list = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(json);
            JSONArray array = response.getJSONArray("Results");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Province pro = new Province();
                pro.key = obj.getString("key");
                pro.value = obj.getString("value");
                list.add(pro);
            }

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Reads the first element of "results", taking the token from it and every other field from
     * its nested "data" object; any missing key or an empty "results" array returns null instead
     * of a half-filled Profile.
     */
    public static Profile parseProfile(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray results = object.getJSONArray("results");
            JSONObject zero = results.getJSONObject(0);
            Profile profile = new Profile();
            profile.token = zero.getString("token");
            JSONObject data = zero.getJSONObject("data");
            profile.username = data.getString("username");
            profile.firstname = data.getString("firstname");
            profile.lastname = data.getString("lastname");
            profile.telno = data.getString("telno");
            profile.usergoup = data.getString("usergoup");
            profile.usertype = data.getString("usertype");
            profile.numlock = data.getString("numlock");
            profile.system = data.getString("system");
            profile.pathImgSurveyor = data.getString("pathImgSurveyor");
            return profile;

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Reads only the first element of "results", into one profile; the loop stops after it. An
     * empty "results" gives an empty list.
     */
    public static ArrayList<Profile> parseProfileLogin(String json) {
        ArrayList<Profile> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray results = object.getJSONArray("results");
            JSONObject zero = results.getJSONObject(0);
            // The loop bound is the number of keys in the first result, not a count of results, so
            // an object with no keys adds nothing; otherwise the single pass ends at the break
            // below.
            for (int i = 0; i < zero.length(); i++) {
                Profile profile = new Profile();
                profile.token = zero.getString("token");
                JSONObject data = zero.getJSONObject("data");
                profile.username = data.getString("username");
                profile.firstname = data.getString("firstname");
                profile.lastname = data.getString("lastname");
                profile.telno = data.getString("telno");
                profile.usergoup = data.getString("usergoup");
                profile.usertype = data.getString("usertype");
                profile.numlock = data.getString("numlock");
                profile.system = data.getString("system");
                profile.pathImgSurveyor = data.getString("pathImgSurveyor");
                list.add(profile);
                break;
            }


        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Reads name and telephone from each element of the "Data" array; a missing field in any
     * element stops parsing there and returns the customers read before it.
     */
    public static ArrayList<Customer> parseCustomers(String json) {
        ArrayList<Customer> list = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(json);
            JSONArray array = response.getJSONArray("Data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Customer customer = new Customer();
                customer.first_name = obj.getString("first_name");
                customer.last_name = obj.getString("last_name");
                customer.telephone = obj.getString("telephone");
                list.add(customer);
            }

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Parses one claim object with the same field mapping as parseCaseClaim but without timestamp
     * or the separate reporter and driver fields; any required key that is missing makes the whole
     * method return null.
     */
    public static CaseClaim parseCaseClaim2(String json) {
        try {
            JSONObject response = new JSONObject(json);
            CaseClaim claim = new CaseClaim();
            // The replace("null", "") pattern used on string fields turns a value that reads as
            // null into an empty string, and it removes every occurrence of that text inside the
            // value too, not only a whole-value match.
            claim.accidentType = response.getString("accidentType").replace("null", "");
            claim.appointment = response.getString("meetingLocationDetail").replace("null", "");
            claim.carLicense = response.getString("carLicense").replace("null", "");
            claim.caseNumber = response.getString("caseNumber").replace("null", "");
            claim.createdAt = response.getString("createdAt").replace("null", "");
            claim.driverLicenseStatus = response.getString("driverLicenseStatus").replace("null", "");
            claim.email = response.getString("driverEmail").replace("null", "");
            claim.address = response.getString("driverAddress").replace("null", "");
            claim.firstName = response.getString("driverFirstName").replace("null", "");
            claim.carChassisNumber = response.getString("carChassisNumber").replace("null", "");
            claim.remark = response.getString("remark").replace("null", "");
            claim.causeOfLoss = response.getString("causeOfLoss").replace("null", "");
            // id, latitude, longitude and the has* flags are read without a fallback, so they must
            // be present and convertible or the claim is discarded.
            claim.id = response.getInt("id");
            claim.insurancePolicyNumber = response.getString("policyNumber").replace("null", "");
            claim.lastName = response.getString("driverLastName").replace("null", "");
            claim.lat = response.getDouble("latitude");
            claim.lawStatus = response.getString("driverLawStatus").replace("null", "");
            claim.partyLawStatus = response.getString("partyLawStatus").replace("null", "");
            claim.lng = response.getDouble("longitude");
            claim.locationDetail = response.getString("locationDetail").replace("null", "");
            // driverExcess and partyExcess are optional: a missing or non-numeric value falls back
            // to 0 instead of failing the whole claim.
            try {
                claim.ownerExcess = response.getInt("driverExcess");
            } catch (Exception e) {
                claim.ownerExcess = 0;
            }
            try {
                claim.partyExcess = response.getInt("partyExcess");
            } catch (Exception e) {
                claim.partyExcess = 0;
            }
            claim.ownerStatus = response.getString("claimStatus").replace("null", "");
            claim.partyStatus = response.getString("partyClaimStatus").replace("null", "");
            // accidentDetail goes through JsonData.getStringData rather than getString, so it does
            // not use the null-stripping rule applied to the neighbouring fields.
            claim.accidentDetail = JsonData.getStringData(response, "accidentDetail");
            claim.provinceCode = response.getString("carProvinceShort").replace("null", "");
            claim.state = response.getString("userState").replace("null", "");;
            claim.surveyorUsername = response.getString("surveyorUserName").replace("null", "");;
            claim.telephone =  response.getString("driverPhoneNumber").replace("null", "");;
            claim.hasJournal =  response.getBoolean("hasJournal");;
            claim.hasWitness =  response.getBoolean("hasWitness");;
            claim.hasParty =  response.getBoolean("hasParty");;
            claim.hasInjury =  response.getBoolean("hasInjury");;

            claim.carBrand =  response.getString("carBrand").replace("null", "");;
            claim.carModel =  response.getString("carModel").replace("null", "");;
            claim.typeInsured =  response.getString("typeInsured").replace("null", "");;
            claim.sumInsure =  response.getString("sumInsure").replace("null", "");;
            claim.policyOwnerRelation =  response.getString("policyOwnerRelation").replace("null", "");;
            claim.deduct =  response.getString("deduct").replace("null", "");;
            claim.carProvince =  response.getString("carProvince").replace("null", "");;

            claim.partyHasInjury =  response.getBoolean("partyHasInjury");;
            claim.paymentCash =  response.getString("paymentCash").replace("null", "");;
            claim.driverLicensExpireDate =  response.getString("driverLicensExpireDate").replace("null", "");;
            claim.driverLicensIssueDate =  response.getString("driverLicensIssueDate").replace("null", "");;
            claim.driverLicensNumber =  response.getString("driverLicensNumber").replace("null", "");;
            // usePolicyOwnerInfo defaults to false when absent or not a boolean, the third field
            // here with a per-field fallback.
            try{
                claim.usePolicyOwnerInfo =  response.getBoolean("usePolicyOwnerInfo");;
            }catch (Exception e){
                claim.usePolicyOwnerInfo =  false;;
            }

            claim.accidentSummary =  response.getString("accidentSummary").replace("null", "");;
            claim.notifyTimestamp =  response.getString("notifyTimestamp").replace("null", "");;
            claim.partyClaimStatusInfo =  response.getString("partyClaimStatusInfo").replace("null", "");;

            return claim;

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Expects a top-level JSON array of claim objects; a missing required key in any element ends
     * the loop, and the claims parsed before it are still returned.
     */
    public static ArrayList<CaseClaim> parseCaseClaim(String json) {
        ArrayList<CaseClaim> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                CaseClaim claim = new CaseClaim();
                // timestamp is read only in this list parser, so a list element without it is
                // dropped along with every later element.
                claim.timestamp = response.getString("timestamp").replace("null", "");
                claim.accidentType = response.getString("accidentType").replace("null", "");
                claim.appointment = response.getString("meetingLocationDetail").replace("null", "");
                claim.carLicense = response.getString("carLicense").replace("null", "");
                claim.caseNumber = response.getString("caseNumber").replace("null", "");
                claim.createdAt = response.getString("createdAt").replace("null", "");
                claim.driverLicenseStatus = response.getString("driverLicenseStatus").replace("null", "");
                claim.email = response.getString("driverEmail").replace("null", "");
                claim.address = response.getString("driverAddress").replace("null", "");
                claim.firstName = response.getString("driverFirstName").replace("null", "");
                claim.carChassisNumber = response.getString("carChassisNumber").replace("null", "");
                claim.remark = response.getString("remark").replace("null", "");
                claim.causeOfLoss = response.getString("causeOfLoss").replace("null", "");
                claim.id = response.getInt("id");
                claim.insurancePolicyNumber = response.getString("policyNumber").replace("null", "");
                claim.lastName = response.getString("driverLastName").replace("null", "");
                claim.lat = response.getDouble("latitude");
                claim.lawStatus = response.getString("driverLawStatus").replace("null", "");
                claim.partyLawStatus = response.getString("partyLawStatus").replace("null", "");
                claim.lng = response.getDouble("longitude");
                claim.locationDetail = response.getString("locationDetail").replace("null", "");
                try {
                    claim.ownerExcess = response.getInt("driverExcess");
                } catch (Exception e) {
                    claim.ownerExcess = 0;
                }
                try {
                    claim.partyExcess = response.getInt("partyExcess");
                } catch (Exception e) {
                    claim.partyExcess = 0;
                }
                claim.ownerStatus = response.getString("claimStatus").replace("null", "");
                claim.partyStatus = response.getString("partyClaimStatus").replace("null", "");
                claim.accidentDetail = JsonData.getStringData(response, "accidentDetail");
                claim.provinceCode = response.getString("carProvinceShort").replace("null", "");
                claim.state = response.getString("userState").replace("null", "");;
                claim.surveyorUsername = response.getString("surveyorUserName").replace("null", "");;
                claim.telephone =  response.getString("driverPhoneNumber").replace("null", "");;
                claim.hasJournal =  response.getBoolean("hasJournal");;
                claim.hasWitness =  response.getBoolean("hasWitness");;
                claim.hasParty =  response.getBoolean("hasParty");;
                claim.hasInjury =  response.getBoolean("hasInjury");;

                claim.carBrand =  response.getString("carBrand").replace("null", "");;
                claim.carModel =  response.getString("carModel").replace("null", "");;
                claim.typeInsured =  response.getString("typeInsured").replace("null", "");;
                claim.sumInsure =  response.getString("sumInsure").replace("null", "");;
                claim.policyOwnerRelation =  response.getString("policyOwnerRelation").replace("null", "");;
                claim.deduct =  response.getString("deduct").replace("null", "");;
                claim.carProvince =  response.getString("carProvince").replace("null", "");;



                claim.partyHasInjury =  response.getBoolean("partyHasInjury");;
                claim.paymentCash =  response.getString("paymentCash").replace("null", "");;
                claim.driverLicensExpireDate =  response.getString("driverLicensExpireDate").replace("null", "");;
                claim.driverLicensIssueDate =  response.getString("driverLicensIssueDate").replace("null", "");;
                claim.driverLicensNumber =  response.getString("driverLicensNumber").replace("null", "");;
                try{
                    claim.usePolicyOwnerInfo =  response.getBoolean("usePolicyOwnerInfo");;
                }catch (Exception e){
                    claim.usePolicyOwnerInfo =  false;;
                }

                claim.accidentSummary =  response.getString("accidentSummary").replace("null", "");;
                claim.notifyTimestamp =  response.getString("notifyTimestamp").replace("null", "");;
                claim.partyClaimStatusInfo =  response.getString("partyClaimStatusInfo").replace("null", "");;

                // The reporter fields and the separate driver name and phone fields are also only
                // read here; driverFirstName, driverLastName and driverPhoneNumber are copied both
                // into the generic firstName, lastName and telephone fields above and into these
                // dedicated ones.
                claim.reporterFirstName =  response.getString("reporterFirstName").replace("null", "");;
                claim.reporterLastName =  response.getString("reporterLastName").replace("null", "");;
                claim.reporterPhoneNumber =  response.getString("reporterPhoneNumber").replace("null", "");;
                claim.driverFirstName =  response.getString("driverFirstName").replace("null", "");;
                claim.driverLastName =  response.getString("driverLastName").replace("null", "");;
                claim.driverPhoneNumber =  response.getString("driverPhoneNumber").replace("null", "");

                list.add(claim);
            }

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }


    /**
     * Builds one Injury per array element; when isAdd is true the finished list also replaces
     * Constants.injuryList.
     */
    public static ArrayList<Injury> parseInjury(String json, boolean isAdd) {
        ArrayList<Injury> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                Injury injury = new Injury();
                injury.id = response.getString("id");
                injury.name = response.getString("fullName");
                injury.lossType = response.getString("lossType");

                injury.type = response.getString("injuryType");
                // partyID selects the image folder: 0 marks an injury on the policy owner's side
                // and uses "injury" and "doc", any other value uses the "_parties" folders, e.g.
                // partyID 7 with id "12" goes to imagePathMulti("injury_parties", "12").
                injury.owner = response.getInt("partyID");
                if (injury.owner == 0) {
                    injury.image = UtilApps.imagePathMulti("injury", injury.id);
                    injury.imageDoc = UtilApps.imagePathMulti("doc", injury.id);
                } else {
                    injury.image = UtilApps.imagePathMulti("injury_parties", injury.id);
                    injury.imageDoc = UtilApps.imagePathMulti("doc_parties", injury.id);
                }
                // isServer is set on every parsed record, marking it as coming from this server
                // response.
                injury.isServer = true;
                injury.detail = response.getString("detail");
                injury.phone = response.getString("phoneNumber");

                list.add(injury);
            }
            // The shared list is replaced only after the loop finishes; if any element throws,
            // control jumps to the catch and Constants.injuryList keeps its previous value even
            // though the partial list is returned.
            if (isAdd) {
                Constants.injuryList = list;
            }

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Builds one Damage per element, choosing the owner or party image folder from partyID as
     * parseInjury does, and optionally publishing the list to Constants.damageList.
     */
    public static ArrayList<Damage> parseDamage(String json, boolean isAdd) {
        ArrayList<Damage> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                Damage damage = new Damage();
                damage.id = response.getString("id");
                damage.name = response.getString("damageType");
                damage.owner = response.getInt("partyID");
                // owner and damagable_id both come from the same "partyID" key, so they always
                // hold the same number after parsing.
                damage.damagable_id = response.getInt("partyID");
                damage.position_front = response.getString("damagePosition");
                damage.position_left = response.getString("damageSide");
                damage.position_level = response.getString("damageLevel");
                damage.des = response.getString("partName");
                if (damage.owner == 0) {
                    // The id string is parsed as an integer for imagePath; a non-numeric id throws
                    // NumberFormatException, which the JSONException handler does not catch, so it
                    // propagates to the caller.
                    damage.image = UtilApps.imagePath("car", Integer.parseInt(damage.id));
                } else {
                    damage.image = UtilApps.imagePath("car_parties", Integer.parseInt(damage.id));
                }
                damage.isServer = true;
                // images uses the "car_all" folder regardless of owner, unlike the single image
                // above, which is split by partyID.
                damage.images = UtilApps.imagePathMulti("car_all", damage.id);
                list.add(damage);
            }
            if (isAdd) {
                Constants.damageList = list;
            }
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Maps image metadata records from a top-level array and always publishes the result, with no
     * isAdd flag, to Constants.imageModels.
     */
    public static ArrayList<ImageModel> parseImage(String json) {
        ArrayList<ImageModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                ImageModel image = new ImageModel();
                image.cubb_case_id = response.getString("claimID");
                image.imageable_id = response.getInt("imagableId");
                image.imageable_type = response.getString("imagableType");
                image.type = response.getString("type");
                // webPath from the server is relative; prefixing Constants.HEADER_IMAGE makes it a
                // full address, e.g. a prefix H and webPath "a/b.jpg" give "Ha/b.jpg".
                image.web_path = Constants.HEADER_IMAGE + response.getString("webPath");
                list.add(image);
            }
            // Reached only when every element parsed, so a failure part way leaves
            // Constants.imageModels unchanged while the caller still gets the partial list.
            Constants.imageModels = list;

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Reads counterpart (party) records into Witness objects; when isAdd is true the complete list
     * replaces Constants.witnessesList.
     */
    public static ArrayList<Witness> parseParties(String json, boolean isAdd) {
        ArrayList<Witness> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject response = array.getJSONObject(i);
                Witness witness = new Witness();
                witness.number = response.getString("policyNumber");
                witness.licentCar = response.getString("carLicense");
                witness.insurance = response.getString("insuranceCompany");
                witness.id = response.getString("id");
                witness.name = response.getString("firstName");
                witness.phone = response.getString("phoneNumber");
                witness.typeAsset = response.getString("assetType");
                // The province is read from the key "carProvice" exactly as spelled, so a payload
                // using any other spelling fails this element.
                witness.provinceDetail = response.getString("carProvice");
                // Licence and other-document image paths are derived from the party id with the
                // "_parties" folders, not read from the JSON.
                witness.imageLicent = UtilApps.imagePathMulti("driver_license_parties", witness.id);
                witness.imageOther = UtilApps.imagePathMulti("other_parties", witness.id);
                witness.isServer = true;
                list.add(witness);
            }
            if (isAdd) {
                Constants.witnessesList = list;
            }
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Only the first array element is used; later elements are ignored.
     */
    public static Witness2 parseWitness(String json) {
        try {
            JSONArray array = new JSONArray(json);
            // An empty array skips the parse and falls through to clearing Constants.witness2
            // below, the same outcome as a parse failure.
            if (array.length() > 0) {
                JSONObject response = array.getJSONObject(0);
                Witness2 witness = new Witness2();
                witness.fullName = response.getString("fullName");
                witness.id = response.getString("id");
                witness.phoneNumber = response.getString("phoneNumber");

                // The shared witness is set only on success; every other path through this method
                // sets it to null, so it never keeps a stale value from an earlier call.
                Constants.witness2 = witness;
                return witness;
            }
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        // Reached both for an empty array and after a JSONException, so callers cannot tell "no
        // witness" from malformed input.
        Constants.witness2 = null;
        return null;
    }

    /**
     * Mirrors parseWitness for the police journal: only the first element is read, and
     * Constants.journal is set to the result or cleared to null.
     */
    public static Journal parseJournal(String json) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                JSONObject response = array.getJSONObject(0);
                Journal journal = new Journal();
                journal.policeFullName = response.getString("policeFullName");
                journal.id = response.getString("id");
                journal.policePhoneNumber = response.getString("policePhoneNumber");
                journal.policeStation = response.getString("policeStation");

                Constants.journal = journal;
                return journal;
            }
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        // Cleared on an empty array and on a parse failure alike.
        Constants.journal = null;
        return null;
    }

    /**
     * Reads policy and vehicle details from the first entry of "Results"; an empty array or any
     * missing key except resultscheckcar makes the method return null.
     */
    public static CarDetail parseCarDetail(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray arr = obj.getJSONArray("Results");
            JSONObject response = arr.getJSONObject(0);
            CarDetail carDetail = new CarDetail();
            carDetail.agentname = response.getString("agentname").replace("null", "");
            carDetail.carbrand = response.getString("carbrand").replace("null", "");
            carDetail.carbrandmodel = response.getString("carbrandmodel").replace("null", "");
            carDetail.carmodel = response.getString("carmodel").replace("null", "");
            carDetail.carprovince = response.getString("carprovince").replace("null", "");
            carDetail.carweight = response.getString("carweight").replace("null", "");

            carDetail.cdfeffectivedate = response.getString("cdfeffectivedate").replace("null", "");
            carDetail.cdfexpirydate = response.getString("cdfexpirydate").replace("null", "");
            carDetail.cdfpolicyno = response.getString("cdfpolicyno").replace("null", "");
            carDetail.cdfyear = response.getString("cdfyear").replace("null", "");
            carDetail.chassisno = response.getString("chassisno").replace("null", "");
            carDetail.color = response.getString("color").replace("null", "");
            carDetail.countclaim = response.getString("countclaim").replace("null", "");
            carDetail.coveracc = response.getString("coveracc").replace("null", "");
            carDetail.coverflood = response.getString("coverflood").replace("null", "");
            carDetail.coverft = response.getString("coverft").replace("null", "");
            carDetail.coverloss = response.getString("coverloss").replace("null", "");
            carDetail.covermv01dv1 = response.getString("covermv01dv1").replace("null", "");
            carDetail.covermv01dv4 = response.getString("covermv01dv4").replace("null", "");
            carDetail.covermv01pg1 = response.getString("covermv01pg1").replace("null", "");
            carDetail.covermv01pg4 = response.getString("covermv01pg4").replace("null", "");
            carDetail.covermv02 = response.getString("covermv02").replace("null", "");
            carDetail.covermv03 = response.getString("covermv03").replace("null", "");
            carDetail.coverod = response.getString("coverod").replace("null", "");
            carDetail.covertpbiacc = response.getString("covertpbiacc").replace("null", "");
            carDetail.covertpbiperson = response.getString("covertpbiperson").replace("null", "");
            carDetail.covertppd = response.getString("covertppd").replace("null", "");
            carDetail.ddtppd = response.getString("ddtppd").replace("null", "");
            carDetail.deduct = response.getString("deduct").replace("null", "");
            // The snake_case keys drv1_name and drv2_name map onto the camel-case fields drv1Name
            // and drv2Name.
            carDetail.drv1Name = response.getString("drv1_name").replace("null", "");
            carDetail.drv2Name = response.getString("drv2_name").replace("null", "");
            carDetail.engineno = response.getString("engineno").replace("null", "");
            carDetail.extplancode = response.getString("extplancode").replace("null", "");
            carDetail.flagaccessory = response.getString("flagaccessory").replace("null", "");
            carDetail.flagoption = response.getString("flagoption").replace("null", "");
            // resultscheckcar is the one optional field in this record: when absent it becomes an
            // empty string instead of aborting the whole CarDetail.
            try {
                carDetail.resultscheckcar = response.getString("resultscheckcar").replace("null", "");
            } catch (JSONException e) {
                carDetail.resultscheckcar = "";
            }
            carDetail.fullname = response.getString("fullname").replace("null", "");
            carDetail.licenseno = response.getString("licenseno").replace("null", "");
            carDetail.modelyear = response.getString("modelyear").replace("null", "");
            carDetail.servicename = response.getString("servicename").replace("null", "");
            carDetail.suminsure = response.getString("suminsure").replace("null", "");
            carDetail.totalpremium = response.getString("totalpremium").replace("null", "");
            carDetail.typeinsured = response.getString("typeinsured").replace("null", "");
            carDetail.usage = response.getString("usage").replace("null", "");
            carDetail.vdfeffectivedate = response.getString("vdfeffectivedate").replace("null", "");
            carDetail.vdfexpirydate = response.getString("vdfexpirydate").replace("null", "");
            carDetail.vdfpolicyno = response.getString("vdfpolicyno").replace("null", "");
            carDetail.vdfyear = response.getString("vdfyear").replace("null", "");
            carDetail.voluntarycode = response.getString("voluntarycode").replace("null", "");

            return carDetail;
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Reads the four token fields from a flat JSON object; all four are required and expires_on is
     * kept as the raw string, not converted to a number or time.
     */
    public static Token parseToken(String json) {
        try {
            // Null or empty input returns null before any parsing, so no JSONException is printed
            // for an empty body.
            if (json == null || json.isEmpty()) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Token token = new Token();
            token.tokenType = object.getString("token_type");
            token.accessToken = object.getString("access_token");
            token.expiresOn = object.getString("expires_on");
            token.resource = object.getString("resource");
            return token;
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

}
