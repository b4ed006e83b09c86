/*
 * Shows the claim's fault and claim-status form for the current CaseClaim, filled in from the
 * claim that ActivityStep holds. The radio buttons, remark, excess and date are prefilled from the
 * claim, and the cause-of-loss spinner is filled from a ServiceHandler request. A 100 ms loop
 * copies the form into both the claim and the shared Constants.car, and the cause of loss is
 * written back whenever the spinner selection changes. Next checks that a fault option is chosen,
 * writes the form into Constants.car and moves ActivityStep to the following step, where
 * FragmentOne_2 reads those values.
 */
package obvovia.com.samuggi.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.adapter.AdapterProvince;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;

public class FragmentOne_1 extends Fragment implements AdapterView.OnItemSelectedListener{

    /**
     * rdb1–rdb4 hold the fault choice and rdb5–rdb7 the claim-status choice; their label texts,
     * not their ids, are what gets stored.
     */
    RadioButton rdb1,rdb2,rdb3,rdb4,rdb5,rdb6,rdb7;
    private DatePickerDialog fromDatePickerDialog;

    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateFormatter2;
    private final Handler handler = new Handler();
    TextView tvDate;
    EditText edtExcess;
    private EditText edtRemark;
    private Spinner spinner;

    /**
     * Server-format date from the picker; it stays empty until the user picks a date, and data()
     * treats empty as "keep the claim's timestamp".
     */
    String dateServer = "";
    int x = 0;
    CaseClaim caseClaim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_1, container, false);
        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("ระบุผิดถูกผู้ขับขี่");

        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        // The claim object is owned by ActivityStep, so every write below changes the same
        // instance that the other steps read.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();

        rdb1 = (RadioButton) view.findViewById(R.id.rdb_1);
        rdb2 = (RadioButton) view.findViewById(R.id.rdb_2);
        rdb3 = (RadioButton) view.findViewById(R.id.rdb_3);
        rdb4 = (RadioButton) view.findViewById(R.id.rdb_4);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        edtExcess = (EditText) view.findViewById(R.id.edt_excess);
        edtRemark = (EditText) view.findViewById(R.id.edt_remark);

        rdb5 = (RadioButton) view.findViewById(R.id.rdb_5);
        rdb6 = (RadioButton) view.findViewById(R.id.rdb_6);
        rdb7 = (RadioButton) view.findViewById(R.id.rdb_7);

        edtRemark.setText(caseClaim.remark);
        edtExcess.setText(""+caseClaim.ownerExcess);

        // If lawStatus matches none of the four texts, no fault option is checked, and Next shows
        // the prompt until the user picks one.
        if(caseClaim.lawStatus.equals("ผู้แจ้งเคลมเป็นฝ่ายถูก")){
            rdb1.setChecked(true);
        }else if(caseClaim.lawStatus.equals("ผู้แจ้งเคลมเป็นฝ่ายผิด")){
            rdb2.setChecked(true);
        }else if(caseClaim.lawStatus.equals("ประมาทร่วม")){
            rdb3.setChecked(true);
        }else if(caseClaim.lawStatus.equals("รอผลคดี")){
            rdb4.setChecked(true);
        }


        // Every branch checks one button, so the status group always starts with a choice, and any
        // unknown text falls back to rdb7.
        if(caseClaim.ownerStatus.equals("สามารถเคลมประกันได้")){
            rdb5.setChecked(true);
        }else if(caseClaim.ownerStatus.equals("ไม่สามารถเคลมประกันได้")){
            rdb6.setChecked(true);
        }else {
            rdb7.setChecked(true);
        }

        // dateFormatter is the on-screen format; dateFormatter2 is the server format, used both to
        // parse notifyTimestamp and to build dateServer.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already shown.
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar.set expects, and the hours,
                        // minutes and seconds keep the current time, so dateServer carries the
                        // moment of picking.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        tvDate.setText(dateFormatter.format(newDate.getTime()));
                        dateServer = dateFormatter2.format(newDate.getTime());
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.show();
            }
        });

        // SimpleDateFormat.parse reads only as far as the pattern needs, so trailing text such as
        // fractional seconds is ignored; a timestamp that cannot be parsed leaves the layout's
        // text in tvDate.
        try {
            Date date = dateFormatter2.parse(caseClaim.notifyTimestamp);
            tvDate.setText(dateFormatter.format(date));

        } catch (ParseException pe) {
            System.out.println(pe.getMessage());
        }

        spinner = view.findViewById(R.id.edt_detail);
        spinner.setOnItemSelectedListener(this);

        // The adapter is built only when the result arrives; until then the spinner is empty and
        // getSelectedItem() returns null.
        new ServiceHandler(getContext()).GetCauseOfLoss(true, new CallBackListener() {
            @Override
            public void callback(String result) {
                ArrayList<Province> provinces = JsonParser.parseProvince(result);
                AdapterProvince adapterProvince = new AdapterProvince(getContext());
                adapterProvince.addAll(provinces);
                spinner.setAdapter(adapterProvince);
                // The first entry whose value equals the claim's cause of loss is selected; with
                // no match the spinner keeps its default position.
                for (int i=0;i<provinces.size();i++){
                    if(provinces.get(i).value.equals(caseClaim.causeOfLoss)){
                        spinner.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void fail(String msg) {
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Constants.car is shared across steps; FragmentOne_2 later shows car.excess and
                // fills in car.imageSigature.
                Car car = Constants.car;
                if(rdb1.isChecked()){
                    car.typeTrue = rdb1.getText().toString();
                }else if(rdb2.isChecked()){
                    car.typeTrue = rdb2.getText().toString();
                }else if(rdb3.isChecked()){
                    car.typeTrue = rdb3.getText().toString();
                }else if(rdb4.isChecked()){
                    car.typeTrue = rdb4.getText().toString();
                }else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("กรุณาเลือกว่าผู้แจ้งเคลมผิดหรือถูก")
                            .setCancelable(false)
                            .setPositiveButton("ตกลง",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    }).show();
                    return;
                }

                // Before the cause-of-loss list has loaded, or when its request failed, nothing
                // is selected and the claim's own cause of loss is kept.
                Province province = (Province) spinner.getSelectedItem();
                // car.date takes the displayed dd/MM/yyyy text, while the server-format value goes
                // only to caseClaim through data().
                car.date = tvDate.getText().toString();
                car.causeOfLoss = province != null ? province.value : caseClaim.causeOfLoss;
                // Excess is stored as raw text, not a number, so whatever the user typed reaches
                // the next screen unchanged.
                car.excess = edtExcess.getText().toString();
                car.remark = edtRemark.getText().toString();

                if(rdb5.isChecked()){
                    car.typeClaim = rdb5.getText().toString();
                }else if(rdb6.isChecked()){
                    car.typeClaim = rdb6.getText().toString();
                }else if(rdb7.isChecked()){
                    car.typeClaim = rdb7.getText().toString();
                }
                ((ActivityStep)getActivity()).next();
            }
        });
        // Started last, after every view field is assigned, because each run of data() reads all
        // of them.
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

    /**
     * Each run posts the next one, so data() repeats about every 100 ms until the view is
     * destroyed. It reads the view fields on every run.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                data();
                doTheAutoCheck();
            }
        }, 100);
    }

    /**
     * Does the same copying as Next, without its check: when no fault option is checked, typeTrue
     * is left as it was. It also fills caseClaim.excess and caseClaim.remark, which Next leaves
     * alone. Cause of loss is not copied here; onItemSelected handles it.
     */
    public void data(){
        Car car = Constants.car;
        if(rdb1.isChecked()){
            car.typeTrue = rdb1.getText().toString();
            caseClaim.typeTrue = rdb1.getText().toString();
        }else if(rdb2.isChecked()){
            car.typeTrue = rdb2.getText().toString();
            caseClaim.typeTrue = rdb2.getText().toString();
        }else if(rdb3.isChecked()){
            car.typeTrue = rdb3.getText().toString();
            caseClaim.typeTrue = rdb3.getText().toString();
        }else if(rdb4.isChecked()){
            car.typeTrue = rdb4.getText().toString();
            caseClaim.typeTrue = rdb4.getText().toString();
        }

        car.date = tvDate.getText().toString();
        caseClaim.excess = edtExcess.getText().toString();
        caseClaim.remark = edtRemark.getText().toString();

        if(rdb5.isChecked()){
            car.typeClaim = rdb5.getText().toString();
            caseClaim.typeClaim = rdb5.getText().toString();
        }else if(rdb6.isChecked()){
            car.typeClaim = rdb6.getText().toString();
            caseClaim.typeClaim = rdb6.getText().toString();
        }else if(rdb7.isChecked()){
            car.typeClaim = rdb7.getText().toString();
            caseClaim.typeClaim = rdb7.getText().toString();
        }

        if(!dateServer.equals("")){
            caseClaim.notifyTimestamp = dateServer;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Reads the selection from the spinner field rather than from position, then writes its
        // value straight into the shared claim.
        Province province = (Province) spinner.getSelectedItem();
        caseClaim.causeOfLoss = province.value;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
