/*
 * Loads the header of a tag page or topic page. The caller passes "tagPage" or "topicPage", and
 * the first page of posts for the id is requested. The title and reference count come from the
 * first post's first tag or topic, and up to three author avatars are shown. Any other page kind
 * sends no request. On failure the server message is shown as a toast.
 */
package net.evvera.android.bu.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IAllTagView;

public class AllTagTopicPresenter extends BasePresenter<IAllTagView>{

	/**
	 * Request parameters are the first page, index 0, of ten posts with order type 0; an empty
	 * string is passed as the fourth argument.
	 */
	private static final int DEFAULT_PAGE_SIZE = 10;
	private static final int DEFAULT_PAGE_INDEX = 0;
	private static final int ORDER_TYPE = 0;

	private PostApi postApi =  PostApi.getInstance();


	public void initUserHeadList(String tagOrTopic, long id){

		if (TextUtils.equals(tagOrTopic, "tagPage")) {
			postApi.getPostsOnTag(id, DEFAULT_PAGE_SIZE, DEFAULT_PAGE_INDEX,
					"", ORDER_TYPE, new WebAccessResponseWrapper<List<Post>>() {
						@Override
						public void OnSuccess() {

							// An empty page returns early and leaves the title, count and avatars
							// as they were.
							if (getData().isEmpty()) return;
							// The header is taken from the first tag of the first post returned,
							// not looked up by the requested id.
							getView().setTitle(getData().get(0).getTags().get(0).getDisplayContent());
							getView().setRefCount(getData().get(0).getTags().get(0).getRefCount());
							// Avatars come from the first min(size, 3) posts in response order: 5
							// posts give 3 avatars, 2 posts give 2.
							if (getData().size() >= 3) {
								List<String> imgPath = new ArrayList<>(3);
								for (int i = 0; i < 3; ++i) {
									imgPath.add(getData().get(i).getAuthor().getAvatar());
								}
								getView().setUserHeadList(imgPath);
							} else if (getData().size() > 0 && getData().size() < 3) {
								List<String> imgPath = new ArrayList<>(getData().size());
								for (int i = 0; i < getData().size(); ++i) {
									imgPath.add(getData().get(i).getAuthor().getAvatar());
								}
								getView().setUserHeadList(imgPath);
							}
						}

				@Override
				public void OnFailure() {
					ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
				}
			});
		}else if(TextUtils.equals(tagOrTopic,"topicPage")){
			// Same flow as the tag branch, but it reads the first post's first topic instead of
			// its first tag.
			postApi.getPostOnTopic(id, DEFAULT_PAGE_SIZE, DEFAULT_PAGE_INDEX, "", ORDER_TYPE, new WebAccessResponseWrapper<List<Post>>() {
				@Override
				public void OnSuccess() {
					if (getData().isEmpty()) return;
					getView().setTitle(getData().get(0).getTopics().get(0).getDisplayContent());
					getView().setRefCount(getData().get(0).getTopics().get(0).getRefCount());
					int count = getData().size();
					if (count >= 3) {
						List<String> imgPath = new ArrayList<>(3);
						for (int i = 0; i < 3; ++i) {
							imgPath.add(getData().get(i).getAuthor().getAvatar());
						}
						getView().setUserHeadList(imgPath);
					} else if (count > 0 && count < 3) {
						List<String> imgPath = new ArrayList<>(getData().size());
						for (int i = 0; i < count; ++i) {
							imgPath.add(getData().get(i).getAuthor().getAvatar());
						}
						getView().setUserHeadList(imgPath);
					}
				}

				@Override
				public void OnFailure() {
					ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
				}
			});
		}
	}
}
