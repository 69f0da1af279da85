/*
 * Holds Android UI helpers. They set up toolbars and add RecyclerView item decorations whose gaps
 * come from measured widths. They also measure views, tint the KitKat status bar, round bitmap
 * corners and pin a notice view to the top of a parent. The nested DialogCreator keeps one
 * AlertDialog.Builder and the last dialog built from it. Each of its show methods sets the
 * builder's view, creates and shows a dialog and stores it so inner buttons can close it through
 * hideDialog. Some dialogs call the wallet and user web APIs and react in callbacks with toasts, a
 * wallet screen or a private chat.
 */
package net.evvera.android.bu.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rockerhieu.emojicon.EmojiconEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.adapter.PickPhotoOperationAdapter;
import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.service.WalletApi;
import net.evvera.android.bu.ui.activity.WalletActivity;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;

public class ViewUtils {

    /**
     * Sets the title before installing the toolbar as the support action bar, then shows the
     * home/up arrow. If no action bar results, it throws NullPointerException. Handling the
     * arrow's click is left to the activity.
     */
    public static void initSimpleToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        ActionBar actionbar = activity.getSupportActionBar();

        if (actionbar == null) {
            throw new NullPointerException(" ToolBar 不能为空!");
        } else {
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Draws a horizontal line along the bottom edge of each visible row. The item offsets are left
     * unchanged, so the line overlaps the row's last pixel rather than taking extra space.
     */
    public static void addBorderToRecyclerView(RecyclerView recyclerView) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Default Paint settings give a black hairline; this one instance is reused for every
            // draw.
            Paint paint = new Paint();

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Drawing in onDrawOver puts the lines above the row contents rather than beneath
                // them.
                super.onDrawOver(c, parent, state);
                // Only attached children are visited, so rows scrolled off screen get no line
                // until they are laid out again.
                int size = parent.getChildCount();
                for (int i =0; i< size; i++){
                    View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(),child.getBottom(),child.getRight(),child.getBottom(),paint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

    }

    /**
     * Spreads itemCount equal-width items so the gaps between them fill the parent's inner width,
     * with no gap before the first or after the last. Example: an inner width of 1000 and four
     * items 200 wide give (1000 - 800) / 3 = 66 px. Items 1 to 3 get that as a left offset.
     */
    public static void addHorizontalSpacing (RecyclerView recyclerView, int itemCount) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int parentViewWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();

                // Uses the first attached child's width for all items, so at least one child must
                // be laid out and all items are assumed to share that width.
                int childViewWidth = parent.getChildAt(0).getMeasuredWidth();

                int spacing = ( parentViewWidth - itemCount*childViewWidth )/(itemCount-1);

                int position = parent.getChildAdapterPosition(view);
                if ( position != 0 ) {
                    outRect.left = spacing;
                }
            }
        });
    }

    /**
     * Like addHorizontalSpacing, but it ignores padding and divides the leftover width into
     * itemCount + 1 gaps. Every item, including the first, gets the gap as a left offset, which
     * leaves the last gap on the right. Example: width 1000 and four items of 200 give 200 / 5 =
     * 40 px each.
     */
    public static void addHorizontalSpacingPlus(RecyclerView recyclerView, int itemCount){
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int parentViewWidth = parent.getMeasuredWidth();

                int childViewWidth = parent.getChildAt(0).getMeasuredWidth();

                int spacing = ( parentViewWidth - itemCount*childViewWidth )/(itemCount+1);

                outRect.left = spacing;
            }
        });
    }

    /**
     * Computes the same width-based gap as addHorizontalSpacingPlus, from the parent's and the
     * first child's measured widths. It applies the gap as a top offset on every item.
     */
    public static void addVerticalSpacingPlus(RecyclerView recyclerView, int itemCount){
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int parentViewWidth = parent.getMeasuredWidth();

                int childViewWidth = parent.getChildAt(0).getMeasuredWidth();

                int spacing = ( parentViewWidth - itemCount*childViewWidth )/(itemCount+1);

                outRect.top = spacing;
            }
        });
    }

    /**
     * Gives a grid with itemCount columns a fixed 6 px gap, split between neighbouring cells so
     * every gap totals 6 px. With three columns and includeEdge, columns 0, 1 and 2 get left/right
     * offsets of 6/2, 4/4 and 2/6. Without includeEdge they get 0/4, 2/2 and 4/0, so the outer
     * edges touch the parent. Integer division rounds each share down.
     */
    public static void addSpacingToGridLayout(RecyclerView recyclerView, final int itemCount, final boolean includeEdge) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // 项目在九宫格中的位置
                int position = parent.getChildAdapterPosition(view);
                // 九宫格列数
                int column = position % itemCount;
                // 间距
                int spacing = 6;
                // 列数
                int spanCount = itemCount;

                if (includeEdge) {
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;

                    // With edges, only the first row gets a top gap and every row gets a bottom
                    // gap, so rows are 6 px apart with 6 px above and below.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    outRect.left = column * spacing / spanCount;
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                    // Without edges, a top gap goes on every row but the first, so there is
                    // spacing only between rows.
                    if (position >= spanCount) {
                        outRect.top = spacing;
                    }
                }
            }
        });
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the size the view wants regardless of its
     * layout params or any parent. The result is returned as {width, height}. The measurement
     * replaces the view's measured size until its next layout pass.
     */
    public static int[] getViewWidthAndHeight(View view) {

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(width, height);

        int[] param = new int[2];

        param[0] = view.getMeasuredWidth();
        param[1] = view.getMeasuredHeight();

        return param;
    }

    /**
     * Acts only on API 19 exactly; on every other version the call does nothing. It makes the
     * status bar translucent and then paints the status and navigation bars with the given color
     * resource.
     */
    public static void setTranslucentStatusColor(Activity activity, @ColorRes int color) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
            me.crosswall.photo.pick.util.SystemBarTintManager tintManager = new me.crosswall.photo.pick.util.SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        }

    }

    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears the translucent-status flag without touching other window flags.
            // setAttributes then applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * View.setElevation exists only from Lollipop, so earlier versions skip it and show no shadow.
     */
    public static void isLolipopThanSetElevation(View view, float elevationPX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevationPX);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with 12 px rounded corners; the input bitmap
     * is not changed. An opaque rounded rectangle is drawn first as a mask. SRC_IN then keeps
     * source pixels only where the mask is, so the mask's gray color never shows, only its shape.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        float roundPX = 12;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPX, roundPX, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Inflates a notice view and adds it at the top of the parent, full width. Each call adds
     * another view; nothing here removes it.
     */
    public static void showNotifyLayout(ViewGroup parent, LayoutInflater inflater,String notifyContent){

        View notifyLayout = inflater.inflate(R.layout.include_notify_layout,parent,false);
        TextView textView = (TextView) notifyLayout.findViewById(R.id.tv_notify_content);
        textView.setText(notifyContent);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        parent.addView(notifyLayout,layoutParams);

        // Returning true consumes every touch on the notice, so taps on it never reach the views
        // underneath.
        notifyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * Does the same as showNotifyLayout, but builds the inflater from the given context.
     */
    public static void showNotifyLayout2(Context context, ViewGroup parent, String notifyContent){

        View notifyLayout = LayoutInflater.from(context).inflate(R.layout.include_notify_layout,parent,false);
        TextView textView = (TextView) notifyLayout.findViewById(R.id.tv_notify_content);
        textView.setText(notifyContent);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        parent.addView(notifyLayout,layoutParams);

        notifyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * The one builder is reused across show calls, so a title or negative button set by one dialog
     * stays on later dialogs built by the same instance. mDialog always refers to the most
     * recently created dialog.
     */
    public static class DialogCreator {

        private Context context;
        private AlertDialog.Builder mBuilder;
        private AlertDialog mDialog;

        public DialogCreator(Context context) {
            this.context = context;
            mBuilder = new AlertDialog.Builder(context);
        }

        /**
         * Shows the photo operation list from PickPhotoOperationAdapter with a cancel button.
         * Turning off outside-touch cancel means only a button or Back closes it.
         */
        public void showPickOperationDialog(){

            mBuilder.setTitle("选择操作");

            mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideDialog();
                }
            });

            // Inflated with no root because the dialog, not a parent view, hosts it.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_photo_operation,null,false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_photo_operate_recyclerview);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.setAdapter(new PickPhotoOperationAdapter(context));
            mBuilder.setView(view);

            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();


        }

        /**
         * Builds a delete/cancel sheet from a custom layout; only the cancel control closes the
         * dialog.
         */
        public void showHistoryPostOperate() {

            mBuilder.setTitle("选择操作");

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_history_operate,null,false);
            TextView delete = (TextView) view.findViewById(R.id.btn_delete_post);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView cancel = (TextView) view.findViewById(R.id.btn_cancel_operate);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            mBuilder.setView(view);

            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

        }

        /**
         * Lets the user ask the user with the given id a question, with an optional bounty.
         * Focusing the amount field fetches and shows the wallet balance as a hint. Send parses
         * the amount and posts the question through BUUserApi.
         */
        public void showAskMeDialog(final long id, String avatar, String userName) {

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_me,null,false);

            final CircleImageView imgUserBeAsked = (CircleImageView) view.findViewById(R.id.img_user_be_asked);
            TextView tvBeAskedUserName = (TextView) view.findViewById(R.id.tv_be_asked_user_name);
            final EmojiconEditText editAskMe = (EmojiconEditText) view.findViewById(R.id.edit_ask_me);
            RelativeLayout btnAddBounty = (RelativeLayout) view.findViewById(R.id.btn_add_bounty);
            final EditText editBountyAmount = (EditText) view.findViewById(R.id.edit_bounty_amount);
            TextView btnAskMeCancel = (TextView) view.findViewById(R.id.btn_ask_me_cancel);
            TextView btnSendAsk = (TextView) view.findViewById(R.id.btn_send_ask);

            Glide.with(context).load(avatar).centerCrop().into(imgUserBeAsked);
            tvBeAskedUserName.setText(userName);

            editBountyAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The balance is fetched again each time the field gains focus; the hint
                    // updates when the callback arrives.
                    if (hasFocus) {
                        WalletApi walletApi = WalletApi.getInstance();
                        walletApi.getBalance(new WebAccessResponseWrapper<Long>() {
                            @Override
                            public void OnSuccess() {
                                editBountyAmount.setHintTextColor(ContextCompat.getColor(context, R.color.colorGrey));
                                // getData() is a Long, so dividing by 100 is integer division: a
                                // balance of 1999 is shown as 19.
                                editBountyAmount.setHint("余额："+ String.valueOf(getData() / 100)+"元");
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(context.getApplicationContext(), getMessage());
                            }
                        });
                    } else {
                        // On losing focus, the accent-colored prompt hint comes back in place of
                        // the balance.
                        editBountyAmount.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        editBountyAmount.setHint("添加赏金");
                    }

                }
            });

            btnAddBounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears any previous amount, moves focus to the field (which triggers the
                    // balance lookup above) and toggles the soft keyboard.
                    editBountyAmount.setText("");
                    editBountyAmount.requestFocus();
                    InputMethodManager imm = ( InputMethodManager ) editBountyAmount.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            });

            btnAskMeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            btnSendAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A blank amount stays 0, so the question is sent without a bounty.
                    double bountyAmount = 0;

                    if (!TextUtils.isEmpty(editBountyAmount.getText().toString().trim())) {

                        try {
                            // Trimmed text is parsed as a double, so "12.5" becomes 12.5. Text
                            // that does not parse shows a toast, and the send is abandoned before
                            // any request.
                            bountyAmount = Double.valueOf(editBountyAmount.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort(context, "赏金须为数字");
                            return;
                        }

                    }

                    BUUserApi buUserApi = BUUserApi.getInstance();
                    buUserApi.sendQuetion(id, editAskMe.getText().toString(), bountyAmount, new WebAccessResponseWrapper<Bounty>() {
                        @Override
                        public void OnSuccess() {
                            Bounty bounty = getData();
                        }

                        @Override
                        public void OnFailure() {
                            // Only a 500 response carrying the insufficient-balance message gets a
                            // reaction: a toast and the wallet screen. Other failures show
                            // nothing.
                            if (getCode()==500 && TextUtils.equals(getMessage(),"余额不足")){
                                ToastUtils.showShort(context,getMessage());
                                context.startActivity(new Intent(context, WalletActivity.class));
                            }
                        }
                    });
                }
            });

            mBuilder.setView(view);
            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

        }

        /**
         * Shows a question from the asking user so it can be answered or declined. questionId
         * identifies the question on the server, and userId is the asker, used to open a private
         * chat after answering. Both buttons report to readQuestion, with status 2 for declining
         * and 3 for answering.
         */
        public void showReplyQuestion(final long userId, final int questionId, String avatar, String userName) {

            final BUUserApi buUserApi = BUUserApi.getInstance();

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reply_question,null,false);

            CircleImageView imgAskUserHead = (CircleImageView) view.findViewById(R.id.img_ask_userhead);
            TextView tvAskUserName = (TextView) view.findViewById(R.id.tv_ask_username);
            final EmojiconEditText editReplyQuestionContent = (EmojiconEditText) view.findViewById(R.id.edit_reply_question_content);
            TextView btnCancelReply = (TextView) view.findViewById(R.id.btn_cancel_reply_question);
            TextView btnReplyQuestion = (TextView) view.findViewById(R.id.btn_reply_question);

            Glide.with(context).load(avatar).centerCrop().into(imgAskUserHead);
            tvAskUserName.setText(userName);

            btnCancelReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // Cancel declines the question on the server instead of just closing. The
                   // dialog closes only when that request succeeds; on failure it stays open and
                   // the server message is toasted.
                   buUserApi.readQuestion(questionId, "已拒绝该回答", 2, new WebAccessResponseWrapper() {
                       @Override
                       public void OnSuccess() {

                           ToastUtils.showShort(context,"已拒绝该回答");
                           hideDialog();

                       }

                       @Override
                       public void OnFailure() {
                           ToastUtils.showShort(context,getMessage());
                       }
                   });
                }
            });

            btnReplyQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String content = editReplyQuestionContent.getText().toString();

                    // Answers shorter than 10 chars are refused locally. String length counts
                    // UTF-16 units, so each emoji outside the basic plane counts as 2.
                    if (content.length()<10) {
                        ToastUtils.showShort(context,"回答不能太敷衍哦~");
                    } else {

                        buUserApi.readQuestion(questionId, editReplyQuestionContent.getText().toString(), 3,
                                new WebAccessResponseWrapper() {
                            @Override
                            public void OnSuccess() {

                                // Only code 200 closes the dialog and opens the chat with the
                                // asker. Any other code reported as success leaves the dialog open
                                // with no message.
                                if (getCode() == 200) {
                                    hideDialog();
                                    //打开私聊结果界面
                                    RongIM.getInstance().startPrivateChat(context, String.valueOf(userId), "");
                                }

                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(context,getMessage());
                            }
                        });
                    }

                }
            });

            mBuilder.setView(view);
            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

        }

        /**
         * Offers two choices in a plain list. The negative button has no listener, so it relies on
         * the dialog's default dismiss on button press.
         */
        public void showSexPickerDialog() {

            mBuilder.setTitle("选择性别");

            mBuilder.setNegativeButton("取消",null);

            ListView listView = new ListView(context);

            List<String> datas = new ArrayList<>();
            datas.add("男");
            datas.add("女");

            listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1,datas));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            mBuilder.setView(listView);

            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        /**
         * The isShowing check makes repeated calls harmless. It acts on whichever dialog this
         * instance created last.
         */
        private void hideDialog() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

    }

}
