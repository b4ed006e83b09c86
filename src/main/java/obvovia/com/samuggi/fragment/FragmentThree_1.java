/*
 * Second form of the parties step: it shows the claim's fault side, claim-status choice, date,
 * cause of loss, excess and remark, and offers payment. onCreateView fills the fields from the
 * claim of the hosting ActivityStep. setUserVisibleHint picks the fault radio from
 * Constants.car.typeTrue and reloads the parties into datas, as onResume also does. The next
 * button checks datas for a car party with no insurance when no payment is recorded, and otherwise
 * copies the form into Constants.car and moves on. A 100 ms loop keeps copying the form into car
 * and the claim while the view exists.
 */
package obvovia.com.samuggi.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityPay;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;

public class FragmentThree_1 extends Fragment {


    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateFormatter2;
    RadioButton rdb1, rdb2, rdb3, rdb4;
    RadioButton rdb5, rdb6, rdb7;
    EditText  edtExcess;
    private final Handler handler = new Handler();
    List<Witness> datas = new ArrayList<>();
    TextView btnPay;
    CaseClaim caseClaim;
    /**
     * Static, so shared by all instances; -1 is the value the next-button check reads as no amount
     * collected on site.
     */
    public static int  price = -1;
public static  String uri ="";
    private ServiceHandler serviceHandler;
    private EditText edtRemark;
    TextView tvDate;
    private TextView tvCauseOfLoss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_1, container, false);
        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("ระบุผิดถูกคู่กรณี");
        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        btnPay = (TextView) view.findViewById(R.id.btn_pay2);
        rdb1 = (RadioButton) view.findViewById(R.id.rdb_1);
        rdb2 = (RadioButton) view.findViewById(R.id.rdb_2);
        rdb3 = (RadioButton) view.findViewById(R.id.rdb_3);
        rdb4 = (RadioButton) view.findViewById(R.id.rdb_4);
        edtRemark = (EditText) view.findViewById(R.id.edt_remark);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        edtExcess = (EditText) view.findViewById(R.id.edt_excess);
        tvCauseOfLoss = (TextView) view.findViewById(R.id.edt_detail);
        rdb5 = (RadioButton) view.findViewById(R.id.rdb_5);
        rdb6 = (RadioButton) view.findViewById(R.id.rdb_6);
        rdb7 = (RadioButton) view.findViewById(R.id.rdb_7);
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();
        // String concatenation turns partyExcess into text, so a null becomes the text "null".
        edtExcess.setText(caseClaim.partyExcess + "");
        tvCauseOfLoss.setHint(caseClaim.causeOfLoss + "");
        serviceHandler = new ServiceHandler(getActivity());
        // Only the first exact string checks rdb5 and only the second checks rdb6; any other
        // status, including an empty one, checks rdb7.
        if (caseClaim.partyStatus.equals("สามารถเคลมประกันได้")) {
            rdb5.setChecked(true);
        } else if (caseClaim.partyStatus.equals("ไม่สามารถเคลมประกันได้")) {
            rdb6.setChecked(true);
        } else {
            rdb7.setChecked(true);
        }

        // The first pattern is the on-screen date form, also stored into car.date. The second is
        // the server timestamp form, used only to parse notifyTimestamp.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar newCalendar = Calendar.getInstance();

                // The picker opens on today's date, not on the date already shown, and a chosen
                // date replaces tvDate's text.
                fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is zero-based, the same as Calendar's month field, so it is
                        // passed on unchanged.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        tvDate.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.show();

            }
        });

        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so
            // fractional seconds or a zone suffix after the seconds still parse. On ParseException
            // tvDate keeps its layout text.
            Date datex = dateFormatter2.parse(caseClaim.notifyTimestamp);
            tvDate.setText(dateFormatter.format(datex));
        } catch (ParseException ex) {
            System.out.println(ex.getMessage());
        }
        edtRemark.setText(caseClaim.partyClaimStatusInfo);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // datas comes from the latest GetParties callback; before any callback it is
                // empty, so the check below finds nothing and next proceeds.
                for (int i = 0; i < datas.size(); i++) {
                    String typeDisputant = Constants.car.typeTrue;
                    String insurance = datas.get(i).insurance;
                    String payment = caseClaim.paymentCash;
                    int priceDriver = price;
                    String typeAsset = datas.get(i).typeAsset;
                    Log.v("xxxxx", typeAsset);
                    Log.v("xxxxx1", datas.size() + "");
                    // Blocks only when all conditions meet for one party: car.typeTrue says the
                    // claimant is in the right, the party has the no-insurance value, its asset is
                    // the car value, paymentCash is empty and price is -1. A party left with
                    // FragmentThree's add defaults, with no payment made, triggers the alert.
                    if (typeDisputant.equals("ผู้แจ้งเคลมเป็นฝ่ายถูก")) {
                        if (insurance.equals("ไม่มีประกันภัย") && typeAsset.equals("รถยนต์")  && payment.isEmpty() &&  priceDriver ==-1) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("กรุณาระบุจำนวนเงินเรียกเก็บหน้างาน")
                                    .setCancelable(false)
                                    .setPositiveButton("ตกลง",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            })
                            ;
                            AlertDialog alert = builder.create();
                            alert.show();
                          // Leaves onClick before the copy to car and before next(), so the user
                          // stays on this step.
                          return;

                        }
                    }

                }

                // The first checked of rdb1 to rdb4 wins; if none is checked, typeTrue_disputant
                // keeps its previous value.
                Car car = Constants.car;
                if (rdb1.isChecked()) {
                    car.typeTrue_disputant = rdb1.getText().toString();
                } else if (rdb2.isChecked()) {
                    car.typeTrue_disputant = rdb2.getText().toString();
                } else if (rdb3.isChecked()) {
                    car.typeTrue_disputant = rdb3.getText().toString();
                } else if (rdb4.isChecked()) {
                    car.typeTrue_disputant = rdb4.getText().toString();
                }

                // Stores the displayed dd/MM/yyyy text, not the server timestamp form.
                car.date = tvDate.getText().toString();
                car.causeOfLossParty = tvCauseOfLoss.getText().toString();
                car.excess_disputant = edtExcess.getText().toString();

                if (rdb5.isChecked()) {
                    car.typeClaim_disputant = rdb5.getText().toString();
                } else if (rdb6.isChecked()) {
                    car.typeClaim_disputant = rdb6.getText().toString();
                } else if (rdb7.isChecked()) {
                    car.typeClaim_disputant = rdb7.getText().toString();
                }
                ((ActivityStep) getActivity()).next();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityPay.class);
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }
        });
        doTheAutoCheck();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // The 100 ms loop reads this view, so it stops with it; a new view starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read from the host on every resume, so the claim sent to ActivityPay and used for the
        // parties request is the one the host holds now.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityPay.class);
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }
        });

        // Refreshes datas for the next-button check; until the callback arrives, the check uses
        // the previous list.
        serviceHandler.GetParties(String.valueOf(caseClaim.id), false, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        datas = JsonParser.parseParties(json, false);
                    }

                    @Override
                    public void fail(String status) {
                    }
                }
        );
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Car car = Constants.car;
            String typeDisputant = car.typeTrue;
            // Exact string match picks rdb1, rdb2 or rdb3; any other typeTrue, including an empty
            // one, checks rdb4.
            if (typeDisputant.equals("ผู้แจ้งเคลมเป็นฝ่ายถูก")) {
                rdb1.setChecked(true);
            } else if (typeDisputant.equals("ผู้แจ้งเคลมเป็นฝ่ายผิด")) {
                rdb2.setChecked(true);
            } else if (typeDisputant.equals("ประมาทร่วม")) {
                rdb3.setChecked(true);
            } else {
                rdb4.setChecked(true);
            }


            // Replaces any typed cause of loss with car.causeOfLoss; the loop then copies it into
            // car.causeOfLossParty.
            tvCauseOfLoss.setText(car.causeOfLoss);

            serviceHandler.GetParties(String.valueOf(caseClaim.id), false, new CallBackListener() {
                        @Override
                        public void callback(String json) {
                            datas = JsonParser.parseParties(json, false);
                        }

                        @Override
                        public void fail(String status) {
                        }
                    }
            );
        }
    }

    // Every 100 ms copies the form state into the shared car and the case claim.
    private void doTheAutoCheck() {
        // Each call posts one self-reposting runnable; onDestroyView removes it, so a recreated
        // view runs a single loop again. The loop keeps car and the claim updated even if the user
        // leaves without tapping next.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Copies the same fields as the next button, and also the excess, claim type and
                // remark into caseClaim. Values are taken from the form on each tick, so what the
                // user types is reflected within 100 ms.
                Car car = Constants.car;
                if (rdb1.isChecked()) {
                    car.typeTrue_disputant = rdb1.getText().toString();
                } else if (rdb2.isChecked()) {
                    car.typeTrue_disputant = rdb2.getText().toString();
                } else if (rdb3.isChecked()) {
                    car.typeTrue_disputant = rdb3.getText().toString();
                } else if (rdb4.isChecked()) {
                    car.typeTrue_disputant = rdb4.getText().toString();
                }

                car.date = tvDate.getText().toString();
                car.causeOfLossParty = tvCauseOfLoss.getText().toString();
                car.excess_disputant = edtExcess.getText().toString();
                // The excess is stored as raw text in both objects, with no number parsing, so an
                // empty field gives an empty string.
                caseClaim.excess_disputant = edtExcess.getText().toString();
                if (rdb5.isChecked()) {
                    car.typeClaim_disputant = rdb5.getText().toString();
                    caseClaim.typeClaim_disputant = rdb5.getText().toString();
                } else if (rdb6.isChecked()) {
                    car.typeClaim_disputant = rdb6.getText().toString();
                    caseClaim.typeClaim_disputant = rdb6.getText().toString();
                } else if (rdb7.isChecked()) {
                    car.typeClaim_disputant = rdb7.getText().toString();
                    caseClaim.typeClaim_disputant = rdb7.getText().toString();
                }
                // The remark goes only to caseClaim, never to car.
                caseClaim.partyClaimStatusInfo = edtRemark.getText().toString();
                // Reposting from inside run keeps the loop alive until onDestroyView removes it.
                doTheAutoCheck();
            }
        }, 100);
    }


}
