/*
 * Lists installed apps as toggleable rows and saves the ones newly chosen. onBindViewHolder draws
 * each row from its model's isSelected and isGameAlreadyAdded flags and attaches a
 * SelectChangeListener to the toggle. After a user press, that listener runs SaveSelectionTask. On
 * a background thread the task marks the app "yes" in the "PREFS" file and inserts it through
 * AppSelectionDaoImpl. The task is an inner class that needs the adapter's context, so callers
 * create it with adapter.new SaveSelectionTask(item).
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.AppSelectionDaoImpl;

import com.quareNo.tapgaplay.AppController;
import com.quareNo.tapgaplay.R;
import com.quareNo.tapgaplay.advancemodel.AdvanceGameAppModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SelectAppAdapter extends RecyclerView.Adapter<SelectAppAdapter.SelectViewHolder> {

    public List<AdvanceGameAppModel> items;
    public final Context context;

    public SelectAppAdapter(Context context, List<AdvanceGameAppModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final @NonNull SelectViewHolder holder, int i) {
        final AdvanceGameAppModel item = items.get(i);

        Drawable appIcon;

        try {

            appIcon = context.getPackageManager().getApplicationIcon(item.appPackage);


            // Loading into the same ImageView replaces any request Glide still has pending for it
            // from the row's previous use.
            Glide.with(context).load(appIcon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.icon);

        } catch (Exception ignored) {
            // A missing app leaves no icon of the row's earlier app behind.
            Glide.with(context).clear(holder.icon);
        }

        holder.name.setText(item.appName);
        holder.itemView.setActivated(!item.isGameAlreadyAdded);
        // The listener is attached before the setChecked calls below, so any change they cause
        // reaches this row's item. They are not user presses, so they only update isSelected and
        // save nothing.
        holder.checkedToggle.setOnCheckedChangeListener(new SelectChangeListener(this, item));

        // There are three states. Not selected: unchecked, "ADD", plain shape. Selected and
        // already added: checked, "REMOVE", selected shape. Selected but not yet added: checked,
        // but still "ADD" with the plain shape.
        if (!item.isSelected) {
            holder.checkedToggle.setChecked(false);
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.shape_rect));
            holder.statusText.setText("ADD");

        } else {



            if (item.isGameAlreadyAdded) {
                holder.checkedToggle.setChecked(true);
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.shape_selected));
                holder.statusText.setText("REMOVE");


            } else {
                holder.checkedToggle.setChecked(true);
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.shape_rect));
                holder.statusText.setText("ADD");
            }

        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon, background;
        public final TextView name;
        public final ToggleButton checkedToggle;
        public final TextView statusText;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            name = itemView.findViewById(R.id.txtName);
            checkedToggle = itemView.findViewById(R.id.checked);
            statusText = itemView.findViewById(R.id.tvText);
            background = itemView.findViewById(R.id.ivImage);
        }

    }

    public class SaveSelectionTask extends AsyncTask {

        public final AdvanceGameAppModel item;
        public SaveSelectionTask(AdvanceGameAppModel item) {
            this.item = item;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Opens the same "PREFS" file that BoostAppAdapter reads to decide whether to show its
            // badge.
            SharedPreferences.Editor pref = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();

            // Only items that are selected and not yet added are saved; for any other item the
            // task writes nothing.
            if (item.isSelected && !item.isGameAlreadyAdded ) {
                // The flag is applied before the insert, so it stays set even if the insert
                // throws.
                pref.putString(item.appName, "yes").apply();
                ((AppSelectionDaoImpl) AppController.instance.database.advanceGameDao()).insertAll(item);
            }

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // This runs on the main thread and casts context to Activity, so the adapter must be
            // built with an Activity context.
            super.onPostExecute(o);
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
        }
    }
}
