/*
 * Lists the injured people of the other party for the claim held by the host ActivityStep, and
 * sets a shared injury flag on Constants.car from that list. onCreateView builds the list and
 * buttons and starts a 100 ms loop; onResume reloads the list through ServiceHandler and parses it
 * into datas. The loop and the Next button both turn the radio state into the car's
 * typeInjury_disputant flag. The host must be an ActivityStep, and onCreateView must run before
 * onResume reloads anything.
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

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepMyInjuryAdd;
import obvovia.com.samuggi.adapter.AdapterInjuryRecycle;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.RecyclerItemClickListener;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentFour extends Fragment {
    /**
     * Created with the fragment's thread looper, so the polling Runnable runs on the UI thread and
     * may touch the radio buttons directly.
     */
    private final Handler handler = new Handler();
    AdapterInjuryRecycle adapterInjuryRecycle;
    private CaseClaim caseClaim;
    private RecyclerView mRecyclerView;
    private ServiceHandler serviceHandler;
    private RadioButton rdbIsWitness;
    private RadioButton rdbNoWitness;
    /**
     * Last successful parse of the server reply; the polling loop reads its size, and fail()
     * restores the adapter from it.
     */
    ArrayList<Injury> datas = new ArrayList<>();

    public FragmentFour() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);

        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("ผู้บาดเจ็บคู่กรณี");

        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);

        serviceHandler = new ServiceHandler(getActivity());
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // the same caseClaim is sent to the add screen so new injuries attach to this claim.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();

        LinearLayout btn_add = (LinearLayout) view.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityStepMyInjuryAdd.class);
                // Opens the add screen with no "model" extra, so a new entry is created rather
                // than an existing one edited.
                intent.putExtra("page", 1);
                intent.putExtra("case", caseClaim);
                startActivity(intent);
            }
        });

        rdbIsWitness = (RadioButton) view.findViewById(R.id.rdb_is_witness);
        rdbNoWitness = (RadioButton) view.findViewById(R.id.rdb_no_witness);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constants.car is a static object shared across steps, so the flag set here is
                // what later steps read.
                Car car = Constants.car;

                // The checked button is inverted into the flag: rdbIsWitness gives false and
                // anything else gives true.
                if (rdbIsWitness.isChecked()) {
                    car.typeInjury_disputant = false;
                } else {
                    car.typeInjury_disputant = true;
                }

                ((ActivityStep) getActivity()).next();
            }
        });

        adapterInjuryRecycle = new AdapterInjuryRecycle(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterInjuryRecycle);
        // Passes the tapped row as "model" along with the same page and case extras as the add
        // button, so the add screen edits that entry.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityStepMyInjuryAdd.class);
                intent.putExtra("model", adapterInjuryRecycle.getItem(position));
                intent.putExtra("page", 1);
                intent.putExtra("case", caseClaim);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The loop starts once per created view and runs until onDestroyView clears the handler.
        doTheAutoCheck();
        return view;
    }

    /**
     * ตรวจสอบสถาณะของหน้าจอเมื่อเปิด การ resume ซ้ำจะเป็นการ refresh ข้อมูลของหน้าจอใหม่ทุกครั้ง
     */
    @Override
    public void onResume() {
        super.onResume();

        // The adapter is only null before onCreateView, so no request is sent without a view to
        // show it.
        if (adapterInjuryRecycle != null) {
            // Clears the rows so each resume shows a fresh load instead of adding onto the last
            // one.
            adapterInjuryRecycle.clear();

            serviceHandler.GetInjuryPartyOnly(caseClaim.id, true, new CallBackListener() {
                @Override
                public void callback(String s) {
                    Log.v("aaaaaaa11114", s);

                    // Replaces datas with a new list rather than appending, so the polling loop
                    // sees the new size on its next run.
                    datas = JsonParser.parseInjury(s, false);
                    adapterInjuryRecycle.addAll(datas);
                    // Any rows at all check rdbNoWitness, and an empty list checks rdbIsWitness;
                    // the same rule is applied again every 100 ms.
                    if (datas.size() != 0) {
                        rdbNoWitness.setChecked(true);
                    } else if (datas.size() == 0) {
                        rdbIsWitness.setChecked(true);
                    }
                }

                // The rows cleared above come back from the last list loaded, and the user is told
                // the list was not refreshed.
                @Override
                public void fail(String s) {
                    adapterInjuryRecycle.addAll(datas);
                    if (isAdded()) UtilApps.alerDialog(getActivity(), "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
                }
            });
        }
    }

    // The 100 ms loop reads this view, so it stops with it; a new view starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every 100 ms it derives the radio state from datas and then writes the flag, so both follow
     * the loaded list. For example, after 2 rows load, rdbNoWitness is checked and
     * typeInjury_disputant becomes true, and a user tap on the other button is reset on the next
     * run.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Reads datas rather than the adapter, so rows restored after a failed load keep
                // the same radio state.
                if (datas.size() != 0) {
                    rdbNoWitness.setChecked(true);
                } else if (datas.size() == 0) {
                    rdbIsWitness.setChecked(true);
                }

                Car car = Constants.car;

                if (rdbIsWitness.isChecked()) {
                    car.typeInjury_disputant = false;
                } else {
                    car.typeInjury_disputant = true;
                }

                // Reschedules itself after every run, until onDestroyView removes it.
                doTheAutoCheck();
            }
        }, 100);
    }
}
