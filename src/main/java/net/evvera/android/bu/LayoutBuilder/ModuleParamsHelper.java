/*
 * Turns a list of layout sections into ModuleParams and reports each one to a listener as it
 * becomes ready. Advertisement sections are copied straight across. Tag and topic list sections
 * first request their cover posts through LayoutConfigService, then fill in the id, join count,
 * title, cover image paths and post ids before copying the section fields. Every finished item is
 * appended to a shared list and passed to loadItemFinish. A listener must be set before the
 * section list is processed.
 */
package net.evvera.android.bu.LayoutBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evvera.android.bu.LayoutConfig;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.ModuleParams;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.model.Section;
import net.evvera.android.bu.model.TagPost;
import net.evvera.android.bu.model.TopicPost;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.util.ToastUtils;

public class ModuleParamsHelper {
    /**
     * Wrapped with Collections.synchronizedList, so each add is atomic whether it comes from the
     * loop or from a response callback.
     */
    private List<ModuleParams> moduleParamsList = Collections.synchronizedList(new ArrayList<ModuleParams>());
    private AsyncLoadDoneListener listener;

    /**
     * 将URI转化为对应的数据(异步调用服务器)，完成后调用回调函数
     *
     * @param sectionList Section集合
     */
    public void putSectionListIntoModuleParams(List<Section> sectionList) {
        LayoutConfigService service = LayoutConfigService.getInstance();
        int listSize = sectionList.size();
        for (int i = 0; i < listSize; i++) {
            Section item = sectionList.get(i);
            final ModuleParams params = new ModuleParams();
            // Display types with no case here produce no ModuleParams and no listener call.
            switch (item.getDisplayType()) {
                case LayoutConfig.TAGLIST1:
                    // This locks on the listener, so setAsyncLoadDoneListener must be called
                    // first; a null listener throws NullPointerException here or in the ADS
                    // branches.
                    synchronized (listener) {
                        service.getTagPosts(item.getContentRequestURI(), item.getContentRequestParameters().getTag(),
                                item.getContentRequestParameters().getDisplayType(), new WebAccessResponseWrapper<TagPost>() {
                                    @Override
                                    public void OnSuccess() {
                                        // When the response body yields no data, nothing is added
                                        // and the listener hears nothing for this section.
                                        if (null != getData()) {
                                            params.topicOrTagId = getData().getTag().getID();
                                            params.numOfJoinIn = getData().getRefCount();
                                            params.tagOrTopicTitle = getData().getTag().getDisplayContent();
                                            List<Post> postList = getData().getCoverPosts();
                                            List<String> coverImgPathList = new ArrayList<String>();
                                            // Caps the covers at six. For example, 9 cover posts
                                            // give 6 paths and 6 ids, and 4 cover posts give 4 of
                                            // each. The same bound drives both loops, so the two
                                            // lists stay the same length.
                                            int listSize = getData().getCoverPosts().size() > 6 ? 6 : getData().getCoverPosts().size();
                                            for (int i = 0; i < listSize; i++) {
                                                // Each cover post must have at least one media file;
                                                // only the first file's path is used.
                                                coverImgPathList.add(postList.get(i).getMediaFiles().get(0).getFilePath());
                                            }
                                            params.coverImgPathList = coverImgPathList;

                                            List<Long> ids = new ArrayList<Long>();
                                            for (int i = 0; i < listSize; i++) {
                                                ids.add(getData().getCoverPosts().get(i).getID());
                                            }
                                            params.postIdList = ids;
                                            // Section fields are copied only after the cover data
                                            // is set, so the params are complete before they are
                                            // stored and announced.
                                            dataTransfer(item, params);
                                            moduleParamsList.add(params);
                                            listener.loadItemFinish(params);
                                        }
                                    }

                                    @Override
                                    public void OnFailure() {
                                        // A failed request only shows a toast with the server or
                                        // network message; that section adds no params.
                                        ToastUtils.showShort(getMessage());
                                    }
                                });
                    }

                    break;
                case LayoutConfig.ADS1:
                    // Advertisement sections need no request: they are stored and reported during
                    // the loop. When the tag and topic requests answer asynchronously, the
                    // listener may therefore see items in a different order than sectionList; Sort
                    // is copied to allow reordering.
                    dataTransfer(item, params);
                    moduleParamsList.add(params);
                    listener.loadItemFinish(params);
                    break;
                case LayoutConfig.ADS2:
                    dataTransfer(item, params);
                    moduleParamsList.add(params);
                    listener.loadItemFinish(params);
                    break;
                // Identical to the tag branch, except that it calls getTopicPosts and reads its id
                // and title from the topic.
                case LayoutConfig.TOPICLIST1:
                    synchronized (listener) {
                        service.getTopicPosts(item.getContentRequestURI(), item.getContentRequestParameters().getTopic(),
                                item.getContentRequestParameters().getDisplayType(), new WebAccessResponseWrapper<TopicPost>() {
                                    @Override
                                    public void OnSuccess() {
                                        if (null != getData()) {
                                            params.topicOrTagId = getData().getTopic().getID();
                                            params.numOfJoinIn = getData().getRefCount();
                                            params.tagOrTopicTitle = getData().getTopic().getDisplayContent();
                                            List<Post> postList = getData().getCoverPosts();
                                            List<String> coverImgPathList = new ArrayList<String>();
                                            int listSize = getData().getCoverPosts().size() > 6 ? 6 : getData().getCoverPosts().size();
                                            for (int i = 0; i < listSize; i++) {
                                                coverImgPathList.add(postList.get(i).getMediaFiles().get(0).getFilePath());
                                            }
                                            params.coverImgPathList = coverImgPathList;

                                            List<Long> ids = new ArrayList<Long>();
                                            for (int i = 0; i < listSize; i++) {
                                                ids.add(getData().getCoverPosts().get(i).getID());
                                            }
                                            params.postIdList = ids;
                                            dataTransfer(item, params);
                                            moduleParamsList.add(params);
                                            listener.loadItemFinish(params);
                                        }
                                    }

                                    @Override
                                    public void OnFailure() {
                                        ToastUtils.showShort(getMessage());
                                    }
                                });
                    }

                    break;
            }

        }
    }

    /**
     * Copies the section's identity, display type, sort order, title, content and request settings
     * onto the params; it leaves the cover fields alone.
     */
    private void dataTransfer(Section item, ModuleParams params) {
        params.ID = item.getID();
        params.CanRefresh = item.isCanRefresh();
        params.Content = item.getContent();
        params.ContentRequestFromURI = item.isContentRequestFromURI();
        params.ContentRequestParameters = item.getContentRequestParameters();
        params.ContentRequestURI = item.getContentRequestURI();
        params.DisplayType = item.getDisplayType();
        params.Sort = item.getSort();
        params.Title = item.getTitle();
    }

    public void setAsyncLoadDoneListener(AsyncLoadDoneListener listener) {
        this.listener = listener;
    }

    /**
     * loadItemFinish receives each ModuleParams once it is filled and stored.
     */
    public interface AsyncLoadDoneListener {
        void loadItemFinish(ModuleParams params);

        void loadFinish(List<ModuleParams> moduleParamsList);
    }
}
