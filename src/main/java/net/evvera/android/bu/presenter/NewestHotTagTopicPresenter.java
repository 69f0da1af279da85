/*
 * Loads the first page of posts for one tag or one topic, sorted as hot or newest, and hands them
 * to the view's recycler. `initData` picks the `PostApi` call from `iTagOrTopic`; both calls send
 * the page size 10, the index 0, an empty string and the `hotOrNewest` value unchanged. A failure
 * shows the server's message as a short toast, using the fragment's activity as the context.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.ui.fragment.NewestHotTagTopicFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.INewestHotTagTopicView;

public class NewestHotTagTopicPresenter extends BasePresenter<INewestHotTagTopicView> {

    /**
     * Values for `iTagOrTopic`; each one selects which `PostApi` endpoint `initData` calls.
     */
    public  static final int IS_TAG = 0;
    public  static final int IS_TOPIC = 1;

    /**
     * Values passed through unchanged as the sort argument: 1 for hot, 0 for newest.
     */
    public static final int HOT = 1;
    public static final int NEWEST = 0;

    /**
     * Always the first page of 10 posts; this presenter does no further paging.
     */
    private static final int DEFAULT_PAGE_INDEX = 0;
    private static final int PAGE_SIZE = 10;


    PostApi mPostApi = PostApi.getInstance();

    public void initData(int iTagOrTopic,long tagORtopicID,int hotOrNewest)
    {
        // Any value other than `IS_TAG` or `IS_TOPIC` matches no case, so no request is made and
        // the view is not touched.
        switch (iTagOrTopic)
        {
            case IS_TAG:

                mPostApi.getPostsOnTag(tagORtopicID,
                        PAGE_SIZE,
                        DEFAULT_PAGE_INDEX,
                        "",
                        hotOrNewest,
                        new WebAccessResponseWrapper<List<Post>>() {
                            @Override
                            public void OnSuccess() {
                                getView().initRecyclerData(getData());
                            }

                            @Override
                            public void OnFailure() {

                                // The toast needs a `Context`, so it is taken from the fragment's
                                // host activity.
                                ToastUtils.showShort(getView().getWeakReference().get().getActivity(),getMessage());
                            }
                        });
                break;

            case IS_TOPIC:

                mPostApi.getPostOnTopic(tagORtopicID,
                        PAGE_SIZE,
                        DEFAULT_PAGE_INDEX,
                        "",
                        hotOrNewest,
                        new WebAccessResponseWrapper<List<Post>>() {
                            @Override
                            public void OnSuccess() {
                                getView().initRecyclerData(getData());
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(getView().getWeakReference().get().getActivity(),getMessage());
                            }
                        });
                break;


        }
    }
}
