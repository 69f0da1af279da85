/*
 * Lists PoiItem search results, one row per item showing its title and snippet, and turns a tap
 * into the hosting screen's result. addDatas swaps in a new result set and redraws. A tap puts the
 * item's title under "selectedTitle" and its POI id under "poi" in an Intent, sets it with
 * RESULT_OK and finishes the Activity, so the Context given to the constructor must be an
 * Activity.
 */
package net.evvera.android.bu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;

public class SelectLocationAdapter extends RecyclerView.Adapter{
    private List<PoiItem> poiItemList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The context is kept for the click handler, which casts it to Activity.
     */
    public SelectLocationAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        poiItemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(mInflater.inflate(R.layout.item_select_location,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Viewholder)holder).locationName.setText(poiItemList.get(position).getTitle());
        ((Viewholder)holder).locationAddress.setText(poiItemList.get(position).getSnippet());
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
    }

    /**
     * 添加数据
     * @param poiItemList
     */
    public void addDatas(List<PoiItem> poiItemList){
        // Each search's results replace the previous ones.
        this.poiItemList.clear();
        this.poiItemList.addAll(poiItemList);
        notifyDataSetChanged();
    }

    private class Viewholder extends RecyclerView.ViewHolder{
        public TextView locationName;
        public TextView locationAddress;
        public Viewholder(View itemView) {
            super(itemView);
            locationName = (TextView) itemView.findViewById(R.id.tv_location_name);
            locationAddress = (TextView) itemView.findViewById(R.id.tv_location_address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // getLayoutPosition picks the tapped row and indexes the current results
                    // directly, since there is no header row.
                    intent.putExtra("selectedTitle",poiItemList.get(getLayoutPosition()).getTitle());
                    intent.putExtra("poi",poiItemList.get(getLayoutPosition()).getPoiId());
                    ((Activity)context).setResult(Activity.RESULT_OK,intent);
                    ((Activity)context).finish();
                }
            });
        }
    }
}
