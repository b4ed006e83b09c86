package obvovia.com.samuggi;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OneSignal;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import org.json.JSONObject;

import obvovia.com.samuggi.activity.ActivityPopup;

/**
 * Starts the push service; a tapped notification offers its claim in ActivityPopup. Keeps the
 * name of the screen being shown.
 */
public class MyApplication extends Application {

    /* the push service's application id (not given by the sources: a placeholder) */
    private static final String ONESIGNAL_APP_ID = "00000000-0000-0000-0000-000000000000";

    private String screen = "";

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
        OneSignal.getNotifications().addClickListener(new INotificationClickListener() {
            @Override
            public void onClick(INotificationClickEvent event) {
                JSONObject data = event.getNotification().getAdditionalData();
                Intent intent = new Intent(MyApplication.this, ActivityPopup.class);
                intent.putExtra("title", event.getNotification().getBody());
                intent.putExtra("id", data == null ? 0 : data.optInt("id"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public void setScreen(String name) {
        screen = name;
        Log.v("screen", screen);
    }
}
