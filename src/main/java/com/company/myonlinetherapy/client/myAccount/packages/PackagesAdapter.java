/*
 * Shows purchased Package items in a RecyclerView, one row per package, with title, code, sessions
 * left, therapist name and a cancel button. Rows are inflated from session_package_layout, and
 * MyViewHolder gets its view fields through ButterKnife. onBindViewHolder fills them from
 * packages.get(position). The cancel button hands that row's Package to the ItemClick listener
 * registered through packageItem, which has to be called before any click. update swaps in a new
 * list and rebinds every row.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.session.Package;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.MyViewHolder> {


    /**
     * Held by reference: the constructor and update store the caller's list rather than a copy,
     * and getItemCount and every bind read it directly.
     */
    private ArrayList<Package> packages;

    private Activity context;

    /**
     * Null until packageItem is called, and the cancel listener dereferences it on every click.
     */
    private ItemClick itemClick;



    public PackagesAdapter(Activity activity, ArrayList<Package> packages) {

        this.context = activity;
        this.packages = packages;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_package_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // These fixed visibilities put every row in its purchased-package form: the unselect image
        // and packageDivider are hidden, and pkgDivider, details and cancel are shown.
        holder.imgUnSelectPackage.setVisibility(View.GONE);
        holder.lyPackage.setVisibility(View.VISIBLE);
        holder.btnCancel.setVisibility(View.VISIBLE);
        holder.tvDetail.setVisibility(View.VISIBLE);
        holder.packageDivider.setVisibility(View.GONE);
        holder.pkgDivider.setVisibility(View.VISIBLE);


        holder.tvPackageTitle.setText(packages.get(position).getTitle());
        holder.tvPackageCode.setText(packages.get(position).getCode());
        holder.tvPackageNum.setText(packages.get(position).getSessionsleft());
        // With no therapist, tvDetail is cleared.
        if (Utilities.isNotNull(packages.get(position).getTherapist())) {
            holder.tvDetail.setText(packages.get(position).getTherapist().getFullName());
        } else {
            holder.tvDetail.setText("");
        }

        // The listener captures this bind's position and looks up the Package only at click time,
        // so it relies on the list not having shifted since the last bind. update forces a rebind
        // of every row.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClicked(packages.get(position));
            }
        });

        // The medium font is applied to the title on every bind, using the font name stored in
        // resources.
        Utilities.setTextFonts(context, holder.tvPackageTitle, context.getString(R.string.font_medium));

    }

    /**
     * Registers the listener that receives the Package whose cancel button was tapped, and
     * replaces any earlier listener.
     */
    public void packageItem(ItemClick click) {
        itemClick = click;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is never recycled
        // into another position. For example, 5 packages give types 0 to 4.
        return position;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which refreshes all rows rather
     * than computing a difference.
     */
    public void update(ArrayList<Package> purchasedPackage) {
        this.packages = purchasedPackage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return packages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot and not to a particular package.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyPackage)
        LinearLayout lyPackage;

        @BindView(R.id.imgUnSelectPackage)
        ImageView imgUnSelectPackage;

        @BindView(R.id.tvPackageTitle)
        TextView tvPackageTitle;

        @BindView(R.id.tvPackageCode)
        TextView tvPackageCode;

        @BindView(R.id.tvPackageNum)
        TextView tvPackageNum;

        @BindView(R.id.tvDetail)
        TextView tvDetail;

        @BindView(R.id.btnCancel)
        Button btnCancel;

        @BindView(R.id.packageDivider)
        LinearLayout packageDivider;

        @BindView(R.id.pkgDivider)
        LinearLayout pkgDivider;

        MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields below from the inflated row view before the holder is
            // used.
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
