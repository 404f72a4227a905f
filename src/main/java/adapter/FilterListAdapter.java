/*
 * Feeds a RecyclerView with square thumbnails from a list of bitmaps, one per position, and sends
 * the tapped position back to the hosting activity. Holder views are plain ImageViews sized from a
 * value computed once in the constructor. Binding only swaps the bitmap and the click target.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.EvsaTia.PhotoBlender.activity.SecondEditPageActivity;

import java.util.ArrayList;

/**
 * Horizontal list of filter thumbnails; a tap previews that filter in SecondEditPageActivity.
 */
public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList bitmaps;
    int size;

    public FilterListAdapter(Context context, ArrayList bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        // Thumbnail side is 200 px at a 1080 px design width; a 720 px screen gives 133 px, with
        // margins of 133 / 20 = 6 px.
        size = context.getResources().getDisplayMetrics().widthPixels * 200 / 1080;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        imageView.setLayoutParams(params);
        // An anonymous subclass is enough because the holder keeps nothing beyond itemView.
        return new RecyclerView.ViewHolder(imageView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap((Bitmap) bitmaps.get(position));
        // The context must be SecondEditPageActivity. The listener is set again on every bind, so
        // a recycled view reports its new position.
        holder.itemView.setOnClickListener(v -> ((SecondEditPageActivity) context).applyFilterPreview(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
