/*
 * Turns an array of font file names into list rows. Each getView call loads the row's typeface
 * again from the fontstyle assets folder, since convertView is not reused. The same asset path is
 * passed to the activity when a row is tapped.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EvsaTia.PhotoBlender.activity.AddTextPageActivity;

/**
 * Rows of the font dialog: each font's name written in that font; a tap applies it.
 */
public class FontListAdapter extends BaseAdapter {
    Context context;
    String[] fontFileNames;

    public FontListAdapter(Context context, String[] fontFileNames) {
        this.context = context;
        this.fontFileNames = fontFileNames;
    }

    @Override
    public int getCount() {
        return fontFileNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFileNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        String name = fontFileNames[position];
        TextView row = new TextView(context);
        // Row height and left padding are 130 px and 40 px at a 1080 px design width; on a 720 px
        // screen that is 86 px and 26 px.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenWidth * 130 / 1080));
        row.setPadding(screenWidth * 40 / 1080, 0, 0, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.BLACK);
        row.setTextSize(20);
        // Only the last extension is stripped, so a.b.ttf shows as a.b; a name without a dot is
        // shown whole.
        row.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // This prefix must match the one in the click handler, so the previewed font and the
        // applied font are the same file.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), "fontstyle/" + name));
        // The context must be AddTextPageActivity for this cast to succeed.
        row.setOnClickListener(v -> ((AddTextPageActivity) context).applyFont("fontstyle/" + name));
        return row;
    }
}
