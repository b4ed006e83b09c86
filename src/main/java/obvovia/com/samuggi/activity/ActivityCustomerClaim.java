/*
 * Shows two lists of claims for the signed-in surveyor, fills them from the backend through
 * ServiceHandler, and reports GPS fixes while the screen exists. onResume and a pull-down both
 * call onRefresh, which fires one request per list; each answer goes to its own ClaimList, which
 * replaces that list's rows and ends the refresh spinner. Tapping a row in either list fetches
 * that claim's images before the detail screen opens, and the logout button clears the stored
 * profile on either callback. The profile read in onCreate supplies the username for every
 * request.
 */
package obvovia.com.samuggi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.adapter.AdapterCustomerClaim;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.ImageModel;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

/**
 * The claim list: the claims offered to the surveyor (listview) and those assigned to them
 * (listview2). Pulling down reloads both; the surveyor's position is reported while the screen
 * lives.
 */
public class ActivityCustomerClaim extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LocationListener {

    /**
     * True from onCreate until onDestroy of this screen; being static, it is shared by every
     * instance and can be read without one.
     */
    public static boolean Running;

    Context context;
    Profile profile;
    ServiceHandler serviceHandler;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdapterCustomerClaim adapterCustomerClaim, adapterCustomerClaim2;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_claim);
        context = this;
        Running = true;
        profile = UtilApps.getProfile(this);
        serviceHandler = new ServiceHandler(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapterCustomerClaim = new AdapterCustomerClaim(this);
        adapterCustomerClaim2 = new AdapterCustomerClaim(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        ListView listView2 = (ListView) findViewById(R.id.listview2);
        listView.setAdapter(adapterCustomerClaim);
        listView2.setAdapter(adapterCustomerClaim2);
        // One listener serves both lists: getItemAtPosition asks the list that was tapped, so the
        // row's CaseClaim comes from the matching adapter.
        AdapterView.OnItemClickListener open = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openClaim((CaseClaim) parent.getItemAtPosition(position));
            }
        };
        listView.setOnItemClickListener(open);
        listView2.setOnItemClickListener(open);

        TextView btnLogout = (TextView) findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Updates are requested only when fine location is already granted; this screen never asks
        // for it, so without the permission no position is sent. The GPS provider reports at most
        // about every 10000 ms, with no minimum distance.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the detail screen shows current
        // lists.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stops the updates registered in onCreate, so this activity no longer receives fixes once
        // it is gone.
        locationManager.removeUpdates(this);
        Running = false;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        serviceHandler.GetNewJob(profile.username, false, new ClaimList(adapterCustomerClaim));
        serviceHandler.GetMyJob(profile.username, false, new ClaimList(adapterCustomerClaim2));
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // The fix is published in the shared Constants.LatLonDef before it is sent, so other
        // screens see the latest position even if the upload fails; the empty callbacks ignore the
        // server's answer.
        Constants.LatLonDef = new LatLng(location.getLatitude(), location.getLongitude());
        serviceHandler.UpdateLocation(profile.username, location.getLatitude(), location.getLongitude(), new HashMap<String, Object>(), false, new CallBackListener() {
            @Override
            public void callback(String response) {
            }

            @Override
            public void fail(String response) {
            }
        });
    }

    /**
     * Loads the claim's images, keeps the first two as its car photos and opens its detail.
     */
    private void openClaim(final CaseClaim caseClaim) {
        serviceHandler.GetWetClaimImage(caseClaim.id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                ArrayList<ImageModel> images = JsonParser.parseImage(response);
                // Missing images become empty strings: with one image, carImage1 is its web_path
                // and carImage2 is ""; with none, both are "".
                caseClaim.carImage1 = images.size() > 0 ? images.get(0).web_path : "";
                caseClaim.carImage2 = images.size() > 1 ? images.get(1).web_path : "";
                Intent intent = new Intent(context, ActivityCustomerClaimDetail.class);
                // The CaseClaim itself travels as the "model" extra, so the paths set just above
                // go along with it.
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }

            // If the image request fails, the detail screen does not open.
            @Override
            public void fail(String response) {
            }
        });
    }

    private void logOut() {
        Map<String, Object> params = new HashMap<>();
        params.put("username", profile.username);
        params.put("token", profile.token);
        CallBackListener done = new CallBackListener() {
            @Override
            public void callback(String response) {
                UtilApps.clearProfile(context);
                Intent intent = new Intent(context, ActivityLogin.class);
                // CLEAR_TOP with NEW_TASK drops any screens above an existing login screen, and
                // finish() then removes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(String response) {
                // Failure takes the same path as success, so the local profile is cleared and the
                // login screen shown even when the fail callback is the one called.
                callback(response);
            }
        };
        serviceHandler.LogOut(params, true, done);
    }

    /**
     * Fills one list with the claims of the answer.
     */
    private class ClaimList implements CallBackListener {
        private final AdapterCustomerClaim adapter;

        ClaimList(AdapterCustomerClaim adapter) {
            this.adapter = adapter;
        }

        @Override
        public void callback(String response) {
            // Clearing before adding makes each refresh replace the rows rather than append to
            // them.
            adapter.clear();
            adapter.addAll(JsonParser.parseCaseClaim(response));
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void fail(String response) {
            // A failed load keeps the rows from the previous load and only stops the spinner.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
