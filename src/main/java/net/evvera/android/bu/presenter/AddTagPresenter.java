/*
 * Backs the add-tag screen. It fetches hot tags from the server and hands only their display
 * strings to the view. A tapped tag is appended to the edit text's contents, joined with a
 * full-width comma. When the user finishes, the edited tag string goes back to the calling
 * activity as the "tags" extra with RESULT_OK, and that activity is then finished.
 */
package net.evvera.android.bu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Tag;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.TagsApi;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IAddTagView;

public class AddTagPresenter extends BasePresenter<IAddTagView> {

	private TagsApi mTagsApi = TagsApi.getInstance();

	//从服务器端初始化标签栏集合
	public void initTagFromServer(){
		mTagsApi.getHotTags(new WebAccessResponseWrapper<List<Tag>>(){
			@Override
			public void OnSuccess() {
				List<Tag> data = getData();
				List<String> result = new ArrayList<>();
				for (Tag item : data){
					// Only each tag's display text reaches the view, kept in server order.
					result.add(item.getDisplayContent());
				}
				getView().initTags(result);
			}

			@Override
			public void OnFailure() {
				ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
			}
		});
	}

	//完成添加标签
	public void finishAddTag(){

		Activity activity = getView().getWeakReference().get();
		Intent data = new Intent();
		data.putExtra("tags", getView().getTagOnEditText());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	/**
	 * 点击标签栏子元素时，经子元素内容字符串拼接为标签长字符串添加到editText上
	 */
	public void setTagByTagLayout(String tag){

		String result;
		// With "a" already in the box, tapping "b" gives "a，b" with a full-width comma; an empty
		// box takes the tapped tag alone.
		if (TextUtils.isEmpty(getView().getTagOnEditText())){
			result = tag;
		}else{
			result = getView().getTagOnEditText() + "，" + tag;
		}
		getView().setTagByTagLayout(result);
	}

	/**
	 * 将标签长字符串解析为标签可变长数组
	 */
	private ArrayList<String> parseTagStringToArray(){

		String tagStr = getView().getTagOnEditText();
		ArrayList<String> tags;
		// Empty text returns null rather than an empty list.
		if (TextUtils.isEmpty(tagStr)){
			tags = null;
		}else{
			tags = new ArrayList<>();
			int i = 0, count = 0;
			while (i < tagStr.length()){
				// Splits on the same full-width comma that setTagByTagLayout writes; the text
				// after the last separator is added only once more than one separator has been
				// found.
				int index = tagStr.indexOf("，", i);
				if (index != -1) {
					String substring = tagStr.substring(i, index);
					i = index + 1;
					tags.add(substring);
					++count;
				} else {
					if (count > 1){
						tags.add(tagStr.substring(i, tagStr.length()));
					}
					break;
				}
			}
		}
		return tags;
	}
}
