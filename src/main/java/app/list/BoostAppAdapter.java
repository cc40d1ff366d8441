/*
 * Shows one row per AdvanceGameAppModel in a RecyclerView. Each bind does four things: it looks up
 * the app's installed icon and crops away border rows and columns whose pixels are all zero, then
 * loads the result through Glide. It also shortens long names, shows a badge and attaches a
 * BoostAndLaunchClickListener to the icon. The badge reads the same "PREFS" file, keyed by app
 * name, that SelectAppAdapter.SaveSelectionTask writes "yes" into; apps with no stored key also
 * show it, because "yes" is the default. The list is held by reference, so callers that change it
 * must notify the adapter.
 */
package app.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ActivityCallback;

import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BoostAppAdapter extends RecyclerView.Adapter<BoostAppAdapter.BoostViewHolder> {

    /**
     * Positions passed to onBindViewHolder index straight into this caller-owned list.
     */
    public final List<AdvanceGameAppModel> items;
    public final Context context;
    public final SharedPreferences prefs;
    public ActivityCallback activity;

    public BoostAppAdapter(Context context, List<AdvanceGameAppModel> items, ActivityCallback activity) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        // The file name and mode match those in SaveSelectionTask, so flags written there are read
        // here.
        this.prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public BoostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BoostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay1, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final @NonNull BoostViewHolder holder, int i) {
        // Holders are recycled between rows, so visibility is reset on every bind.
        holder.icon.setVisibility(View.VISIBLE);
        holder.name.setVisibility(View.VISIBLE);

        final AdvanceGameAppModel item = items.get(i);

        // show the "new" badge while the stored flag for this app is "yes"
        String isFirst = prefs.getString(item.appName, "yes");
        if (isFirst.equals("yes")) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the badge from the layout rather than leaving blank space.
            holder.newBadge.setVisibility(View.GONE);
        }
        // Both start as null. If the package lookup fails, bitmap stays null, getHeight below
        // throws, and the catch loads the still-null appIcon.
        Drawable appIcon = null;
        Bitmap bitmap = null;
        try {
            appIcon = context.getPackageManager().getApplicationIcon(item.appPackage);

            bitmap = toBitmap(appIcon);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        try {
            // The four scans find the bounding box of non-zero pixels. For a 100x100 icon drawn
            // only in columns 10 to 89 and rows 5 to 94, they give smallX 10, largeX 89, smallY 5
            // and largeY 94.
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int smallX = -1;
            int smallY = -1;
            int largeX = 0;
            int largeY = 0;

            // -1 marks a start bound not found yet; each scan stops at the first visible pixel

            //finding smallX
            for (int i2 = 0; i2 < width && smallX == -1; i2++) {
                for (int j = 0; j < height; j++) {
                    int pixel = bitmap.getPixel(i2, j);
                    if (pixel != 0) {
                        smallX = i2;
                        break;
                    }
                }
            }

            //finding largeX
            for (int i2 = width - 1; i2 >= 0 && largeX == 0; i2--) {
                for (int j = 0; j < height; j++) {
                    int pixel = bitmap.getPixel(i2, j);
                    if (pixel != 0) {
                        largeX = i2;
                        break;
                    }
                }
            }

            //finding smallY
            for (int i2 = 0; i2 < height && smallY == -1; i2++) {
                for (int j = 0; j < width; j++) {
                    int pixel = bitmap.getPixel(j, i2);
                    if (pixel != 0) {
                        smallY = i2;
                        break;
                    }
                }
            }

            //finding largeY
            for (int i2 = height - 1; i2 >= 0 && largeY == 0; i2--) {
                for (int j = 0; j < width; j++) {
                    int pixel = bitmap.getPixel(j, i2);
                    if (pixel != 0) {
                        largeY = i2;
                        break;
                    }
                }
            }

            // The bounds are inclusive, hence the +1: the example above crops 80x90 pixels
            // starting at (10,5). A bitmap with no non-zero pixel leaves smallX at -1, which makes
            // createBitmap throw into the catch.
            Bitmap b = Bitmap.createBitmap(bitmap, smallX, smallY, (largeX - smallX + 1), (largeY - smallY + 1));

            // DiskCacheStrategy.ALL asks Glide to keep both the source and the transformed image
            // on disk.
            Glide.with(context)
                    .load(b)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.icon);


        } catch (Exception ignored) {
            // A missing app clears the row's icon; an icon that can't be cropped shows whole.
            Glide.with(context).load(appIcon).into(holder.icon);
        }


        // Names of 12 or more characters are cut to 10 plus "..", so "Subway Surfers" shows as
        // "Subway Sur..". An 11-character name is shown whole.
        if (item.appName.length() < 12)
            holder.name.setText(item.appName);
        else {
            holder.name.setText(item.appName.substring(0, 10) + "..");
        }

        // A new listener is made on each bind, so a recycled holder acts on its current item and
        // not on an earlier one.
        holder.icon.setOnClickListener(new BoostAndLaunchClickListener(this, item));

    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it draws the drawable into a
     * new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable)
    {
        if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null)
            {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap = null;
        // Drawables with no intrinsic size, such as a plain colour, report -1 and get a 1x1
        // bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
        {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        else
        {
            bitmap = Bitmap
                    .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the canvas size first; without them the drawable would draw using
        // whatever bounds it already had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BoostViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once per inflated row and reused on every later bind.
         */
        public final ImageView icon, newBadge;
        public final TextView name;

        public BoostViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            name = itemView.findViewById(R.id.txtName);
            newBadge = itemView.findViewById(R.id.imgNew);
        }


    }

}
