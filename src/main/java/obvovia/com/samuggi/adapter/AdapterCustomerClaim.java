/*
 * Renders claim cases into row_customer_claim rows. Each row shows the licence and case number
 * with fixed prefixes, a status whose colour and text are chosen from the case state, and the
 * appointment reformatted as a short date. The colour and the text are picked separately, so one
 * state can get a colour from one rule and its text from another.
 */
package obvovia.com.samuggi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.model.CaseClaim;

public class AdapterCustomerClaim extends ArrayAdapter<CaseClaim> {

    /**
     * Parses a local date-time with no zone or offset. parse reads from the start and ignores
     * trailing text, so a value ending in fractional seconds still parses.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Output is day, short month name and year in the device's default locale.
     */
    private SimpleDateFormat dateFormatter2 = new SimpleDateFormat("d MMM yyyy");

    public AdapterCustomerClaim(Context context) {
        super(context, R.layout.row_customer_claim, R.id.title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and puts the item's toString into R.id.title.
        // The title is overwritten just below.
        View view = super.getView(position, convertView, parent);

        CaseClaim caseClaim = getItem(position);
        TextView title = view.findViewById(R.id.title);
        TextView number = view.findViewById(R.id.number);
        TextView point = view.findViewById(R.id.tv_date);
        TextView status = view.findViewById(R.id.tv_status);

        title.setText("ทะเบียน " + caseClaim.carLicense);
        number.setText("เลขที่รับแจ้ง " + caseClaim.caseNumber);

        // Two named states get the primary and blue colours. Every other state, including an
        // unknown one, is shown green.
        if (caseClaim.state.equals("งานนัดหมาย")) {
            status.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (caseClaim.state.equals("รอบันทึก")) {
            status.setTextColor(getContext().getResources().getColor(R.color.blue));
        } else {
            status.setTextColor(getContext().getResources().getColor(R.color.green));
        }

        // Two states share one label and one state gets a longer label. All other states are shown
        // as their raw text.
        if (caseClaim.state.equals("บันทึก") || caseClaim.state.equals("พร้อมรับงาน")) {
            status.setText("รอส่งงาน");
        } else if (caseClaim.state.equals("เจ้าหน้าที่กำลังเดินทาง")) {
            status.setText("รับแจ้งเรียบร้อย/กำลังเดินทาง");
        } else {
            status.setText(caseClaim.state);
        }

        // On a parse failure the date is set to empty, so a reused row never keeps the previous
        // case's date.
        try {
            Date date = dateFormatter.parse(caseClaim.appointment);
            point.setText(dateFormatter2.format(date));
        } catch (ParseException e) {
            System.out.println(e.getMessage());
            point.setText("");
        }
        return view;
    }

}
