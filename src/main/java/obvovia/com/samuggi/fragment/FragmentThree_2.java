/*
 * Shows the other party's damage list for one claim step and captures their signature on a drawing
 * pad. Each time the step becomes visible, setUserVisibleHint fills the excess text, shows any
 * signature already stored, and reloads the damage rows for the claim from the server. The pad's
 * touch handler stops the enclosing scroll view from taking strokes as scrolls. The next button
 * snapshots the pad through getBitmapFromView, saves it when no signature_parties image is on
 * record, and writes the path field to the shared Constants.car before moving the activity
 * forward.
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
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.DrawingView;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentThree_2 extends Fragment {
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; doTheAutoCheck's runnable runs there.
     */
    private final Handler handler = new Handler();
    private DrawingView drawingView;
    private TextView tvExcess;
    private RecyclerView mRecyclerView;
    private AdapterDamageRecycle adapterDamage;
    private ImageView imageView;
    CaseClaim caseClaim;
    private ServiceHandler serviceHandler;

    /**
     * Location returned by BitmapUtils.saveImage for the pad snapshot. It stays empty until a save
     * happens, and whatever it holds is copied to Constants.car by the next button and by
     * doTheAutoCheck.
     */
    String path = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one_2, container, false);
        ((MyApplication) getActivity().getApplication())
                .setScreen("รายการเสียหายคู่กรณี");

        // The host activity must be an ActivityStep or this cast throws; the claim's id is used
        // later to fetch the damage rows.
        caseClaim = ((ActivityStep) getActivity()).getCaseClaim();

        serviceHandler = new ServiceHandler(getActivity());

        TextView btnNext = (TextView) rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A snapshot is saved only when no signature_parties image is on record; otherwise
                // path keeps its earlier value, possibly empty, and that value is what gets stored
                // below.
                if (UtilApps.imagePath("signature_parties").isEmpty()) {
                    Bitmap bitmap = getBitmapFromView(drawingView);
                    path = BitmapUtils.saveImage(bitmap);
                }
                Car car = Constants.car;
                car.imageSigature_disputant = path;
                ((ActivityStep) getActivity()).next();

            }
        });
        tvExcess = (TextView) rootView.findViewById(R.id.tv_excess);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listview);

        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        imageView = (ImageView) rootView.findViewById(R.id.image_signature);
        drawingView = (DrawingView) rootView.findViewById(R.id.drawing);
        final Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12);
        drawingView.setPaint(mPaint);
        // While a finger moves on the pad, the ScrollView is told not to intercept, so a vertical
        // stroke draws instead of scrolling; UP and CANCEL hand scrolling back. Other actions,
        // ACTION_DOWN included, leave the flag unchanged.
        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;

                    default:
                        break;
                }
                // The event still reaches the pad itself, and the pad's return value decides
                // whether this listener consumed the touch.
                return drawingView.onTouchEvent(event);

            }
        });


        // Starts empty; rows arrive only from setUserVisibleHint when the step becomes visible.
        adapterDamage = new AdapterDamageRecycle(getActivity());


        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterDamage);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the step is shown, the excess text, the signature preview and the damage list
        // are rebuilt from Constants.car and the server.
        if (isVisibleToUser) {

            Car car = Constants.car;

            tvExcess.setText(car.excess_disputant + " บาท");
            // A stored value is first treated as a content Uri. If MediaStore cannot open it, the
            // same string is decoded as a plain file path, so a bare filesystem path makes
            // getBitmap throw and is then read by BitmapFactory.
            if (!car.imageSigature_disputant.isEmpty()) {
                ContentResolver resolver = getActivity().getContentResolver();

                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(resolver,
                            Uri.parse(car.imageSigature_disputant));
                } catch (Exception e) {

                    System.out.println(e.getMessage());
                    bitmap = BitmapFactory.decodeFile(car.imageSigature_disputant);

                }
                // If both attempts fail, bitmap is null and the preview is cleared.
                imageView.setImageBitmap(bitmap);

            } else {
                // With no path on the car, any signature_parties image already on record is loaded
                // asynchronously by Glide.
                String image = UtilApps.imagePath("signature_parties");
                if (!image.isEmpty()) {
                    Glide.with(getActivity())
                            .load(image)
                            .into(imageView);
                }
            }
            if (adapterDamage != null) {
                // Cleared before the request, so repeated visits do not duplicate rows, and the
                // list stays empty until the response arrives.
                adapterDamage.clear();
                serviceHandler.GetDamage(String.valueOf(caseClaim.id), true, new CallBackListener() {
                    @Override
                    public void callback(String response) {

                        ArrayList<Damage> datas = JsonParser.parseDamage(response, false);
                        for (Damage data : datas) {
                            // Only rows with a nonzero owner are listed; rows with owner 0 are
                            // dropped.
                            if (data.owner != 0) {
                                adapterDamage.add(data);
                            }
                        }

                    }

                    // A failed request leaves the list empty after the clear above.
                    @Override
                    public void fail(String s) {

                    }
                });

            }
        }

    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the same size, painting
     * the background first, or white when there is none. The view must already be laid out,
     * because createBitmap rejects a zero width or height.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Every 100 ms, snapshots the pad when no signature_parties image is on record, copies path to
     * Constants.car, then schedules itself again.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (UtilApps.imagePath("signature_parties").isEmpty()) {
                    Bitmap bitmap = getBitmapFromView(drawingView);
                    // Only the first snapshot is saved; later ticks keep path unchanged even if
                    // the drawing changes.
                    if (path.isEmpty()) {
                        path = BitmapUtils.saveImage(bitmap);
                    }
                }
                Car car = Constants.car;
                car.imageSigature_disputant = path;
                doTheAutoCheck();


            }
        }, 100);
    }
}
