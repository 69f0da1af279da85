package net.evvera.android.bu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Capability;

/**
 * Lists the user's capabilities: name, description (hidden when empty), hourly and daily price.
 */
public class MyAbilityAdapter extends RecyclerView.Adapter<MyAbilityAdapter.MyAbilityViewHolder> {

    private List<Capability> capabilities = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public MyAbilityAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the shown list; null shows nothing.
     */
    public void setData(List<Capability> capabilities) {
        this.capabilities.clear();
        if (capabilities != null) {
            this.capabilities.addAll(capabilities);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyAbilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAbilityViewHolder(mLayoutInflater.inflate(R.layout.item_my_ability, parent, false));
    }

    @Override
    public void onBindViewHolder(MyAbilityViewHolder holder, int position) {
        Capability capability = capabilities.get(position);
        holder.name.setText(capability.getName());
        if (TextUtils.isEmpty(capability.getDescription())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(capability.getDescription());
        }
        holder.pricePerHour.setText("时薪 " + capability.getPricePerHour() + " 元/小时");
        holder.pricePerDay.setText("日薪 " + capability.getPricePerDay() + " 元/天");
    }

    @Override
    public int getItemCount() {
        return capabilities.size();
    }

    static class MyAbilityViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView description;
        TextView pricePerHour;
        TextView pricePerDay;

        MyAbilityViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_ability_name);
            description = (TextView) itemView.findViewById(R.id.tv_ability_description);
            pricePerHour = (TextView) itemView.findViewById(R.id.tv_ability_price_per_hour);
            pricePerDay = (TextView) itemView.findViewById(R.id.tv_ability_price_per_day);
        }
    }
}
