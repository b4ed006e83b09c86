/*
 * Shows the claim scheduler layout and loads the saved login profile into a field. Its add button
 * is its only action: tapping it opens ActivityScheduler on top of this screen.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.adapter.AdapterCustomerClaim;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityCustomerClaimScheduler extends AppCompatActivity {

    Profile profile;
    private SwipeRefreshLayout swipeRefreshLayout;

    private AdapterCustomerClaim adapterCustomerClaim2;
    private AdapterCustomerClaim adapterCustomerClaim;

    Context context;
    public static boolean Running;

    private LocationManager locationManager;

    Intent serviceLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_scheduler);
        context = this;

        // Reads the profile saved by the login screen through UtilApps at creation; this happens
        // once, so a profile saved later is not seen until the activity is recreated.
        profile = UtilApps.getProfile(this);
        TextView btn_add = (TextView) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the context field set in onCreate because inside the anonymous listener
                // `this` is the listener, not the activity.
                Intent intent = new Intent(context, ActivityScheduler.class);
                startActivity(intent);
            }
        });
    }

}
