/*
 * Shows the injury list for a claim step and records on the shared Constants.car whether there are
 * injuries. onResume reloads the list from the server for party 0 and checks one of two radio
 * buttons depending on whether the result is empty. A 100 ms loop started in onCreateView repeats
 * that check from the datas field and copies the choice into car.typeInjury. The add button and
 * row taps open ActivityStepMyInjuryAdd, and coming back from it resumes this fragment, which
 * refetches the list. The next button writes typeInjury once more and advances the ActivityStep
 * host.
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
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.RecyclerItemClickListener;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentTwo extends Fragment {

    /**
     * Runs the doTheAutoCheck loop; onDestroyView removes everything queued on it.
     */
    private final Handler handler = new Handler();
    private RecyclerView mRecyclerView;
    AdapterInjuryRecycle adapterInjuryRecycle;
    CaseClaim caseClaim;
    private RadioButton rdbHasInjury;
    private RadioButton rdbNoInjury;

    /**
     * The last list received from the server. It starts empty, so the loop checks rdbNoInjury
     * until a response arrives, and fail re-adds it after the clear in onResume.
     */
    ArrayList<Injury> datas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two, container, false);
        ((MyApplication) getActivity().getApplication()).setScreen("ข้อมูลผู้บาดเจ็บ");
        TextView btnNext = (TextView) rootView.findViewById(R.id.btn_next);
        // The host must be an ActivityStep; the claim is passed to the injury editor and its id is
        // used for the fetch in onResume.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();
        LinearLayout btnAdd = (LinearLayout) rootView.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityStepMyInjuryAdd.class);
                // Only the claim is sent here, with no model or page extra, unlike a row tap
                // below.
                intent.putExtra("case", caseClaim);

                startActivity(intent);
            }
        });

        rdbHasInjury = (RadioButton) rootView.findViewById(R.id.rdb_no_witness);
        rdbNoInjury = (RadioButton) rootView.findViewById(R.id.rdb_is_witness);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Car car = Constants.car;
                // typeInjury is 0 when rdbNoInjury is checked and 1 in every other case, including
                // when neither button is checked.
                if (rdbNoInjury.isChecked()) {
                    car.typeInjury = 0;
                } else {
                    car.typeInjury = 1;
                }
                ((ActivityStep) getActivity()).next();
            }
        });
        adapterInjuryRecycle = new AdapterInjuryRecycle(getActivity());

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterInjuryRecycle);
        // Tapping a row opens the same editor with that row's Injury, page 0 and the claim; long
        // presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityStepMyInjuryAdd.class);
                intent.putExtra("model", adapterInjuryRecycle.getItem(position));
                intent.putExtra("page", 0);
                intent.putExtra("case", caseClaim);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        // Starts the loop that keeps the radio buttons and car.typeInjury matched to datas.
        doTheAutoCheck();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only once onCreateView has run. On every resume the list is cleared
        // and fetched again for this claim and party 0.
        if (adapterInjuryRecycle != null) {
            adapterInjuryRecycle.clear();
            ((ActivityStep) getActivity()).serviceHandler.GetInjuryByClaimIdAndPartyId(caseClaim.id, 0, true, new CallBackListener() {
                @Override
                public void callback(String response) {

                    Log.v("aaaaaaa11111", response);
                    // datas is replaced rather than appended to, so the loop and fail both see
                    // only the latest response.
                    datas = JsonParser.parseInjury(response, false);
                    adapterInjuryRecycle.addAll(datas);
                    if (datas.size() != 0) {
                        rdbHasInjury.setChecked(true);
                    } else if (datas.size() == 0) {
                        rdbNoInjury.setChecked(true);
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
     * Every 100 ms, resets the radio choice from datas, so a manual choice is overwritten within
     * one tick. For example, with two injuries loaded, checking rdbNoInjury reverts to
     * rdbHasInjury and typeInjury goes back to 1. It then reposts itself until onDestroyView
     * clears the handler.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (datas.size() != 0) {
                    rdbHasInjury.setChecked(true);
                } else if (datas.size() == 0) {
                    rdbNoInjury.setChecked(true);
                }
                Car car = Constants.car;
                if (rdbNoInjury.isChecked()) {
                    car.typeInjury = 0;
                } else {
                    car.typeInjury = 1;
                }

                doTheAutoCheck();


            }
        }, 100);
    }
}
