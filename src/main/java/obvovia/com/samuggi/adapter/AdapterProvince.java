/*
 * Province adapter that shows each item's value field, using the same view in the closed spinner
 * and the drop-down list.
 */
package obvovia.com.samuggi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.model.Province;

public class AdapterProvince extends ArrayAdapter<Province> {
    public AdapterProvince(Context context) {
        super(context, R.layout.row_province, R.id.tv_name);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses row_province and writes the item's toString into
        // tv_name; that text is then replaced with value.
        View view = super.getView(position, convertView, parent);
        Province data = getItem(position);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(data.value);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegates to getView so the drop-down entries look the same as the selected one.
        return getView(position, convertView, parent);
    }
}
