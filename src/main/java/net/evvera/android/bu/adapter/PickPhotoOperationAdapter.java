/*
 * Supplies the three fixed entries of the dialog shown when a picked photo is tapped: view the
 * large image, replace it, and edit the photo's information. Each row's label comes from its
 * position alone. Tapping a row only shows a short toast with that row's position.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.evvera.android.bu.R;
import net.evvera.android.bu.util.ToastUtils;

/**
 * 选取照片时被单击后弹出的操作对话框内的列表项适配器
 */

public class PickPhotoOperationAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mLayoutInflater;

    public PickPhotoOperationAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickPhotoOperationAdapterViewholder(mLayoutInflater.inflate(R.layout.item_pick_photo_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The label depends only on position; getItemCount caps the rows at three, so only these
        // cases are ever bound.
        switch (position) {
            case 0:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("查看大图");
                break;
            case 1:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("替换");
                break;
            case 2:
                ((PickPhotoOperationAdapterViewholder) holder).operationName.setText("编辑图片信息");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the three labelled cases in onBindViewHolder, so adding an
        // operation means changing both places.
        return 3;
    }

    private class PickPhotoOperationAdapterViewholder extends RecyclerView.ViewHolder {

        TextView operationName;

        public PickPhotoOperationAdapterViewholder(View itemView) {
            super(itemView);

            operationName = (TextView) itemView.findViewById(R.id.tv_operation_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast uses the application context and shows the row's index, for
                    // example "1" for the replace row.
                    ToastUtils.showShort(context.getApplicationContext(), String.valueOf(getLayoutPosition()));
                }
            });
        }
    }
}
