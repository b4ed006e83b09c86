/*
 * Drives a nine-page claim wizard hosted in a NonSwipeableViewPager, with a header image that
 * follows the page index and five buttons that jump to the first page of each stage. The CaseClaim
 * comes from the "model" intent extra, is read again on every resume and is handed out by
 * getCaseClaim. next, back and setPage are public so code holding this activity can move between
 * pages, and disablePager and enablePager wrap the pager's fake-drag calls. The back key walks
 * back one page before it leaves the activity.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.fragment.FragmentFive;
import obvovia.com.samuggi.fragment.FragmentFour;
import obvovia.com.samuggi.fragment.FragmentOne;
import obvovia.com.samuggi.fragment.FragmentOne_1;
import obvovia.com.samuggi.fragment.FragmentOne_2;
import obvovia.com.samuggi.fragment.FragmentThree;
import obvovia.com.samuggi.fragment.FragmentThree_1;
import obvovia.com.samuggi.fragment.FragmentThree_2;
import obvovia.com.samuggi.fragment.FragmentTwo;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.utils.NonSwipeableViewPager;

public class ActivityStep extends AppCompatActivity {

    Context context;
    private NonSwipeableViewPager viewPager;
    /**
     * Pages in display order; a position indexes both this list and imageStep, so the two must
     * keep the same length and order.
     */
    ArrayList<Fragment> list = new ArrayList<Fragment>();
    CaseClaim caseClaim;
    public ServiceHandler serviceHandler;

    /**
     * One header drawable per page, nine entries for the nine pages, indexed directly by page
     * position in onPageSelected.
     */
    int imageStep[] = { R.drawable.step_new01, R.drawable.step_new02, R.drawable.step_new03, R.drawable.step_new04
        ,R.drawable.step_new05, R.drawable.step_new06, R.drawable.step_new07, R.drawable.step_new08, R.drawable.step_new09};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");

        ImageView image_step = (ImageView)findViewById(R.id.image_step);

        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        serviceHandler = new ServiceHandler(this);


        FragmentOne fragmentOne = new FragmentOne();
        FragmentOne_1 fragmentOne_1 = new FragmentOne_1();
        FragmentOne_2 fragmentOne_2 = new FragmentOne_2();

        FragmentTwo fragmentTwo = new FragmentTwo();

        FragmentThree fragmentThree = new FragmentThree();
        FragmentThree_1 fragmentThree_1 = new FragmentThree_1();
        FragmentThree_2 fragmentThree_2 = new FragmentThree_2();

        FragmentFour fragmentFour = new FragmentFour();

        FragmentFive fragmentFive = new FragmentFive();


        // price is static in FragmentThree_1, so each new set of pages starts with no amount.
        FragmentThree_1.price = -1;

        // This order fixes the positions: 0 to 2 are stage one, 3 is stage two, 4 to 6 are stage
        // three, 7 is stage four and 8 is stage five, which the jump buttons below rely on.
        list.add(fragmentOne);
        list.add(fragmentOne_1);
        list.add(fragmentOne_2);
        list.add(fragmentTwo);
        list.add(fragmentThree);
        list.add(fragmentThree_1);
        list.add(fragmentThree_2);
        list.add(fragmentFour);
        list.add(fragmentFive);

        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(screenSlidePagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the page changes, so until the first change the header keeps
                // whatever image the layout gives it.
                image_step.setImageResource(imageStep[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        View btn_1 = findViewById(R.id.btn_1);
        View btn_2 = findViewById(R.id.btn_2);
        View btn_3 = findViewById(R.id.btn_3);
        View btn_4 = findViewById(R.id.btn_4);
        View btn_5 = findViewById(R.id.btn_5);

        // Each button jumps to the first page of its stage; for example btn_3 goes to 4,
        // FragmentThree, landing before the sub-pages FragmentThree_1 and FragmentThree_2 that
        // follow it.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(0);

            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(3);

            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(4);

            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(7);

            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(8);

            }
        });

    }

    /**
     * beginFakeDrag returns false and does nothing while a drag is already under way, and
     * endFakeDrag throws IllegalStateException when no fake drag was started, so enablePager must
     * only follow a successful disablePager.
     */
    public void disablePager() {
        viewPager.beginFakeDrag();
    }

    public void enablePager() {
        viewPager.endFakeDrag();
    }

    /**
     * Moves one page forward from the current position; for example, from 3 (FragmentTwo) it goes
     * to 4 (FragmentThree).
     */
    public void next()
    {
        if(viewPager.getCurrentItem() < list.size())
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }
    }
    /**
     * Stops at page 0, so calling back on the first page does nothing.
     */
    public void back()
    {
        if(viewPager.getCurrentItem() > 0)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }
    }

    public CaseClaim getCaseClaim()
    {
        return caseClaim;
    }
    public void setPage(int page) { viewPager.setCurrentItem(page); }

    /**
     * Pressing back on page 5 goes to 4, and only page 0 passes the key to the default handler,
     * which closes the activity.
     */
    @Override
    public void onBackPressed()
    {
        if(viewPager.getCurrentItem() > 0)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Assigns caseClaim from the intent each time, including straight after onCreate, so after a
     * resume the field holds the intent's current "model" extra.
     */
    @Override
    public void onResume() {
        super.onResume();
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");
    }

    /**
     * Hands the pager the fragments built in onCreate instead of creating new ones; both the count
     * and the positions come straight from list.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
        @Override
        public int getCount() {
            return list.size();
        }
    }


}
