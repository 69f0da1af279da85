/*
 * Finishes the add-topic step by starting PostDetailActivity from the view's activity reference,
 * with no extras on the intent.
 */
package net.evvera.android.bu.presenter;

import android.content.Context;
import android.content.Intent;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.ui.activity.PostDetailActivity;
import net.evvera.android.bu.view.IAddTopicView;

public class AddTopicPresenter extends BasePresenter<IAddTopicView> {

	/**
	 * 完成添加话题，跳转到帖子详情页面
	 */
	public void finishAddTopic(){

		// The reference's target is cast to Context so it can both build the explicit intent and
		// start it.
		Context activity = (Context) getView().getAtyReference().get();
		activity.startActivity(new Intent(activity, PostDetailActivity.class));
	}
}
