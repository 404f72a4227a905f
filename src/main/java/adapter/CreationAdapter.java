/*
 * Backs the creations grid with one square cell for each stored path. Every getView call builds a
 * new cell and decodes its file again, because convertView is ignored. Taps are sent back to the
 * hosting activity by position.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.EvsaTia.PhotoBlender.activity.MyCreationListPageActivity;

import java.util.ArrayList;

/**
 * Grid cells showing the saved pictures scaled down; a tap opens one. The list is the activity's
 * own, refreshed in place, so the count is read from it each time.
 */
public class CreationAdapter extends BaseAdapter {
    Context context;
    ArrayList filePaths;

    public CreationAdapter(Context context, ArrayList filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Half the screen width: a 1080 px screen gives 540 px cells, and the padding below is 540
        // / 40 = 13 px.
        int cellWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // Entries are cast to String, so the list must hold only path strings.
        String path = (String) filePaths.get(position);
        // Reads only the size first, then decodes at about a cell's width.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Subsamples by whole multiples of the cell width. A 3000 px wide photo gives 3000 / 540 =
        // 5, which the decoder rounds down to the power of two 4, giving a 750 px bitmap. A photo
        // narrower than a cell gives 0, which is raised to 1.
        options.inSampleSize = Math.max(1, options.outWidth / cellWidth);
        options.inJustDecodeBounds = false;
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellWidth));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setPadding(cellWidth / 40, cellWidth / 40, cellWidth / 40, cellWidth / 40);
        cell.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // The context must be a MyCreationListPageActivity, or the tap throws ClassCastException;
        // position is captured when the cell is built.
        cell.setOnClickListener(v -> ((MyCreationListPageActivity) context).openCreation(position));
        return cell;
    }
}
