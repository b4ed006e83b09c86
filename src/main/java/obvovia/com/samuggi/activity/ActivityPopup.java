/*
 * Shows a popup offering one claim, identified by the "id" and "title" intent extras, to the
 * signed-in surveyor. Back presses and outside touches cannot close it. Accepting first updates
 * the claim's state on the server through ServiceHandler. Only once that succeeds does it report
 * an ACCEPT action, then either close or restart at ActivityLogin, depending on whether
 * ActivityCustomerClaim is running. Rejecting reports a REJECT action and closes at once without
 * waiting for the reply, and both buttons clear all OneSignal notifications after their request is
 * sent.
 */
package obvovia.com.samuggi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityPopup extends AppCompatActivity {

    Context context;
    int id;
    String title = "";
    Profile profile;

    private ServiceHandler serviceHandler;

    /**
     * Left empty so the back key does nothing; together with setFinishOnTouchOutside(false), the
     * popup closes only through its buttons or the accept result.
     */
    @Override
    public void onBackPressed()
    {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Title removal has to be requested before setContentView adds content, and both the
        // framework and the support variant are asked so either window style drops its title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popup);
        setFinishOnTouchOutside(false);
        context = this;

        title = getIntent().getStringExtra("title");
        // A missing extra gives id 0, and that value is then sent to the server as the claim id by
        // both buttons.
        id = getIntent().getIntExtra("id",0);
        profile = UtilApps.getProfile(this);

        serviceHandler = new ServiceHandler(this);

        TextView btn_login = (TextView)findViewById(R.id.btn_login);
        TextView btn_close = (TextView)findViewById(R.id.btn_close);
        TextView tv_name = findViewById(R.id.tv_name) ;
        tv_name.setText(title);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                accept(id);
                OneSignal.getNotifications().clearAllNotifications();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{

                    // Both callbacks ignore the reply, and finish() below runs straight after the
                    // request is made, so the popup closes whatever the server answers; an
                    // exception thrown while starting the request is only printed.
                    serviceHandler.SurveyorActionToClaim(profile.username, id, "REJECT", false, new CallBackListener() {
                        @Override
                        public void callback(String response) {

                        }

                        @Override
                        public void fail(String error) {

                        }
                    });

                }catch (Exception ex)
                {
                    System.out.println(ex.getMessage());
                }

                finish();

                OneSignal.getNotifications().clearAllNotifications();
            }
        });
    }
    /**
     * Sends the new claim state with the surveyor's username both as an argument and inside params
     * under "surveyorUserName". Success chains the ACCEPT request and then navigates, while
     * failure shows one of two dialogs whose OK button finishes the popup.
     */
    void accept(int id)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("surveyorUserName",profile.username);
        serviceHandler.UpdateWetClaimState(id, "รับแจ้งเหตุเรียบร้อย", profile.username, params, true, new CallBackListener() {
            @Override
            public void callback(String response) {


                try{

                    // Uses the activity's id field rather than the parameter; the click handler
                    // passes that same field, so both hold the same value.
                    serviceHandler.SurveyorActionToClaim(profile.username, ActivityPopup.this.id, "ACCEPT", false, new CallBackListener() {
                        @Override
                        public void callback(String response) {

                        }

                        @Override
                        public void fail(String error) {

                        }
                    });

                }catch (Exception ex)
                {
                    System.out.println(ex.getMessage());
                }

                // When ActivityCustomerClaim reports itself running, finishing returns the user to
                // it. Otherwise ActivityLogin is started with CLEAR_TOP and NEW_TASK, which clears
                // any activities above an existing ActivityLogin in its task before this popup
                // finishes.
                if(ActivityCustomerClaim.Running)
                {
                    finish();
                }else {

                    Intent intent = new Intent(context, ActivityLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void fail(String error) {
                Log.v("TestError", error);

                // Any error text containing "400" anywhere, not only as a status code, selects the
                // first dialog; every other failure, including empty text, gets the second
                // message.
                if (error.trim().contains("400"))
                {
                    new AlertDialog.Builder(context)
                            .setMessage("ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();
                                }
                            })
                            .show();
                }else {
                    new AlertDialog.Builder(context)
                            .setMessage("เคลมนี้ถูกดำเนินการโดยเซอร์เวย์ท่านอื่นเรียบร้อยแล้ว")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }
}
