/*
 * View holder for the second advertisement layout; it looks up the background image once, when the
 * holder is built.
 */
package net.evvera.android.bu.SectionDisplayLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.evvera.android.bu.R;

public class AD2ViewHolder extends RecyclerView.ViewHolder {
    private ImageView ad2Bg;

    public AD2ViewHolder(View itemView) {
        super(itemView);
        ad2Bg = (ImageView) itemView.findViewById(R.id.img_ad2_bg);
    }
}
