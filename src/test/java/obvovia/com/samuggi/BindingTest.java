/*
 * Checks each generated view-binding class against its layout by reflection. For every class
 * listed, it calls the static inflate(LayoutInflater, ViewGroup, boolean) with an inflater taken
 * from a newly set-up ActivityStepFinal. It then asserts that the root and every public instance
 * field are non-null, and a failure message names the class and, where one is null, the field.
 */
package obvovia.com.samuggi;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import obvovia.com.samuggi.activity.ActivityStepFinal;
import obvovia.com.samuggi.databinding.*;

/** J23: every view-binding class inflates its layout and finds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Only the classes listed here are checked, so a binding generated for a new layout is not
     * covered until it is added.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityMapsBinding.class, ActivityPayBinding.class, ActivityPopupBinding.class,
            ActivitySchedulerBinding.class, ActivityStep3Binding.class, ActivityStep4AddBinding.class,
            ActivityStep4AddImageBinding.class, ActivityStep4Binding.class, ActivityStep5AddBinding.class,
            ActivityStep5Binding.class, ActivityStepBinding.class, ActivityStepClaimBinding.class,
            ActivityStepDisputantBinding.class, ActivityStepFinalBinding.class,
            ActivityStepMyAddDamageBinding.class, ActivityStepMyBinding.class, ActivityStepMyDamageBinding.class,
            ActivityStepMyInjuryAddBinding.class, ActivityStepMyInjuryBinding.class,
            ActivityStepMyTrueFalseBinding.class, ActivityStepPreBinding.class,
            ActivityStepWitnessAddAssetsBinding.class, ActivityStepWitnessAddBinding.class,
            FragmentCustomerClaimInfoBinding.class, FragmentCustomerClaimMapBinding.class,
            FragmentFiveBinding.class, FragmentOne1Binding.class, FragmentOne2Binding.class,
            FragmentOneBinding.class, FragmentThree1Binding.class, LayoutAssetsBinding.class,
            LayoutCarBinding.class, RowImageBinding.class, RowInjuryBinding.class, RowProvinceBinding.class,
            RowWitnessBinding.class};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        for (Class<?> type : BINDINGS) {
            // a new screen each time: a layout holding a map fragment inflates once per screen
            LayoutInflater inflater = Robolectric.buildActivity(ActivityStepFinal.class).setup().get().getLayoutInflater();
            // inflate is static, so the receiver is null. With no parent and false for attach it
            // returns the layout's root unattached, and the cast holds because generated bindings
            // implement ViewBinding.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            // getFields yields only public fields, inherited ones included; generated bindings
            // expose each view with an id as a public final field. Static fields are skipped
            // because they belong to no inflated instance.
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
