package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;

@RunWith(RobolectricTestRunner.class)
public class OpenUpAbilityActivityTest {

    @Test
    public void nameAndBothWagesAreCheckedInOrderAndBlanksCountAsEmpty() {
        Activity open = Robolectric.buildActivity(OpenUpAbilityActivity.class).setup().get();
        String[][] cases = {{"", "1", "1", "名称不能为空"}, {"  ", "1", "1", "名称不能为空"},
                {"摄影", " ", "", "时薪不能为空"}, {"摄影", "1", " ", "日薪不能为空"}};
        for (String[] c : cases) {
            ((EditText) open.findViewById(R.id.edit_ability_name)).setText(c[0]);
            ((EditText) open.findViewById(R.id.edit_ability_hourly_wage)).setText(c[1]);
            ((EditText) open.findViewById(R.id.edit_ability_daily_wage)).setText(c[2]);
            open.findViewById(R.id.btn_apply_for_ability).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(open.isFinishing());
    }
}
