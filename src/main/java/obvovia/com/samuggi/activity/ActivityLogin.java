/*
 * Login screen that signs a user in against the service and, once accepted, opens
 * ActivityCustomerClaim and closes itself. On creation it opts the device into push, asks for
 * missing permissions and wires the login button. When a profile is already stored, it silently
 * logs in again with the saved email and password. Both paths send the same parameter map to
 * ServiceHandler.Login and accept a response only when the first parsed profile has group "S" and
 * type "SDS". Failures go through loginFail, which turns the failure text into an alert.
 */
package obvovia.com.samuggi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.onesignal.OneSignal;
import com.onesignal.user.subscriptions.IPushSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityLogin extends AppCompatActivity {

    Context context;
    ServiceHandler serviceHandler;
    List<Profile> myList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;

        // The push subscription is opted in on each launch when it is not already, because its id
        // goes out with every login request below.
        IPushSubscription sub = OneSignal.getUser().getPushSubscription();
        if (!sub.getOptedIn()) sub.optIn();

        TextView btn_login = (TextView) findViewById(R.id.btn_login);

        // A request is made if any one of the five permissions is missing. onCreate does not wait
        // for the answer, so login and auto-login go ahead whether or not they are granted.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED ||
                (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this,Manifest.permission.FOREGROUND_SERVICE_LOCATION)!= PackageManager.PERMISSION_GRANTED)
        {
            String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.FOREGROUND_SERVICE_LOCATION};

            ActivityCompat.requestPermissions(this, PERMISSIONS,0);
        }

        EditText edtEmail = (EditText) findViewById(R.id.edt_username);
        EditText edtPassword = (EditText) findViewById(R.id.edt_pass);
        // One handler serves both the button login and the automatic login further down.
        serviceHandler = new ServiceHandler(this);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscription id is read at click time, not at creation, so it reflects the
                // subscription state when the user presses the button.
                Map<String,Object> parameter = new HashMap<>();
                parameter.put("username",edtEmail.getText().toString());
                parameter.put("password",edtPassword.getText().toString());
                parameter.put("system","mos");
                parameter.put("subscriptionId",OneSignal.getUser().getPushSubscription().getId());
                serviceHandler.Login(parameter, true, new CallBackListener() {
                    @Override
                    public void callback(String value) {
                        // The list is cleared first so that only this response's profiles are
                        // checked; only element 0 decides acceptance, and an empty parse result
                        // falls to the same alert as a rejected group or type.
                        myList.clear();
                        myList.addAll(JsonParser.parseProfileLogin(value));
                        if (myList.size()!=0){
                            if (myList.get(0).usergoup.equals("S") && myList.get(0).usertype.equals("SDS")){
                                // The typed email and password are stored so that the automatic
                                // login at the next launch can replay them.
                                UtilApps.setPassword(context,edtPassword.getText().toString());
                                UtilApps.setEmail(context,edtEmail.getText().toString());
                                // The profile JSON has to be saved before getProfile is called on
                                // the next line, since the username is read back from that saved
                                // copy.
                                UtilApps.saveJsonProfile(context,value);
                                String username = UtilApps.getProfile(context).username;
                                UtilApps.setUsername(context,username);
                                Intent intent = new Intent(context, ActivityCustomerClaim.class);
                                startActivity(intent);
                                // Finishing removes the login screen from the back stack, so Back
                                // from the claim list does not return here.
                                finish();
                            }
                            else {
                                UtilApps.alerDialog(context,"ไม่สามารถเข้าสู่ระบบได้ กรุณาตรวจสอบชื่อผู้ใช้และรหัสผ่าน");
                            }
                        }
                        else {
                            UtilApps.alerDialog(context,"ไม่สามารถเข้าสู่ระบบได้ กรุณาตรวจสอบชื่อผู้ใช้และรหัสผ่าน");
                        }

                    }

                    @Override
                    public void fail(String value) {
                        loginFail(value);
                    }
                });
            }
        });
        // Auto-login runs only when a profile is already stored; the saved email is sent as the
        // username, just as the button sends the email field.
        if (UtilApps.getProfile(this) != null){
            Map map = new HashMap<String, String>();
            map.put("username",UtilApps.getEmail(context).toString());
            map.put("password",UtilApps.getPassword(context).toString());
            map.put("system", "mos");
            map.put("subscriptionId", OneSignal.getUser().getPushSubscription().getId());
            // Every parameter is logged with the password value replaced by asterisks.
            for (String key: ((Map<String, String>) map).keySet() )
                Log.v("intertor", key +" " + ("password".equals(key) ? "***" : ((Map<String, String>)map).get(key)) );
            serviceHandler.Login(map, true, new CallBackListener() {
                @Override
                public void callback(String value) {
                    Log.v("LOGIN", value.toString());
                    // the same user group check as the login button's
                    myList.clear();
                    myList.addAll(JsonParser.parseProfileLogin(value));
                    if (myList.size() == 0 || !myList.get(0).usergoup.equals("S") || !myList.get(0).usertype.equals("SDS")) {
                        UtilApps.alerDialog(context,"ไม่สามารถเข้าสู่ระบบได้ กรุณาตรวจสอบชื่อผู้ใช้และรหัสผ่าน");
                        return;
                    }
                    // Credentials are not saved again on this path because they were read from
                    // storage; only the profile is replaced with the fresh response before the
                    // username is taken from it.
                    UtilApps.saveJsonProfile(context,value);
                    String username = UtilApps.getProfile(context).username;
                    UtilApps.setUsername(context,username);
                    Intent intent = new Intent(context, ActivityCustomerClaim.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void fail(String value) {
                    loginFail(value);
                }
            });
        }

        // When the app is not exempt from battery optimizations, the system prompt is launched on
        // every creation, even while a login request may still be pending.
        Intent intent = new Intent();
        String packageName = getPackageName();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)){
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:"+ packageName));
            startActivity(intent);
        }

    }
    /**
     * Checks run in order. Empty text gives the generic error. Any text containing "403", such as
     * "error 403", gives the locked-user message. Only text equal to "415" after trimming, such as
     * " 415 ", gives the credentials message. Anything else, such as "HTTP 415", falls to the
     * generic error.
     */
    private void loginFail(String value) {
        if (value.toString().isEmpty()){
            UtilApps.alerDialog(context,"ระบบผิดพลาด ไม่สามารถเข้าสู่ระบบได้");
        }
        else if(value.trim().contains("403")){
            UtilApps.alerDialog(context,"ผู้ใช้ถูกล็อค ไม่สามารถเข้าสู่ระบบได้");
        }
        else if (value.trim().equals("415")) {
            UtilApps.alerDialog(context,"ไม่สามารถเข้าสู่ระบบได้ กรุณาตรวจสอบชื่อผู้ใช้และรหัสผ่าน");
        }
        else {
            UtilApps.alerDialog(context,"ระบบผิดพลาด ไม่สามารถเข้าสู่ระบบได้");
        }
    }
}
