/*
 * Shows a claim's location on a map and lets the user end the visit. When the map is ready, it
 * marks the claim point, fits the camera to that point and Constants.LatLonDef, and asks the
 * directions service for a route between them, drawn as a line on success. The end button asks for
 * confirmation, then sends a claim-state update built from the CaseClaim fields. It opens
 * ActivityStepPre with the same claim whether the update succeeds or fails. Three private helpers
 * work with an AES key stored in the Android Keystore under the alias myKey.
 */
package obvovia.com.samuggi.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.UtilApps;
import obvovia.com.samuggi.utils.Utils;

public class ActivityCustomerClaimDetailMap extends AppCompatActivity implements OnMapReadyCallback {

    Context context;
    /**
     * Set in onMapReady and used later by the map-loaded and route callbacks.
     */
    private GoogleMap mMap;
    CaseClaim caseClaim;
    /**
     * Claim coordinates, set in onMapReady and used for both the marker and the end of the route.
     */
    private LatLng TO_DESTINATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_detail_map);

        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Final so that the dialog callbacks created below can use it.
        final ServiceHandler serviceHandler = new ServiceHandler(this);

        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.setScreen("");

        TextView btnEnd = (TextView) findViewById(R.id.btn_end);
        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button roles are swapped against their labels: the positive slot shows
                // cancel and only closes the dialog, while the negative slot shows yes and sends
                // the update.
                new AlertDialog.Builder(context)
                        .setMessage("")
                        .setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // The stored profile supplies the surveyor user name, which is
                                // sent both in the params and as a separate argument.
                                Profile profile = UtilApps.getProfile(context);

                                Map<String, Object> params = new HashMap<>();
                                params.put("", caseClaim.id);
                                params.put("surveyorUserName", profile.username);
                                params.put("userState", "");
                                params.put("caseNumber", caseClaim.caseNumber);
                                params.put("car_license", caseClaim.carLicense);
                                params.put("province_code", caseClaim.provinceCode);
                                params.put("insurance_policy_number", caseClaim.insurancePolicyNumber);

                                // A null or empty appointment is sent as an empty string, so the
                                // key is always present in the request.
                                if (caseClaim.appointment == null || caseClaim.appointment.isEmpty()) {
                                    params.put("appointment", "");
                                } else {
                                    params.put("appointment", caseClaim.appointment);
                                }

                                params.put("first_name", caseClaim.firstName);
                                params.put("last_name", caseClaim.lastName);
                                params.put("telephone", caseClaim.telephone);
                                params.put("email", caseClaim.email);
                                params.put("location_detail", caseClaim.locationDetail);
                                params.put("lat", caseClaim.lat);
                                params.put("lng", caseClaim.lng);

                                // Both outcomes open ActivityStepPre with the claim; a failure
                                // only adds a verbose log line under the tag error_q.
                                serviceHandler.UpdateWetClaimState(caseClaim.id, "", profile.username, params, true, new CallBackListener() {
                                    @Override
                                    public void callback(String response) {

                                        Intent intent = new Intent(context, ActivityStepPre.class);
                                        intent.putExtra("model", caseClaim);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fail(String message) {
                                        Log.v("error_q", message);
                                        Intent intent = new Intent(context, ActivityStepPre.class);
                                        intent.putExtra("model", caseClaim);
                                        startActivity(intent);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // without a location permission the map shows the scene but not the device's position
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        } else {
            // Turns on the device's own location layer, reached when either fine or coarse
            // location permission is granted.
            mMap.setMyLocationEnabled(true);
        }
        // The bounds cover both the default point and the claim, so the first view shows both ends
        // of the route.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        TO_DESTINATION = new LatLng(caseClaim.lat, caseClaim.lng);
        mMap.addMarker(new MarkerOptions().position(TO_DESTINATION));

        builder.include(Constants.LatLonDef);
        builder.include(TO_DESTINATION);

        final LatLngBounds bounds = builder.build();

        // Camera fitting waits for onMapLoaded because newLatLngBounds needs the map to have its
        // size; 10 is the padding in pixels around the bounds.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            }
        });

        try {
            // Requests a route from the default point to the claim that avoids ferries and
            // highways, using the server key from Utils.decryptAES. Any exception during setup is
            // printed, and the map keeps only its marker.
            GoogleDirection.withServerKey(Utils.decryptAES())
                    .from(Constants.LatLonDef)
                    .to(TO_DESTINATION)
                    .avoid("ferries")
                    .avoid("highways")
                    .execute(new DirectionCallback() {
                        @Override
                        public void onDirectionSuccess(Direction direction, String rawBody) {
                            // Only the first leg of the first route is drawn, as a 5px line in the
                            // primary color; a non-OK status or a failure draws nothing.
                            if (direction.isOK()) {

                                Leg leg = direction.getRouteList().get(0).getLegList().get(0);
                                ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
                                mMap.addPolyline(DirectionConverter.createPolyline(context, directionPositionList, 5, getResources().getColor(R.color.colorPrimary)));
                            }
                        }

                        @Override
                        public void onDirectionFailure(Throwable t) {
                        }
                    });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Generates an AES key inside the Android Keystore under the alias myKey, limited to CBC mode
     * with PKCS7 padding and usable without user authentication. The key stays in the keystore,
     * where getKey finds it through the same alias. Errors are printed and nothing is returned.
     */
    private void getKeyGenerator() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("myKey",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(false)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException |
                InvalidAlgorithmParameterException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Opens the Android Keystore, which needs load(null) before use, and returns the secret key
     * stored under myKey. A keystore error is printed and yields null.
     */
    private SecretKey getKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry("myKey", null)).getSecretKey();
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Decrypts with the keystore key in AES/CBC/PKCS7Padding and turns the result into a String
     * using the platform default charset. Any of the listed crypto errors is printed and null is
     * returned.
     */
    private String decryptData() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv=new IvParameterSpec(new byte[0]);
            cipher.init(Cipher.DECRYPT_MODE, getKey(),iv );
            byte[] bytes = cipher.doFinal(new byte[]{});
            return new String(bytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }
}
