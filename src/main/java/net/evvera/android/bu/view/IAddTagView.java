/*
 * Contract for the add-tag activity: it sets a tag title, loads the tag strings and reads the
 * typed tag text.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.ui.activity.AddTagActivity;

public interface IAddTagView extends IBaseView<AddTagActivity> {
    void setTagByTagLayout(String title);

    void initTags(List<String> tags);

    /**
     * 获取EditText输入的标签内容
     */
    String getTagOnEditText();
}
