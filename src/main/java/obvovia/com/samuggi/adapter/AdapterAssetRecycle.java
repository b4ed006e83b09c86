/*
 * Lists Damage items as rows with a name, a description and either one image or a strip of
 * removable remote images. A row's image is taken from the device when model.image is a readable
 * local Uri, and from the network otherwise. Deleting a row asks for confirmation, then removes
 * the first entry with the same name from the shared Constants.damageList. Server rows leave the
 * list only after DeleteDamage succeeds, and on failure the shared entry is added back. Removing a
 * single remote image sends its file name to the server and then reloads the images for the case
 * set through setCase.
 */
package obvovia.com.samuggi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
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

public class AdapterAssetRecycle extends RecyclerView.Adapter<AdapterAssetRecycle.MyViewHolder> {

    /**
     * The rows shown. add, addAll and clear and both delete paths change it and then refresh every
     * row with notifyDataSetChanged.
     */
    private ArrayList<Damage> datas = new ArrayList<>();
    Context context;
    private ServiceHandler serviceHandler;
    /**
     * Stays 0 until setCase is called. It is read only when a remote image is removed, to reload
     * that case's images.
     */
    int caseID = 0;

    /**
     * txt3 is hidden on every bind. layout receives one child view per remote image.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt1;
        public TextView txt2;
        public TextView txt3;
        public ImageView imageView;
        public TextView btnDelete;
        public LinearLayout layout;

        private MyViewHolder(View view) { // Constructeur require a View
            super(view);
            // Get all view
            txt1 = view.findViewById(R.id.title);
            txt2 = view.findViewById(R.id.tv_position);
            txt3 = view.findViewById(R.id.tv_level);
            imageView = view.findViewById(R.id.image);
            btnDelete = view.findViewById(R.id.btn_delete);
            layout = view.findViewById(R.id.layout);
        }
    }

    public AdapterAssetRecycle(Context context) {
        this.context = context;
        // Used for the item and image delete calls, which run against this adapter's context.
        serviceHandler = new ServiceHandler(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_damage, parent, false);
        return new MyViewHolder(view);
    }

    public void add(Damage data) {
        datas.add(data);
        notifyDataSetChanged(); // Refresh (relayout) Views
    }

    /**
     * Appends after the current rows, so calling this twice with the same list shows each item
     * twice.
     */
    public void addAll(ArrayList<Damage> newDatas) {
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setCase(int id) {
        this.caseID = id;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Captured as final so the listeners below act on this exact item even if its position
        // changes before they fire.
        final Damage model = datas.get(position);
        holder.txt1.setText(model.name);
        holder.txt2.setText(model.des);
        holder.txt3.setVisibility(View.GONE);
        // Holders are recycled. Without clearing, image views added for an earlier row would still
        // show in this one, and a main view hidden for an earlier row would stay hidden.
        holder.layout.removeAllViews();
        holder.imageView.setVisibility(View.VISIBLE);

        // First tries model.image as a local content Uri. Any exception from loading or
        // downsampling sends the row to the remote path in the catch block.
        try {
            Bitmap bitmap = MediaStore.Images.Media
                    .getBitmap(context.getContentResolver(),
                            Uri.parse(model.image));
            bitmap = BitmapUtils.resizeWithDownSampling(bitmap);
            holder.imageView.setImageBitmap(bitmap);

        } catch (Exception e) {
            // Not a local image: show the remote image(s) instead
            System.out.println(e.getMessage());
            // With no image list, a non-empty model.image is loaded from the network into the main
            // view. With a list, the main view is hidden and only entries containing "http" get a
            // view. For example, a list with one https address and one bare file name produces one
            // view.
            if (model.images.isEmpty()) {
                if (!model.image.isEmpty()) {
                    Glide.with(context)
                            .load(model.image)
                            .into(holder.imageView);
                }
            } else {
                holder.imageView.setVisibility(View.GONE);
                for (final String img : model.images) {
                    Log.i("SSSS", img);
                    if (img.contains("http")) {
                        final View view = View.inflate(context, R.layout.row_image_adapter, null);
                        ImageView image = view.findViewById(R.id.image);
                        ImageView close = view.findViewById(R.id.image_close);
                        // The image view and its string leave the row and the model at once,
                        // before the server answers DeleteWetClaimImage.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.layout.removeView(view);
                                model.images.remove(img);
                                deleteImage(caseID, img);
                            }
                        });
                        Glide.with(context)
                                .load(img)
                                .into(image);
                        holder.layout.addView(view);
                    }
                }
            }
        }
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("คุณต้องการลบรายการ?").setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A server row is removed only after DeleteDamage succeeds. A local row is
                        // removed at once. Both remove the row itself, since positions shift when
                        // other rows go first.
                        if (model.isServer) {
                            delete(model.id, model);
                        } else {
                            datas.remove(model);
                            notifyDataSetChanged();
                        }
                        // Matching is by name, not identity. If two damages share a name, the
                        // first in Constants.damageList is removed, whichever one was tapped.
                        for (int j = 0; j < Constants.damageList.size(); j++) {
                            Damage d = Constants.damageList.get(j);
                            if (d.name.equals(model.name)) {
                                Constants.damageList.remove(d);
                                break;
                            }
                        }
                    }
                }).setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size(); // Size of your data
    }


    /**
     * Sends the id both as the path argument and in the params map. On success the row is removed
     * by object rather than by position.
     */
    void delete(String id, final Damage model) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        serviceHandler.DeleteDamage(id, params, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                datas.remove(model);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String response) {
                // The row stays, so the shared entry removed on confirming comes back.
                Constants.damageList.add(model);
            }
        });
    }

    /**
     * replace strips every occurrence of Constants.HEADER_IMAGE, not only a leading one. For a
     * file of HEADER_IMAGE + "a.jpg", the request body is the one-element JSON array ["a.jpg"].
     */
    void deleteImage(final int caseID, String file) {
        String f = file.replace(Constants.HEADER_IMAGE, "");
        JSONArray files = new JSONArray();
        files.put(f);
        serviceHandler.DeleteWetClaimImage(files.toString(), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // On success the case's image list is fetched again and passed to
                // JsonParser.parseImage. This adapter's rows are not rebuilt from it.
                serviceHandler.GetWetClaimImage(caseID, true, new CallBackListener() {
                    @Override
                    public void callback(String response) {
                        JsonParser.parseImage(response);
                    }

                    @Override
                    public void fail(String response) {

                    }
                });
            }

            @Override
            public void fail(String response) {

            }
        });
    }
}
