/*
 * Turns each app request into a REST call. Each request method builds a URL from a Constants base
 * plus path or query pieces, then starts a private Api task. Api fetches an access token in the
 * background and parses it on the UI thread. It then starts a nested task that runs the Services
 * call matching the HTTP method with that token, and reports the result to the CallBackListener.
 * Failures are marked by the text "Not Success" in the returned string, which is removed before
 * fail is called. All requests made through one handler share a single progress dialog.
 */
package obvovia.com.samuggi.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.HttpMethod;
import obvovia.com.samuggi.model.Token;
import obvovia.com.samuggi.services.Services;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;

public class ServiceHandler {
    Context context;
    ProgressDialog dia;
    /**
     * Builds the dialog once, as non-cancelable, so the user can't dismiss it while a call runs.
     * Every Api task started from this handler shows and dismisses this same instance, so the
     * first task to finish hides it for all of them.
     */
    public  ServiceHandler(Context c){
        context = c;

        dia = new ProgressDialog(context);
        dia.setMessage("Loading..");
        dia.setCancelable(false);
    }

    /**
     * GET methods pass an empty map because the GET branch in Api sends only the URL and token to
     * services.Get. The map is there only to fill the constructor's parameter.
     */
    public void GetProvinceShortnameList(boolean progress,CallBackListener listener) {
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_PROVINCE,  request,null,false, HttpMethod.GET,progress,listener).execute();
    }

    public void GetInsuranceCompany(boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_INSURANCE_LIST,  request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void GetCauseOfLoss(boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CASE, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void GetLossType(boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_LOSS_TYPE, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    /**
     * amsClaimNo is appended directly after URL_CLAIM_CARD, so that constant must already end with
     * the key for this value. The token argument travels in the query string, apart from the
     * access token that Api fetches itself.
     */
    public void GetClaimCard(String amsClaimNo,String token,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CLAIM_CARD+amsClaimNo+"&token="+token, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    /**
     * Login and LogOut post the caller's map unchanged, with image=false, so services.Post gets no
     * image flag.
     */
    public void Login(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_LOGIN, request,null, false,HttpMethod.POST, progress,listener).execute();
    }

    public void LogOut(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_LOGOUT, request,null, false,HttpMethod.POST, progress,listener).execute();
    }

    /**
     * Always asks for page 1 with a page size of 100, filtered by candidatesurveyorUserName.
     * GetMyJob below filters by surveyorUserName instead.
     */
    public void GetNewJob(String user,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CASE_GET+"?page=1&pagesize=100&candidatesurveyorUserName="+user, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    public void GetMyJob(String user,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CASE_GET+"?page=1&pagesize=100&surveyorUserName="+user, request,null, false,HttpMethod.GET, progress,listener).execute();


    }

    public void GetClaimById(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CASE_GET+"/"+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    /**
     * The claim id goes in the path, and the fields to change go in the map sent with PATCH.
     */
    public void UpdateWetClaimById(int id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_CASE_GET+"/"+id, request, null,false, HttpMethod.PATCH, progress,listener).execute();
    }
    public void GetWetClaimImage(int id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_IMAGE+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    /**
     * The new state and the surveyor go in the query string, while the caller's map is still
     * passed as the POST body. For example, id 7, state "DONE" and user "ann" give URL_STATUS +
     * "7?newState=DONE&surveyorUserName=ann".
     */
    public void UpdateWetClaimState(int id,String newState,String user,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_STATUS +id+"?newState="+newState+"&surveyorUserName="+user, request, null,false, HttpMethod.POST, progress,listener).execute();
    }

    public void GetInjury(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_INJURIES+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void GetDamage(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_DAMAGE+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void GetParties(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_PARTIES+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void GetWitness(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_WITNESS+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    public void GetJournal(String id,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_JOURNAL+"?claimId="+id, request,null, false,HttpMethod.GET, progress,listener).execute();
    }

    public void DeleteWetClaimImage(String imagePaths,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        // The JSON array of image paths travels as the json argument, not in the URL, and
        // image=true selects the image delete path.
        new Api(Constants.URL_IMAGE_DELETE, request, imagePaths,true, HttpMethod.DELETE, progress,listener).execute();
    }

    /**
     * image=true is passed to services.Post along with the context captured in Api, unlike the
     * other POST calls, which pass false.
     */
    public void UploadImage(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_IMAGE, request, null,true, HttpMethod.POST, progress,listener).execute();
    }


    /**
     * Both filters go in the query string. For example, claim 5 and party 2 give URL_DAMAGE +
     * "?claimId=5&partyId=2".
     */
    public void GetDamageByClaimIdAndPartyId(int claimid,int partyid,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_DAMAGE+"?claimId="+claimid+"&partyId="+partyid, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    public void UpdateDamage(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_DAMAGE , request,null, false,HttpMethod.POST, progress,listener).execute();
    }
    public void AddParty(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_PARTIES , request,null, false,HttpMethod.POST, progress,listener).execute();
    }
    public void UpdateParty(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_PARTIES +"/"+id, request,null, false,HttpMethod.PUT, progress,listener).execute();
    }
    /**
     * DELETE with image=false reaches services.Delete with this map, not the DeleteImage path.
     */
    public void DeleteParty(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_PARTIES +"/"+id, request,null, false,HttpMethod.DELETE, progress,listener).execute();
    }
    public void GetInjuryByClaimIdAndPartyId(int claimid,int partyid,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_INJURIES+"?claimId="+claimid+"&partyId="+partyid, request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    public void AddInjury(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_INJURIES , request,null, false,HttpMethod.POST, progress,listener).execute();
    }
    public void UpdateInjury(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_INJURIES +"/"+id, request,null, false,HttpMethod.PUT, progress,listener).execute();
    }
    public void DeleteInjury(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_INJURIES +"/"+id, request,null, false,HttpMethod.DELETE, progress,listener).execute();
    }

    public void DeleteDamage(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_DAMAGE +"/"+id, request,null, false,HttpMethod.DELETE, progress,listener).execute();
    }
    /**
     * partyid is appended directly to URL_INJURIES_PARTY with no separator, so the constant must
     * supply any slash or key itself.
     */
    public void GetInjuryPartyOnly(int partyid,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_INJURIES_PARTY+partyid , request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    /**
     * Sent as GET with every argument as a path segment. For example, id "12", newState 3 and user
     * "bob" give URL_CLAIM_SUBMIT + "/12/3/bob".
     */
    public void SurveyorActionToClaim(String id,int newState,String user,boolean progress,CallBackListener listener){
        Map<String, Object> request = new HashMap<String, Object>();
        new Api(Constants.URL_CLAIM_SUBMIT+"/"+id+"/"+newState+"/"+user , request,null, false,HttpMethod.GET, progress,listener).execute();
    }
    /**
     * The coordinates are written with Java's default double-to-string conversion, so lat 13.75
     * appears as "13.75" in the query.
     */
    public void UpdateLocation(String id,double lat,double lng,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_LATLONG+id+"?lat="+lat+"&lng="+lng,request, null,false, HttpMethod.POST, progress,listener).execute();
    }
    public void AddWitness(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_WITNESS , request,null, false,HttpMethod.POST, progress,listener).execute();
    }
    /**
     * Witness and journal updates use PATCH, while party and injury updates use PUT.
     */
    public void UpdateWitness(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_WITNESS +"/"+id,request, null,false, HttpMethod.PATCH, progress,listener).execute();
    }
    public void AddJournal(Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_JOURNAL , request,null, false,HttpMethod.POST, progress,listener).execute();
    }
    public void UpdateJournal(String id,Map<String, Object> request,boolean progress,CallBackListener listener){
        new Api(Constants.URL_JOURNAL +"/"+id,request, null,false, HttpMethod.PATCH, progress,listener).execute();
    }

    // Fetches an access token first, then runs the actual request with it.
    private class Api extends AsyncTask<Void, Void, String> {
        /**
         * Each task gets its own Services object. The fields hold the constructor arguments so the
         * nested runner task can read them after the token arrives.
         */
        Services services;
        CallBackListener mTheListener;
        boolean progress;
        String url;
        Map<String, Object> maps;
        String json;
        boolean image;
        HttpMethod method;
        Context c;
        /**
         * j is read only by the image delete path. The outer handler's context is copied into c so
         * services.Post can receive it.
         */
        public Api(String u,Map<String, Object> mas,String j,boolean i,HttpMethod me, boolean p,CallBackListener callBackListener) {
            services = new Services();
            progress = p;
            url = u;
            maps = mas;
            json = j;
            image = i;
            method = me;
            mTheListener = callBackListener;
            c = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is shown here on the UI thread, before the token fetch starts, and only
            // when the caller asked for progress.
            if (progress) {
                dia.show();
            }

        }

        @Override
        protected String doInBackground(Void... params) {
            // Any exception becomes a string starting with "Not Success ", so onPostExecute can
            // tell failure from a token by text alone, with no separate error flag.
            try {
                return services.Token();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                return "Not Success " + ex.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A failure is detected by substring, so any token response that contained "Not
            // Success" would also take the failure branch.
            if (!s.contains("Not Success")) {
                // token is final so the local AsyncTaskRunner class below can read it. The parsed
                // accessToken is then sent with every verb.
                final Token token = JsonParser.parseToken(s);
                // Declared and started inside onPostExecute, on the UI thread, so the second
                // network call also runs in the background. It begins only after the token has
                // arrived.
                class AsyncTaskRunner extends AsyncTask<Void, Void, String> {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();

                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // Dispatch checks GET, POST, PUT and PATCH in turn. Any other HttpMethod
                        // value, such as DELETE, falls through to the final branch.
                        if(method == HttpMethod.GET) {

                            return services.Get(url, token.accessToken);
                        }
                        else if(method == HttpMethod.POST) {
                            return services.Post(url, maps, image,token.accessToken,c);
                        }
                        else if(method == HttpMethod.PUT) {
                            return services.Put(url, maps, token.accessToken);
                        }
                        else if(method == HttpMethod.PATCH) {
                            return services.Patch(url, maps, token.accessToken);
                        }
                        else{
                            // image picks DeleteImage, which sends the json string. Otherwise
                            // Delete sends the map, as for parties, injuries and damages.
                            if(image) {
                                return  services.DeleteImage(url,token.accessToken,json);
                            }
                            else {
                                return services.Delete(url, maps, token.accessToken);
                            }
                        }
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        System.out.println(result);
                        // The dialog is dismissed before the listener runs, so the callback sees
                        // no dialog still showing.
                        if (progress) {
                            // Any exception from dismiss is ignored, so the listener below is
                            // still notified.
                            try {
                                dia.dismiss();
                            } catch (Exception e) {

                            }
                        }
                        // Only the marker is removed. For example, "Not Success timeout" reaches
                        // fail as " timeout", with its leading space kept.
                        if (result.contains("Not Success")) {
                            mTheListener.fail(result.replace("Not Success", ""));
                        } else {
                            mTheListener.callback(result);
                        }
                    }
                }

                AsyncTaskRunner runner = new AsyncTaskRunner();
                runner.execute();
            } else {
                // If the token step fails, the nested task is never created. This branch dismisses
                // the dialog itself and reports the token error to the same fail callback.
                if (progress) {
                    try {
                        dia.dismiss();
                    } catch (Exception e) {

                    }
                }
                mTheListener.fail(s.replace("Not Success", ""));
            }
        }

    }
}
