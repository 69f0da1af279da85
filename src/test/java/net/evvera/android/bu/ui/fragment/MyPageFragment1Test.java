package net.evvera.android.bu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.ui.activity.Accounts;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.ui.activity.MyAbilityActivity;
import net.evvera.android.bu.ui.activity.MyPhotoPageActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPageFragment1Test {

    @Test
    public void myTabShowsMeWithScoreCachesMyHeadAndOpensMyPageAndAbilities() throws Exception {
        TestSupport.freshStart();
        MainActivity main = Accounts.login(Accounts.register("阿岚", true)[1]);
        ((RadioButton) main.findViewById(R.id.rb_mycenter)).setChecked(true);
        TestSupport.waitUntil(() -> main.findViewById(R.id.tv_my_yanzu_score) != null
                && "0".equals(((TextView) main.findViewById(R.id.tv_my_yanzu_score)).getText().toString())
                && ((ImageView) main.findViewById(R.id.img_my_user_head)).getDrawable() != null);
        assertTrue(TestSupport.screen(main), TestSupport.screen(main).contains("个人资料 | 阿岚 | 颜值 | 0"));
        assertTrue(UserDaoImpl.getInstance().getUserHeadImg() != null);
        assertEquals(R.drawable.shape_btn_blue, shadowOf(main.findViewById(R.id.tv_yanzu).getBackground()).getCreatedFromResId());

        main.findViewById(R.id.btn_my_page).performClick();
        assertEquals(MyPhotoPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_my_ability).performClick();
        assertEquals(MyAbilityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
