package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MyAbilityActivityTest {

    private static Activity openMyAbilities() {
        Activity list = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyAbilityActivity.class));
        TestSupport.waitUntil(() -> TestSupport.screen(list).contains("我的能力"));
        return list;
    }

    @Test
    public void anAbilityOpenedWithPhotosFromTheTileAndTheButtonThenShowsInMyList() throws Exception {
        TestSupport.freshStart();
        String[] me = Accounts.register("阿绿", false);
        Accounts.login(me[1]);
        Activity list = openMyAbilities();
        list.findViewById(R.id.btn_openup_ability).performClick();
        Activity open = TestSupport.startActivity(shadowOf(list).getNextStartedActivity());

        ((EditText) open.findViewById(R.id.edit_ability_name)).setText("摄影");
        ((EditText) open.findViewById(R.id.edit_ability_hourly_wage)).setText("100");
        ((EditText) open.findViewById(R.id.edit_ability_daily_wage)).setText("600");
        RecyclerView photos = open.findViewById(R.id.recyclerview_ability_photos);
        photos.getChildAt(0).performClick();
        Accounts.pick(open, Accounts.photo(Color.RED));
        open.findViewById(R.id.btn_add_ability_photos).performClick();
        Accounts.pick(open, Accounts.photo(Color.GREEN), Accounts.photo(Color.BLUE));
        assertEquals(4, photos.getAdapter().getItemCount());

        open.findViewById(R.id.btn_apply_for_ability).performClick();
        TestSupport.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(open.isFinishing());
        JSONArray mine = new JSONObject(Accounts.http("GET", "BUUser/" + me[0] + "/Capability", null)).getJSONArray("Content");
        assertEquals(3, mine.getJSONObject(0).getJSONArray("Photos").length());

        Activity again = openMyAbilities();
        TestSupport.waitUntil(() -> TestSupport.screen(again).contains("摄影 | 时薪 100 元/小时 | 日薪 600 元/天"));
    }
}
