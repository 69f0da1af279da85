/*
 * Loads one page of comments for the logged-in user and hands them to the view's refresh method,
 * or shows the failure message as a toast. The user id comes from the user info stored through
 * UserDao.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.view.ILeaveMessage;

public class LeaveMsgPresenter extends BasePresenter<ILeaveMessage>{

	PostApi mPostApi = PostApi.getInstance();
	UserDao mUserDao = UserDaoImpl.getInstance();

	/**
	 * 从服务器获取当前用户评论
	 */
	public void getPostComments(int pageSize, int pageIndex){

		mPostApi.getPostsComments(getCurrentUserId(), pageSize, pageIndex,
				new WebAccessResponseWrapper<List<Comment>>() {
			@Override
			public void OnSuccess() {
				getView().refreshDatas(getData());
			}

			@Override
			public void OnFailure() {
				getView().showToast(getMessage());
			}
		});
	}

	/**
	 * 获取当前用户id
	 */
	private long getCurrentUserId(){
		// Reads the stored user info on every request rather than keeping the id in a field, so it
		// reflects the most recently saved user.
		return mUserDao.getUserInfo().getId();
	}
}
