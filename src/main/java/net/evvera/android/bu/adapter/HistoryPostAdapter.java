/*
 * Shows the signed-in user's posts as a list with two row layouts. Posts with more than one media
 * file get a horizontal photo strip fed by a HistoryPostPhotoAdapter, and all other posts show at
 * most one photo. getItemViewType picks the layout from the media count, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it from mPostList, which addDatas replaces as a whole.
 * Tapping a row opens PostDetailActivity with the post's ID. Tapping the delete icon opens an
 * operation dialog and then a confirm dialog, and a successful server delete re-fetches the user's
 * posts through initHistoryPost, which calls addDatas again.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.MediaFile;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.ui.activity.PostDetailActivity;
import net.evvera.android.bu.util.ToastUtils;

public class HistoryPostAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list for every row. Only addDatas changes it, so a position from getLayoutPosition
     * indexes into it until the next refresh.
     */
    private List<Post> mPostList = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. The octal literals 00 and 01 are simply 0 and 1, and the codes only need
     * to differ.
     */
    private static final int TYPE_SINGLE_IMG = 00;
    private static final int TYPE_MULTI_IMG = 01;
    /**
     * Shared instances: mPostApi deletes a post, mBUUserApi re-fetches the list, and mUserdao
     * supplies the current user's ID for that fetch.
     */
    private PostApi mPostApi = PostApi.getInstance();
    private BUUserApi mBUUserApi = BUUserApi.getInstance();
    private UserDao mUserdao = UserDaoImpl.getInstance();

    public HistoryPostAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_MULTI_IMG gets the single-photo layout, so the two branches
        // cover every value getItemViewType returns.
        if(viewType == TYPE_MULTI_IMG){
            return new HistoryPostMultiViewHolder(
                    mInflater.inflate(R.layout.item_history_post_multi, parent, false));
        }else
            return new HistoryPostSingleViewHolder(
                    mInflater.inflate(R.layout.item_history_post_single, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the post, so it matches the holder class onCreateViewHolder
        // built for the same position, and the cast below holds.
        if(getItemViewType(position) == TYPE_MULTI_IMG){
            HistoryPostMultiViewHolder multiViewHolder = (HistoryPostMultiViewHolder)holder;
            Glide.with(mContext).load(mPostList.get(position).getAuthor().getAvatar()).centerCrop()
                    .into(multiViewHolder.imgUserHead);
            multiViewHolder.userName.setText(mPostList.get(position).getAuthor().getNickName());
            multiViewHolder.postDate.setText(mPostList.get(position).getDateCreatedDescription());
            // A new layout manager and a new photo adapter are set on every bind.
            // HistoryPostPhotoAdapter.addDatas appends, so starting from an empty adapter keeps
            // the strip to this post's files and a recycled row shows none of another post's
            // photos.
            multiViewHolder.recyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            HistoryPostPhotoAdapter adapter = new HistoryPostPhotoAdapter(mContext);
            multiViewHolder.recyclerView.setAdapter(adapter);
            multiViewHolder.recyclerView.setNestedScrollingEnabled(true);
            // addDatas(List<MediaFile> imgList)
            adapter.addDatas(mPostList.get(position).getMediaFiles());
            // Counts go through String.valueOf because setText with a bare int would be read as a
            // string resource ID.
            multiViewHolder.numOfLove.setText(String.valueOf(mPostList.get(position).getLikeCount()));
            multiViewHolder.numOfComment.setText(String.valueOf(mPostList.get(position).getCommentCount()));
        }
        else {
            HistoryPostSingleViewHolder postSingleViewHolder = (HistoryPostSingleViewHolder)holder;
            Glide.with(mContext).load(mPostList.get(position).getAuthor().getAvatar()).centerCrop()
                    .into(postSingleViewHolder.imgUserHead);
            postSingleViewHolder.userName.setText(mPostList.get(position).getAuthor().getNickName());
            postSingleViewHolder.postDate.setText(mPostList.get(position).getDateCreatedDescription());
            // The first media file is loaded only when there is at least one. Otherwise
            // photoInPost is cleared, so a recycled row shows no other post's photo.
            if (mPostList.get(position).getMediaFiles() != null
                    && mPostList.get(position).getMediaFiles().size() >= 1)
                Glide.with(mContext).load(mPostList.get(position).getMediaFiles().get(0).getFilePath())
                        .centerCrop()
                        .into(postSingleViewHolder.photoInPost);
            else
                postSingleViewHolder.photoInPost.setImageDrawable(null);
            postSingleViewHolder.numOfLove.setText(String.valueOf(mPostList.get(position).getLikeCount()));
            postSingleViewHolder.numOfComment.setText(String.valueOf(mPostList.get(position).getCommentCount()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Two or more media files pick the strip layout, and one file or an empty list picks the
        // single layout. For example, 3 files give TYPE_MULTI_IMG and 1 file gives
        // TYPE_SINGLE_IMG.
        return mPostList.get(position).getMediaFiles().size() > 1 ? TYPE_MULTI_IMG : TYPE_SINGLE_IMG;
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }
    /**
     * 从服务器拿到的最新的数据list，然后更新view
     * 只需要刷新一下界面就ok了。
     * */
    public void addDatas(List<Post> postList){
        // Clearing before adding makes this a full replace rather than an append, and
        // notifyDataSetChanged then rebinds every row. initHistoryPost calls it with each new
        // server result.
        mPostList.clear();
        mPostList.addAll(postList);
        notifyDataSetChanged();
    }

    /**
     * Holder for the strip layout. Its row-tap and delete-tap listeners read the row's position at
     * click time, not the position it was bound with.
     */
    private class HistoryPostMultiViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgUserHead;
        TextView userName;
        TextView postDate;
        ImageView deletePost;
        RecyclerView recyclerView;
        TextView numOfLove;
        TextView numOfComment;

        public HistoryPostMultiViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_history_post_username);
            postDate = (TextView) itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView) itemView.findViewById(R.id.btn_delete_post);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_photo_in_post);
            numOfLove = (TextView) itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView) itemView.findViewById(R.id.tv_num_of_comment);

            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHistoryPostOperateDialog(getLayoutPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the ID matches the post
                    // this row currently shows in mPostList.
                    long postID = mPostList.get(getLayoutPosition()).getID();
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("postID", postID);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * Holder for the single-photo layout. Its listeners behave the same as those in
     * HistoryPostMultiViewHolder.
     */
    private class HistoryPostSingleViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgUserHead;
        TextView userName;
        TextView postDate;
        ImageView deletePost;
        ImageView photoInPost;
        TextView numOfLove;
        TextView numOfComment;

        public HistoryPostSingleViewHolder(View itemView) {
            super(itemView);
            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_post_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_history_post_username);
            postDate = (TextView) itemView.findViewById(R.id.tv_post_date);
            deletePost = (ImageView) itemView.findViewById(R.id.btn_delete_post);
            photoInPost = (ImageView) itemView.findViewById(R.id.img_photo_in_post);
            numOfLove = (TextView) itemView.findViewById(R.id.tv_num_of_love);
            numOfComment = (TextView) itemView.findViewById(R.id.tv_num_of_comment);

            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHistoryPostOperateDialog(getLayoutPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long postID = mPostList.get(getLayoutPosition()).getID();
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("postID", postID);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * 以PopupWindow的形式在view下方显示删除操作。
     * */
    private void showHistoryPostOperate(View view, int position) {

        // Shows the delete action in a popup below the given view. Its delete entry goes straight
        // to the confirm dialog of showDeleteDialog.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_history_operate, null);
        TextView delete = (TextView) contentView.findViewById(R.id.btn_delete_post);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showDeleteDialog(position);
            }
        });

        // The final true makes the popup focusable, so it receives input while it is shown.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        popupWindow.setTouchable(true);
        // Returning false lets every touch pass through to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_white));
        popupWindow.showAsDropDown(view);
    }
    /**
     * 以对话框的形式显示删除和取消操作。
     * */

    private void showHistoryPostOperateDialog(final int position){
        // Builds a dialog from the same dialog_history_operate layout. Both of its buttons close
        // it, and delete first hands the position on to showDeleteDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择操作");
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_history_operate, null);
        TextView delete = (TextView) view.findViewById(R.id.btn_delete_post);
        TextView cancel = (TextView)view.findViewById(R.id.btn_cancel_operate);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // An outside touch does not close the dialog, so the user has to choose delete or cancel.
        // The back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDeleteDialog(final int position){
        // Asks for confirmation before deleting. The post ID is looked up in mPostList only when
        // confirm is pressed, using the position captured when the operation dialog opened.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除这个帖子吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On success the whole list is re-fetched from the server instead of one row being
                // removed locally, so the list matches the server. On failure the list stays as it
                // is and only a toast is shown.
                mPostApi.deletePost(mPostList.get(position).getID(), new WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {
                        ToastUtils.showShort(mContext.getApplicationContext(), "删除成功");
                        initHistoryPost();
                    }

                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(mContext.getApplicationContext(), "删除失败，请重试");
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return;
    }

    public void initHistoryPost(){
        // Fetches one page of the signed-in user's posts, using the default page size and index,
        // and replaces the list with the result.
        mBUUserApi.getUserAllPosts(mUserdao.getUserInfo().getId(), Constants.DEFAULT_PAGE_SIZE, Constants.DEFAULT_PAGE_INDEX,
                new WebAccessResponseWrapper<List<Post>>() {
            @Override
            public void OnSuccess() {
                // A null payload leaves the current rows untouched. The failure path also changes
                // nothing except showing a toast.
                if(getData() != null){
                    addDatas(getData());
                }
            }

            @Override
            public void OnFailure() {
                ToastUtils.showShort(mContext.getApplicationContext(), "刷新失败，请重试");
            }
        });
    }
}
