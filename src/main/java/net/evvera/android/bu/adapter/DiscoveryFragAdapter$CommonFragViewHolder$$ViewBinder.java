/*
 * Binds the ten view fields of a DiscoveryFragAdapter.CommonFragViewHolder to views in a source
 * view, and clears them again. The fields are three texts, one clickable layout and six rounded
 * cover images. bind looks each one up by resource id and converts it to the field's type, and
 * unbind nulls the same ten fields. ButterKnife.bind in the holder's constructor runs this bind
 * before the constructor gathers the six covers into its list, so the covers are already set when
 * they are added.
 */
package net.evvera.android.bu.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import net.evvera.android.bu.R;

public class DiscoveryFragAdapter$CommonFragViewHolder$$ViewBinder<T extends DiscoveryFragAdapter.CommonFragViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and a view of another type makes castView fail. The
   * quoted text names the field in either message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_section_title, "field 'tvSectionTitle'");
    target.tvSectionTitle = finder.castView(view, R.id.tv_section_title, "field 'tvSectionTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag_or_topic_title, "field 'tvTagOrTopicTitle'");
    target.tvTagOrTopicTitle = finder.castView(view, R.id.tv_tag_or_topic_title, "field 'tvTagOrTopicTitle'");
    view = finder.findRequiredView(source, R.id.tv_num_of_user, "field 'tvNumOfUser'");
    target.tvNumOfUser = finder.castView(view, R.id.tv_num_of_user, "field 'tvNumOfUser'");
    view = finder.findRequiredView(source, R.id.btn_go_tag_or_topic_list, "field 'btnGoTagOrTopicList'");
    target.btnGoTagOrTopicList = finder.castView(view, R.id.btn_go_tag_or_topic_list, "field 'btnGoTagOrTopicList'");
    // The six cover ids are bound in order 1 to 6, matching the order in which the holder later
    // adds them to coverImgList.
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover1, "field 'imgHotTagTopicCover1'");
    target.imgHotTagTopicCover1 = finder.castView(view, R.id.img_hot_tag_topic_cover1, "field 'imgHotTagTopicCover1'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover2, "field 'imgHotTagTopicCover2'");
    target.imgHotTagTopicCover2 = finder.castView(view, R.id.img_hot_tag_topic_cover2, "field 'imgHotTagTopicCover2'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover3, "field 'imgHotTagTopicCover3'");
    target.imgHotTagTopicCover3 = finder.castView(view, R.id.img_hot_tag_topic_cover3, "field 'imgHotTagTopicCover3'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover4, "field 'imgHotTagTopicCover4'");
    target.imgHotTagTopicCover4 = finder.castView(view, R.id.img_hot_tag_topic_cover4, "field 'imgHotTagTopicCover4'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover5, "field 'imgHotTagTopicCover5'");
    target.imgHotTagTopicCover5 = finder.castView(view, R.id.img_hot_tag_topic_cover5, "field 'imgHotTagTopicCover5'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover6, "field 'imgHotTagTopicCover6'");
    target.imgHotTagTopicCover6 = finder.castView(view, R.id.img_hot_tag_topic_cover6, "field 'imgHotTagTopicCover6'");
  }

  /**
   * Only the fields are reset here; the holder's coverImgList is not touched.
   */
  @Override public void unbind(T target) {
    target.tvSectionTitle = null;
    target.tvTagOrTopicTitle = null;
    target.tvNumOfUser = null;
    target.btnGoTagOrTopicList = null;
    target.imgHotTagTopicCover1 = null;
    target.imgHotTagTopicCover2 = null;
    target.imgHotTagTopicCover3 = null;
    target.imgHotTagTopicCover4 = null;
    target.imgHotTagTopicCover5 = null;
    target.imgHotTagTopicCover6 = null;
  }
}
