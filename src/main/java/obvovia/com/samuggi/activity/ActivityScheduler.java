/*
 * Displays the scheduler layout and loads the stored profile; its only behaviour is a next button
 * that finishes the activity and returns to whatever screen launched it.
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

public class ActivityScheduler extends AppCompatActivity {


    Context context;

    private SwipeRefreshLayout swipeRefreshLayout;
    private AdapterCustomerClaim adapterCustomerClaim,adapterCustomerClaim2;

    private LocationManager locationManager;
    Profile profile;

    Intent serviceLocation;

    /**
     * Static, so it is shared by every instance and readable from other classes without a
     * reference; no code in this class assigns it, so it stays false unless other code sets it.
     */
    public static boolean Running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler);

        context = this;
        profile = UtilApps.getProfile(this);

        TextView btn_next = (TextView)findViewById(R.id.btn_next);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }



}
