/*
 * Shows damage entries in a RecyclerView. Each row has text fields, a delete button, and either
 * one local image or a strip of removable remote thumbnails. Rows live in datas; add, addAll and
 * clear change it and redraw the whole list. Confirming a delete does two things: it removes the
 * first same-named entry from the shared Constants.damageList, and it either asks the server
 * through ServiceHandler and drops the row on success, or drops a local row at once. Removing a
 * thumbnail deletes that image on the server and reloads the case's images, so setCase must be
 * called before thumbnails can be removed.
 */
package obvovia.com.samuggi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;

public class AdapterDamageRecycle extends RecyclerView.Adapter<AdapterDamageRecycle.MyViewHolder> {
    /**
     * Backing list for the rows. It is private, so only this adapter changes it, and each change
     * here is followed by notifyDataSetChanged.
     */
    private ArrayList<Damage> datas = new ArrayList<Damage>();
    Context context;
    /**
     * Built from the context passed to the constructor; every server call in this adapter
     * (DeleteDamage, DeleteWetClaimImage, GetWetClaimImage) goes through it.
     */
    ServiceHandler serviceHandler;
    public AdapterDamageRecycle(Context context) {
        this.context = context;
        serviceHandler = new ServiceHandler(context);
    }
    /**
     * Looks up the row's views once for each inflated row_damage layout; layout is the container
     * that receives one thumbnail view per image url.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt1,txt2,txt3,btnDelete;
        public ImageView imageView;
        View view;
        public LinearLayout layout;
        private MyViewHolder(View v) {
            super(v);
            txt1 = (TextView) v.findViewById(R.id.title);
            txt2 = (TextView) v.findViewById(R.id.tv_position);
            txt3 = (TextView) v.findViewById(R.id.tv_level);
            btnDelete = (TextView) v.findViewById(R.id.btn_delete);
            imageView = (ImageView) v.findViewById(R.id.image);
            layout = (LinearLayout) v.findViewById(R.id.layout);
            view = v;
        }
    }
    @Override
    public AdapterDamageRecycle.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_damage, parent, false);
        return new MyViewHolder(view);
    }
    public void add(Damage data) {
        datas.add(data);
        this.notifyDataSetChanged();
    }

    public void addAll(ArrayList<Damage> data) {
        datas.addAll(data);
        this.notifyDataSetChanged();
    }
    public void clear() {
        datas.clear();
        this.notifyDataSetChanged();
    }
    /**
     * Case id sent with the image reload after a thumbnail is deleted; it stays 0 until setCase is
     * called.
     */
    int caseID = 0;
    public void setCase(int caseID){
        this.caseID = caseID;
    }
    @Override
    public void onBindViewHolder(final AdapterDamageRecycle.MyViewHolder holder, final int position) {
        final Damage damage = datas.get(position);

        // A row whose damagable_id is -99 shows des in the position field and leaves the level
        // blank. Other rows show position_left and position_front joined by a comma, e.g. left "3"
        // and front "5" give "3,5", or nothing when either part is "-".
        if (damage.damagable_id == -99) {
            holder.txt1.setText(damage.name);
            holder.txt2.setText(damage.des);
            holder.txt3.setText("");
        } else {
            holder.txt1.setText(damage.name);
            if (damage.position_left.equals("-") || damage.position_front.equals("-")) {
                holder.txt2.setText("");
            } else
                holder.txt2.setText(damage.position_left + "," + damage.position_front);
            holder.txt3.setText(damage.position_level);
        }
        // A reused holder must not keep thumbnails from an earlier row, whichever branch follows.
        holder.layout.removeAllViews();
        try {
            /*This will be the actual image you want to display*/
            holder.imageView.setVisibility(View.VISIBLE);
            // damage.image is parsed as a URI and opened through the content resolver; if opening,
            // decoding or resizing throws, control goes to the catch below.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    context.getContentResolver(),
                    Uri.parse(damage.image)
            );
            bitmap = BitmapUtils.resizeWithDownSampling(bitmap);
            holder.imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // With a non-empty images list, the single ImageView is hidden and each url gets a
            // thumbnail with a close button.
            if (!damage.images.isEmpty()) {
                holder.imageView.setVisibility(View.GONE);
                // Each url gets its own inflated row_image_adapter view; the close listener
                // captures that view and that url, so it removes only its own thumbnail.
                for (final String s : damage.images) {
                    View view = View.inflate(context, R.layout.row_image_adapter, null);
                    ImageView imageView = view.findViewById(R.id.image);
                    ImageView imageClose = view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.layout.removeView(view);
                            // Removing the url from images keeps the model in step with the
                            // screen, so a later rebind doesn't bring the thumbnail back;
                            // remove(s) drops only the first equal string.
                            damage.images.remove(s);
                            deleteImage(caseID, s);
                        }
                    });
                    // Glide loads the url into this thumbnail's ImageView asynchronously, after
                    // the view is already added to the row.
                    Glide.with(context).load(s).into(imageView);
                    holder.layout.addView(view);
                }
            } else {
                // With no images list, a non-empty image string is handed to Glide for the main
                // ImageView instead, covering values the content resolver couldn't open.
                if (!damage.image.isEmpty()) {
                    Glide.with(context)
                            .load(damage.image).into(holder.imageView);
                }
            }
            System.out.println(e.getMessage());
        }


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("คุณต้องการลบรายการ?")
                        .setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Server rows leave the list only after DeleteDamage calls back
                                // with success; local rows leave at once. The row is removed as
                                // itself, since positions shift when other rows go first.
                                if(damage.isServer){
                                    delete(damage.id,damage);
                                }else{
                                    datas.remove(damage);
                                    notifyDataSetChanged();
                                }
                                // The shared list is matched by name rather than by object, and
                                // the loop stops at the first match, so only one same-named entry
                                // is removed.
                                for(int x=0;x<Constants.damageList.size();x++){
                                    Damage temp = Constants.damageList.get(x);
                                    if(temp.name.equals(damage.name)){
                                        Constants.damageList.remove(temp);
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
     * The row is removed only in the success callback; on failure the list is unchanged.
     */
    void delete(String id,final Damage damage){
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        serviceHandler.DeleteDamage(id, map, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                datas.remove(damage);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String message) {
                // The row stays, so the shared entry removed on confirming comes back.
                Constants.damageList.add(damage);
            }
        });
    }
    /**
     * Strips Constants.HEADER_IMAGE from the url and sends it as a one-element JSON array, e.g.
     * ["path"]. Only after that call succeeds are the images for caseID fetched again and passed
     * to JsonParser.parseImage. Failures of either call are ignored, and the thumbnail was already
     * taken off the row before the request.
     */
    void deleteImage(final int caseID, String image){
        image = image.replace(Constants.HEADER_IMAGE, "");
        JSONArray array = new JSONArray();
        array.put(image);
        serviceHandler.DeleteWetClaimImage(array.toString(), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                serviceHandler.GetWetClaimImage(caseID, true, new CallBackListener() {
                    @Override
                    public void callback(String result) {
                        JsonParser.parseImage(result);
                    }

                    @Override
                    public void fail(String message) {

                    }
                });
            }

            @Override
            public void fail(String message) {

            }
        });
    }

}
