/*
 * Lists the parties of the claim held by the hosting ActivityStep (the casts mean any other host
 * throws ClassCastException) and records whether the claim has any. On resume, GetParties loads
 * them, JsonParser turns the JSON into datas, and the adapter and radio buttons are refilled. The
 * add button posts a party with default values to the server, reloads the list and opens
 * ActivityStepWitnessAdd on the last row. Tapping a row opens the same screen for that party. A
 * 100 ms loop and the next button both write the same parties flag into the shared Constants.car.
 */
package obvovia.com.samuggi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepWitnessAdd;
import obvovia.com.samuggi.adapter.AdapterWitnessRecycle;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.RecyclerItemClickListener;

public class FragmentThree extends Fragment {

    private RadioButton rdbHas, rdbNoParties;
    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment, so every
     * auto-check runnable runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Each GetParties callback replaces this list rather than adding to it, and the auto-check
     * loop reads its size, so the radios follow the latest server result.
     */
    ArrayList<Witness> datas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    AdapterWitnessRecycle adapterWitnessRecycle;
    int clickedPosition = 0;
    CaseClaim caseClaim;
    private ServiceHandler serviceHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        // The cast requires the application class to be MyApplication; setScreen is given this
        // step's title string.
        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("ข้อมูลคู่กรณี");
        // Read once per view creation; its id keys every server request here, and the object is
        // passed to the add screen.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();
        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        serviceHandler = new ServiceHandler(getActivity());
        LinearLayout btnAdd = (LinearLayout) view.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults for a new party: owner 1, empty name, phone and license, and fixed
                // asset type, insurance and province strings. The asset and insurance strings are
                // the same literals FragmentThree_1 tests before allowing next, so an unedited new
                // party meets that check's party conditions.
                Witness witness = new Witness();
                witness.owner = 1;
                witness.name = "";
                witness.phone = "";
                witness.typeAsset = "รถยนต์";
                witness.insurance = "ไม่มีประกันภัย";
                witness.licentCar = "";
                witness.provinceDetail = "กรุงเทพมหานคร";
                add(witness);
            }
        });

        rdbNoParties = (RadioButton) view.findViewById(R.id.rdb_no_parties);
        rdbHas = (RadioButton) view.findViewById(R.id.rdb_is_parties);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constants.car is static and shared across steps; typeDisputant is 0 when the
                // has-parties button is checked, otherwise 1, the same mapping the loop uses.
                Car car = Constants.car;
                if (rdbHas.isChecked()) {
                    car.typeDisputant = 0;
                } else {
                    car.typeDisputant = 1;
                }
                ((ActivityStep) getActivity()).next();
            }
        });
        // Created here, before onResume can run, so the null checks in onResume and add pass once
        // a view exists.
        adapterWitnessRecycle = new AdapterWitnessRecycle(getActivity());


        mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterWitnessRecycle);


        // Taps are detected by a touch listener on the RecyclerView rather than by the adapter;
        // long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), ActivityStepWitnessAdd.class);
                // These putExtra calls compile only because Witness and CaseClaim are Serializable
                // or Parcelable; the receiving screen gets the row at the tapped position.
                intent.putExtra("model", adapterWitnessRecycle.getItem(position));
                intent.putExtra("case", caseClaim);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Each call posts one self-reposting runnable; onDestroyView removes it, so a recreated
        // view runs a single loop again.
        doTheAutoCheck();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapterWitnessRecycle != null) {
            // Cleared before the request, so rows reappear only when the callback arrives; if the
            // request fails the list stays empty.
            adapterWitnessRecycle.clear();
            serviceHandler.GetParties(String.valueOf(caseClaim.id), true, new CallBackListener() {
                        @Override
                        public void callback(String json) {
                            datas = JsonParser.parseParties(json, false);
                            adapterWitnessRecycle.addAll(datas);
                            // Sets the radios at once instead of waiting up to 100 ms for the loop
                            // to do the same.
                            if (datas.size() != 0) {
                                rdbHas.setChecked(true);
                            } else if (datas.size() == 0) {
                                rdbNoParties.setChecked(true);
                            }

                        }

                        @Override
                        public void fail(String status) {
                        }
                    }
            );
        }
    }


    // The 100 ms loop reads this view, so it stops with it; a new view starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    // Every 100 ms syncs the radio buttons with the loaded parties and stores the choice in the shared car.
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The radios follow datas: with 2 loaded parties rdbHas is checked and
                // typeDisputant becomes 0; with none rdbNoParties is checked and it becomes 1. A
                // different manual choice is reset on the next tick.
                if (datas.size() != 0) {
                    rdbHas.setChecked(true);
                } else if (datas.size() == 0) {
                    rdbNoParties.setChecked(true);
                }
                Car car = Constants.car;
                if (rdbHas.isChecked()) {
                    car.typeDisputant = 0;
                } else {
                    car.typeDisputant = 1;
                }
                // Reposting from inside run keeps the loop going until onDestroyView removes it.
                doTheAutoCheck();
            }
        }, 100);
    }

    /**
     * Sends one party to AddParty. Only on success is the party marked as stored on the server and
     * appended to the shared Constants.witnessesList; the list is then reloaded and the editor
     * opened. A failed add does nothing.
     */
    void add(final Witness witness) {
        final Map<String, Object> map = new HashMap<>();
        map.put("claimID", caseClaim.id);
        map.put("insuranceCompany", witness.insurance);
        map.put("firstName", witness.name);
        map.put("lastName", witness.name);
        map.put("gender", "");
        map.put("phoneNumber", witness.phone);
        map.put("email", "");
        map.put("policyNumber", witness.number);
        map.put("carLicense", witness.licentCar);
        map.put("assetType", witness.typeAsset);
        map.put("carProvice", witness.provinceDetail);

        Log.v("aaaaaaa11113", map.toString());

        serviceHandler.AddParty(map, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                witness.isServer = true;
                Constants.witnessesList.add(witness);
                if (adapterWitnessRecycle != null) {
                    adapterWitnessRecycle.clear();
                    // Reloads from the server rather than adding the local object, so the adapter
                    // shows the server's ids and order.
                    serviceHandler.GetParties(String.valueOf(caseClaim.id), true, new CallBackListener() {
                        @Override
                        public void callback(String json) {
                            Log.v("aaaaaaa11113", json);
                            datas = JsonParser.parseParties(json, false);
                            adapterWitnessRecycle.addAll(datas);
                            Intent intent = new Intent(getActivity(), ActivityStepWitnessAdd.class);
                            intent.putExtra("case", caseClaim);
                            // Opens the editor on the last adapter row, for example position 2
                            // after a reload of 3 rows, taking that row as the party just added.
                            intent.putExtra("model", adapterWitnessRecycle.getItem(adapterWitnessRecycle.getItemCount()-1));
                            startActivity(intent);
                            if (datas.size() != 0) {
                            rdbHas.setChecked(true);
                        } else if (datas.size() == 0) {
                            rdbNoParties.setChecked(true);
                        }
                        }

                        @Override
                        public void fail(String status) {
                        }
                    });
                }
            }

            @Override
            public void fail(String status) {
            }
        });
    }
}
