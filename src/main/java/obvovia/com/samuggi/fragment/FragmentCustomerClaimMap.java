/*
 * Shows one accident claim to a surveyor. onCreateView reads the CaseClaim passed as the "model"
 * argument, fills in the location, reporter, driver and timing text, loads up to two car photos
 * and asks the child map fragment for its map. When the map is ready, onMapReady marks the claim
 * location, frames it together with the position held in Constants.LatLonDef, and requests a route
 * between the two that is drawn as a line. The go button calls accept, which updates the claim
 * state through ServiceHandler and then opens ActivityCustomerClaimDetailMap with the same claim.
 */
package obvovia.com.samuggi.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityCustomerClaimDetailMap;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.UtilApps;
import obvovia.com.samuggi.utils.Utils;

public class FragmentCustomerClaimMap extends Fragment implements OnMapReadyCallback {

    /**
     * Set in onMapReady and used later by the map-loaded and route callbacks, which run after that
     * assignment.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Built from the claim's lat and lng in onMapReady; it is the end point of the route and one
     * corner of the camera bounds.
     */
    private LatLng TO_DESTINATION;
    /**
     * Set in onCreateView, then read by the button handler and onMapReady, so both depend on the
     * view having been created first.
     */
    CaseClaim caseClaim;
    private ServiceHandler serviceHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_claim_map, container, false);
        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("ข้อมูลอุบัติเหตุ");
        // The fragment needs arguments holding a serializable CaseClaim under the key "model";
        // every later step reads this field.
        caseClaim = (CaseClaim) getArguments().getSerializable("model");
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, after this method has returned the view.
        mapFragment.getMapAsync(this);
        TextView tvLocation = view.findViewById(R.id.tv_location);
        TextView btn_go = view.findViewById(R.id.btn_go);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentCustomerClaimMap.this.accept(caseClaim);
            }
        });
        ImageView image2 = view.findViewById(R.id.image2);
        ImageView image = view.findViewById(R.id.image);
        tvLocation.setText(caseClaim.locationDetail);
        serviceHandler = new ServiceHandler(getActivity());
        // A photo loads only when its URL string is non-empty; isEmpty is called directly, so both
        // image fields must be non-null.
        if (!caseClaim.carImage1.isEmpty()) {
            Glide.with(getActivity())
                    .load(caseClaim.carImage1)
                    .into(image);
        }
        if (!caseClaim.carImage2.isEmpty()) {
            Glide.with(getActivity()).
                    load(caseClaim.carImage2)
                    .into(image2);
        }
        TextView tv_detail = view.findViewById(R.id.tv_detail);
        TextView tv_phone1 = view.findViewById(R.id.tv_phone1);
        TextView tv_phone2 = view.findViewById(R.id.tv_phone2);
        // Each contact label puts the full name on the first line and the phone number on the
        // second.
        tv_phone1.setText(caseClaim.reporterFirstName + " " + caseClaim.reporterLastName + "\n" + caseClaim.reporterPhoneNumber);
        tv_phone2.setText(caseClaim.driverFirstName + " " + caseClaim.driverLastName + "\n" + caseClaim.driverPhoneNumber);
        // The incident date and time come from createdAt, and the reported date and time come from
        // timestamp; both are formatted by the Utils helpers.
        tv_detail.setText("- วันที่เกิดเหตุ " + Utils.convertDate(caseClaim.createdAt) + "\n- เวลาที่เกิดเหตุ " + Utils.convertTime(caseClaim.createdAt) + "\n- วันที่รับแจ้ง " + Utils.convertDate(caseClaim.timestamp) + "\n- เวลาที่รับแจ้ง " + Utils.convertTime(caseClaim.timestamp) + "\n- ลักษณะการเกิดเหตุ " + caseClaim.accidentDetail);
        return view;
    }

    /**
     * Sends the new state and the surveyor's username, plus a map that records the same username
     * as surveyorUserName, then starts the detail screen with the claim as its "model" extra.
     */
    void accept(CaseClaim caseClaim) {
        Profile profile = UtilApps.getProfile(getActivity());
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("surveyorUserName", profile.username);
        // The detail map opens whether or not the state update succeeds
        serviceHandler.UpdateWetClaimState(caseClaim.id, "เจ้าหน้าที่กำลังเดินทาง", profile.username, childUpdates, true, new CallBackListener() {
            @Override
            public void callback(String value) {
                Intent intent = new Intent(getActivity(), ActivityCustomerClaimDetailMap.class);
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }

            @Override
            public void fail(String value) {
                Intent intent = new Intent(getActivity(), ActivityCustomerClaimDetailMap.class);
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // If neither fine nor coarse location is granted, the method returns before enabling the
        // my-location layer, so no marker, camera framing or route is added.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        TO_DESTINATION = new LatLng(caseClaim.lat, caseClaim.lng);
        mMap.addMarker(new MarkerOptions().position(TO_DESTINATION));
        // The bounds and the route both need a current position; without one, only the destination
        // marker remains and an alert is shown.
        if (Constants.LatLonDef == null) {
            UtilApps.alerDialog(getActivity(), "GPS Disable");
            return;
        }
        builder.include(Constants.LatLonDef);
        builder.include(TO_DESTINATION);
        final LatLngBounds bounds = builder.build();
        // The camera move waits for the map to finish loading because newLatLngBounds with padding
        // needs the map's size; 12 is the padding in pixels around both points.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 12));
            }
        });
        try {
            // Requests a route from the current position to the claim that avoids both ferries and
            // highways, using the key returned by Utils.decryptAES; any exception raised here is
            // printed, and the map then keeps only its marker.
            GoogleDirection.withServerKey(Utils.decryptAES()).from(Constants.LatLonDef).to(TO_DESTINATION).avoid("ferries").avoid("highways").execute(new DirectionCallback() {
                @Override
                public void onDirectionSuccess(Direction direction, String rawBody) {
                    // isOK is checked first, so the first route and first leg are only read from a
                    // successful response; a route that answers after the user left the screen is
                    // not drawn, since the colour needs the fragment's resources.
                    if (direction.isOK() && isAdded()) {
                        Route route = direction.getRouteList().get(0);
                        Leg leg = route.getLegList().get(0);
                        ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
                        // The route is drawn as a polyline 5 wide in the app's primary colour,
                        // through the points of the first leg.
                        PolylineOptions polylineOptions = DirectionConverter.createPolyline(getActivity(), directionPositionList, 5, getResources().getColor(R.color.colorPrimary));
                        mMap.addPolyline(polylineOptions);
                    }
                }

                @Override
                public void onDirectionFailure(Throwable t) {
                }
            });
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
}
