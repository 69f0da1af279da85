/*
 * Creates RecyclerView view holders for section modules. It chooses the layout from the module's
 * display type and inflates it against the parent given at construction, using that context's
 * inflater.
 */
package net.evvera.android.bu.LayoutBuilder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.evvera.android.bu.LayoutConfig;
import net.evvera.android.bu.R;
import net.evvera.android.bu.SectionDisplayLayout.AD2ViewHolder;
import net.evvera.android.bu.model.ModuleParams;

public class LayoutBuilder {
    private LayoutInflater mInflater;
    private ViewGroup parent;

    public LayoutBuilder(Context context, ViewGroup parent) {
        this.parent = parent;
        mInflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder generateViewHolder(ModuleParams params) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (params.DisplayType) {
            case LayoutConfig.ADS2:
                // attachToRoot is false because RecyclerView attaches item views itself; any
                // display type without a case returns a null holder.
                viewHolder = new AD2ViewHolder(mInflater.inflate(R.layout.item_advertisement2, parent, false));
                break;
        }

        return viewHolder;
    }

}
