/*
 * Shows the driver's damage list and excess, and captures a signature on a drawing pad inside a
 * scroll view. Each time the page becomes visible, setUserVisibleHint reads Constants.car and the
 * claim from ActivityStep. It refreshes the excess text, shows any signature already stored and
 * reloads the damages for party 0 of the claim. When Next is tapped and no stored signature
 * exists, the pad is rendered to a bitmap and saved. The saved path is put in
 * Constants.car.imageSigature before ActivityStep moves on.
 */
package obvovia.com.samuggi.fragment;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.adapter.AdapterDamageRecycle;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.DrawingView;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentOne_2 extends Fragment {

    private DrawingView drawingView;
    private AdapterDamageRecycle adapterDamage;
    private TextView tvExcess;
    private ImageView imageView;
    private RecyclerView mRecyclerView;
    private final Handler handler = new Handler();
    /**
     * Path of the saved signature image; empty until a save has happened.
     */
    String path = "";
    CaseClaim caseClaim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_2, container, false);
        MyApplication application = (MyApplication) getActivity().getApplication();
        application.setScreen("รายการเสียหายผู้ขับขี่");
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();
        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        tvExcess = (TextView) view.findViewById(R.id.tv_excess);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        drawingView = (DrawingView) view.findViewById(R.id.drawing);
        imageView = (ImageView) view.findViewById(R.id.image_signature);

        // A blue 12-pixel stroke with round joins and caps, so the lines drawn on the pad look
        // smooth.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(Color.BLUE);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(12);

        drawingView.setPaint(p);

        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While a finger moves, the scroll view is told not to take the gesture, so
                // drawing does not scroll the page; UP and CANCEL give scrolling back.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);

                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);

                        break;
                }
                // The listener takes over the touch events, so they are passed on to the pad here
                // by hand, and its return value decides whether the gesture continues.
                return drawingView.onTouchEvent(motionEvent);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pad is saved only when no stored signature exists; otherwise path keeps its
                // current value, which is empty unless an earlier save set it, and that value goes
                // into car.imageSigature.
                if(UtilApps.imagePath("signature").isEmpty()){
                    Bitmap bitmap = getBitmapFromView(drawingView);
                    path = BitmapUtils.saveImage(bitmap);
                }
                Constants.car.imageSigature = path;
                ((ActivityStep)getActivity()).next();
            }
        });

        adapterDamage = new AdapterDamageRecycle(getActivity());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterDamage);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Car car = Constants.car;
            // Shows the excess text that FragmentOne_1 wrote into Constants.car, followed by the
            // currency word.
            tvExcess.setText(car.excess+" บาท");

            if(!car.imageSigature.isEmpty()){
                ContentResolver cr = getActivity().getContentResolver();
                Bitmap bitmap;
                // car.imageSigature is first read as a content Uri; on any exception it is decoded
                // as a plain file path instead.
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, Uri.parse(car.imageSigature));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    bitmap = BitmapFactory.decodeFile(car.imageSigature);
                }
                imageView.setImageBitmap(bitmap);
            }else {
                // With nothing in car.imageSigature, a stored "signature" image, if any, is loaded
                // by Glide.
                String s = UtilApps.imagePath("signature");
                if(!s.isEmpty()){
                    Glide.with(getActivity())
                            .load(s)
                            .into(imageView);
                }
            }

            if(adapterDamage != null){
                // The list is cleared before each reload, so repeated visits do not duplicate
                // rows; rows come from the request for this claim id with party id 0.
                adapterDamage.clear();
                ((ActivityStep)getActivity()).serviceHandler.GetDamageByClaimIdAndPartyId(caseClaim.id,0, true, new CallBackListener() {
                    @Override
                    public void callback(String result) {
                        ArrayList<Damage> damages = JsonParser.parseDamage(result, false);
                        adapterDamage.addAll(damages);
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
            }

        }
    }

    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws for a zero width
        // or height. A missing background is filled with white, so the strokes are not saved on a
        // transparent image.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Reposts itself every 100 ms. It saves the pad at most once, guarded by path, and only while
     * no stored signature exists, then keeps copying path into car.imageSigature.
     */
    private void doTheAutoCheck(){
        final int delay = 100;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(UtilApps.imagePath("signature").isEmpty()){
                    Bitmap bitmap = getBitmapFromView(drawingView);
                    if(path.isEmpty()){
                        path = BitmapUtils.saveImage(bitmap);
                    }
                }
                Constants.car.imageSigature = path;
                doTheAutoCheck();
            }}, delay);
    }
}
