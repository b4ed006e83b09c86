/*
 * Shows one claim on two pages, a map fragment and an info fragment, both built from the CaseClaim
 * passed in under model. Two tab buttons switch the pager page and swap which tab is highlighted,
 * and back steps to the previous page before it leaves the screen.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.fragment.FragmentCustomerClaimInfo;
import obvovia.com.samuggi.fragment.FragmentCustomerClaimMap;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.utils.NonSwipeableViewPager;

public class ActivityCustomerClaimDetail extends AppCompatActivity {

    Context context;
    private NonSwipeableViewPager viewPager;
    ArrayList<Fragment> list = new ArrayList<>();
    CaseClaim caseClaim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_detail);
        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");

        final TextView btn1 = (TextView) findViewById(R.id.btn_1);
        final TextView btn2 = (TextView) findViewById(R.id.btn_2);

        // One bundle is shared by both fragments, so each reads the same claim under the key
        // model.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", caseClaim);

        FragmentCustomerClaimMap fragmentClaimMap = new FragmentCustomerClaimMap();
        fragmentClaimMap.setArguments(bundle);

        FragmentCustomerClaimInfo fragmentClaimInfo = new FragmentCustomerClaimInfo();
        fragmentClaimInfo.setArguments(bundle);

        list.add(fragmentClaimMap);
        list.add(fragmentClaimInfo);

        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab gets the primary color and the underline background, the other
                // turns black, and setBackgroundResource(0) clears its background. The btn2
                // listener mirrors this for page 1.
                btn1.setTextColor(getResources().getColor(R.color.colorPrimary));
                btn2.setTextColor(getResources().getColor(R.color.black));

                btn1.setBackgroundResource(R.drawable.bg_line);
                btn2.setBackgroundResource(0);

                viewPager.setCurrentItem(0);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn2.setTextColor(getResources().getColor(R.color.colorPrimary));
                btn1.setTextColor(getResources().getColor(R.color.black));

                btn2.setBackgroundResource(R.drawable.bg_line);
                btn1.setBackgroundResource(0);
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On the info page, back returns to the map page; back closes the activity only on page 0.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Serves the prebuilt fragments from list by position, so the page count is list.size(), here
     * 2. getItem returns the same instances each time instead of creating new ones.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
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
