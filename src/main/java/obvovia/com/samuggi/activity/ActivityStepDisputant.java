/*
 * Shows the disputant step layout and binds only its next button, which hands control to
 * ActivityCustomerClaim and closes this screen.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.model.Step;

public class ActivityStepDisputant extends AppCompatActivity {

    Context context;
    int REQUEST_CAMERA = 0;

    EditText edtPhone;
    RadioButton rdb_is_license,rdb_no_license,rdb_is_witness,rdb_no_witness;

    private Step obj;
    private ImageView btnImage;
    Uri uri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_disputant);

        context = this;



        TextView btn_next = (TextView)findViewById(R.id.btn_next);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // With CLEAR_TOP, an ActivityCustomerClaim already in the task comes to the front
                // with everything above it removed; otherwise a new one starts. finish then drops
                // this screen so back does not return to it.
                Intent step = new Intent(context, ActivityCustomerClaim.class);
                step.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(step);
                finish();
            }
        });

    }


}
