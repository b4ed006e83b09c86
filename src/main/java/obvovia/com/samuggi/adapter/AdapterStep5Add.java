/*
 * Shows Category items in an AdapterView, each row with its name, its icon, and an add marker that
 * appears only when the category's select flag is set.
 */
package obvovia.com.samuggi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.model.Category;

public class AdapterStep5Add extends ArrayAdapter<Category>{
    public AdapterStep5Add(Context context) {
        super(context, R.layout.row_category, R.id.title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses row_category. Every field is set on each call, so a
        // reused view never keeps an earlier item's icon or marker.
        View view = super.getView(position, convertView, parent);
        final Category data = getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(data.name);
        ImageView imageView = view.findViewById(R.id.image);
        // data.image is passed as a drawable resource id, not a url.
        imageView.setImageResource(data.image);
        ImageView add = view.findViewById(R.id.image_add);
        if(data.select){
            add.setVisibility(View.VISIBLE);
        }else{
            add.setVisibility(View.GONE);
        }
        return view;
    }
}
