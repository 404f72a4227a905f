/*
 * Builds each item as a FrameLayout that stacks the shared photo thumbnail under an overlay image.
 * The user sees how each asset looks on their own picture. Holders are created once with both
 * children. Binding decodes the asset for that position from the All Over folder, scales it to the
 * thumbnail's size and puts it in the second child.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.EvsaTia.PhotoBlender.activity.SecondEditPageActivity;

/**
 * Horizontal list of "All Over" assets, each drawn over the photo thumbnail; a tap previews that
 * overlay in SecondEditPageActivity.
 */
public class OverlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    String[] assetNames;
    Bitmap thumbnail;

    public OverlayListAdapter(Context context, String[] assetNames, Bitmap thumbnail) {
        this.context = context;
        this.assetNames = assetNames;
        this.thumbnail = thumbnail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is a square as wide as the thumbnail, even when the thumbnail is not square.
        int size = thumbnail.getWidth();
        FrameLayout frame = new FrameLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        frame.setLayoutParams(params);
        // FrameLayout's default child params fill it, so both images cover the thumbnail.
        ImageView photo = new ImageView(context);
        photo.setImageBitmap(thumbnail);
        frame.addView(photo);
        ImageView overlay = new ImageView(context);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(overlay);
        return new RecyclerView.ViewHolder(frame) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Child 1 is the overlay because it was added after the photo in onCreateViewHolder; that
        // order also draws it on top.
        ImageView overlay = (ImageView) ((FrameLayout) holder.itemView).getChildAt(1);
        try {
            // A new bitmap is decoded and scaled on every bind, including when a recycled holder
            // scrolls back into view.
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("All Over/" + assetNames[position]));
            overlay.setImageBitmap(Bitmap.createScaledBitmap(bitmap, thumbnail.getWidth(), thumbnail.getHeight(), true));
        } catch (Exception e) {
            // On any failure the overlay is cleared, so a recycled holder does not show the
            // previous asset.
            overlay.setImageDrawable(null);
        }
        // The context must be SecondEditPageActivity; it receives the bound position.
        holder.itemView.setOnClickListener(v -> ((SecondEditPageActivity) context).loadStickerPreview(position));
    }

    @Override
    public int getItemCount() {
        return assetNames.length;
    }
}
