/*
 * Renders claim cases into row_customer_claim rows showing the licence and case number with fixed
 * prefixes, a status and the appointment date. The status colour depends on the case state, but
 * the status text is one fixed label for every case. The appointment is parsed as a local
 * date-time and shown as day, short month name and year.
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

public class AdapterCustomerClaim1 extends ArrayAdapter<CaseClaim> {

    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private SimpleDateFormat dateFormatter2 = new SimpleDateFormat("d MMM yyyy");

    public AdapterCustomerClaim1(Context context) {
        super(context, R.layout.row_customer_claim, R.id.title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and puts the item's toString into R.id.title,
        // which is replaced below.
        View view = super.getView(position, convertView, parent);

        CaseClaim caseClaim = getItem(position);
        TextView title = view.findViewById(R.id.title);
        TextView number = view.findViewById(R.id.number);
        TextView point = view.findViewById(R.id.tv_date);
        TextView status = view.findViewById(R.id.tv_status);

        title.setText("ทะเบียน " + caseClaim.carLicense);
        number.setText("เลขที่รับแจ้ง " + caseClaim.caseNumber);

        // Two named states get the primary and blue colours. Any other state is shown green.
        if (caseClaim.state.equals("งานนัดหมาย")) {
            status.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (caseClaim.state.equals("รอบันทึก")) {
            status.setTextColor(getContext().getResources().getColor(R.color.blue));
        } else {
            status.setTextColor(getContext().getResources().getColor(R.color.green));
        }

        // The same label is shown whatever the state, so only the colour tells cases apart.
        status.setText("รับทราบแล้ว");

        // The parse reads from the start and ignores trailing text. On failure the date is cleared
        // so a reused row doesn't keep a stale value.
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
