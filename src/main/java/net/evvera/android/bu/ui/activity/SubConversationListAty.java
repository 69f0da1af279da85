/*
 * Shows the sub-conversation list layout as it is, because its hooks for views, data and listeners
 * do nothing.
 */
package net.evvera.android.bu.ui.activity;

import net.evvera.android.bu.R;
import net.evvera.android.bu.ui.activity.base.BaseActivity;

public class SubConversationListAty extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_subconversation_list);
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initListener() {

    }
}
