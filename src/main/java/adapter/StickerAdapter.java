/*
 * Shows sticker asset names as a grid of images. Each asset is decoded at full size from the All
 * Sticker folder every time a cell is requested, since convertView is not reused. Tapping a cell
 * passes its position back to the hosting activity.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.EvsaTia.PhotoBlender.activity.GetAllStickerActivity;

import java.util.ArrayList;

/**
 * Grid cells showing the "All Sticker" assets; a tap returns that sticker.
 */
public class StickerAdapter extends BaseAdapter {
    Context context;
    ArrayList names;

    public StickerAdapter(Context context, ArrayList names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ImageView cell = new ImageView(context);
        // Cells are 250 px tall with 15 px padding at a 1080 px design width, e.g. 166 px and 10
        // px on a 720 px screen.
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenWidth * 250 / 1080));
        cell.setPadding(screenWidth * 15 / 1080, screenWidth * 15 / 1080, screenWidth * 15 / 1080, screenWidth * 15 / 1080);
        try {
            // Each name is joined to the folder path as stored, so each entry's string form must
            // be the exact asset file name.
            cell.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("All Sticker/" + names.get(position))));
        } catch (Exception e) {
            e.toString();
        }
        // The context must be GetAllStickerActivity for this cast; it receives the position, not
        // the name.
        cell.setOnClickListener(v -> ((GetAllStickerActivity) context).returnSticker(position));
        return cell;
    }
}
