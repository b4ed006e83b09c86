/*
 * Shows the step-claim layout and keeps itself as context; no views are bound and no intent data
 * is read.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import obvovia.com.samuggi.R;

public class ActivityStepClaim extends AppCompatActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_claim);

        context = this;
    }

}
