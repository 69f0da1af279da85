package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SubConversationListAtyTest {

    @Test
    public void itsRongImAddressOpensItWithItsLayout() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://net.evvera.android.bu/subconversationlist?type=group"));
        // Resolution goes through the package manager, so it exercises the manifest's intent
        // filter rather than naming the class.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SubConversationListAty.class.getName(), target.activityInfo.name);
        // Making the intent explicit lets Robolectric build exactly the resolved activity while
        // keeping the address as its data.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // The screen text is the class name followed by the list's title.
        assertEquals("SubConversationListAty | 会话列表", TestSupport.screen(Robolectric.buildActivity(SubConversationListAty.class, intent).setup().get()));
    }
}
