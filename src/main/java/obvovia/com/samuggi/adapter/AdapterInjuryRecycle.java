/*
 * Lists injured people in a RecyclerView, numbering rows from 1 and showing each person's name and
 * type with a delete button. Rows are held in datas; add, addAll and clear change it and redraw
 * the whole list, while the delete dialog removes one row in place. Confirming a delete sends a
 * server request only for rows marked isServer. The row and the first same-named entry in
 * Constants.injuryList are removed at once in every case, without waiting for a reply.
 */
package obvovia.com.samuggi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.utils.Constants;

public class AdapterInjuryRecycle extends RecyclerView.Adapter<AdapterInjuryRecycle.MyViewHolder> {
    Context context;
    ServiceHandler serviceHandler;
    public AdapterInjuryRecycle(Context context) {
        this.context = context;
        serviceHandler = new ServiceHandler(context);
    }
    /**
     * Rows in display order; a row's number is its index plus one.
     */
    private ArrayList<Injury> datas = new ArrayList<Injury>();
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt1,txt2,txt3, btnDelete;
        View view;
        private MyViewHolder(View v) {
            super(v);
            txt1 = (TextView) v.findViewById(R.id.title);
            txt2 = (TextView) v.findViewById(R.id.tv_name);
            txt3 = (TextView) v.findViewById(R.id.tv_type);
            btnDelete = (TextView) v.findViewById(R.id.btn_delete);
            view = v;
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_injury, parent, false);
        return new MyViewHolder(view);
    }

    public void add(Injury data) {
        datas.add(data);
        this.notifyDataSetChanged();
    }

    public void addAll(ArrayList<Injury> data) {
        datas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the row at pos; an index outside 0 to size-1 makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public Injury getItem(int pos) {
        return datas.get(pos);
    }

    public void clear() {
        datas.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Injury injury = datas.get(position);
        // The label number comes from the bound position, so the first row reads 1 and the third
        // reads 3.
        holder.txt1.setText("ผู้บาดเจ็บ "+ (position+1));
        holder.txt2.setText(injury.name) ;
        holder.txt3.setText(injury.type);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("คุณต้องการลบรายการ?")
                        .setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(injury.isServer){
                                    delete(injury.id);
                                }
                                // the bound position goes stale after earlier removals
                                int current = holder.getAdapterPosition();
                                if (current != RecyclerView.NO_POSITION) {
                                    datas.remove(current);
                                    notifyItemRemoved(current);
                                }
                                // Matched by name, stopping at the first hit, so a second injury
                                // with the same name stays in the shared list.
                                for(int x=0;x<Constants.injuryList.size();x++){
                                    Injury temp = Constants.injuryList.get(x);
                                    if(temp.name.equals(injury.name)){
                                        Constants.injuryList.remove(temp);
                                        break;
                                    }
                                }
                            }
                        })
                        .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Sends DeleteInjury with the id both as an argument and in the map. Both callbacks are empty,
     * so the outcome never changes the list, which the dialog has already updated.
     */
    void delete(String id){
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        serviceHandler.DeleteInjury(id, map, true, new CallBackListener() {
            @Override
            public void callback(String result) {

            }

            @Override
            public void fail(String message) {

            }
        });
    }
}
